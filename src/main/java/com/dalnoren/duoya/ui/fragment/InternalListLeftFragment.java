/*
 * Shows a paged list of scenic spots in a recycler view that offers load-more but no
 * pull-to-refresh, and fetches each page through NetRequest1Manager with a callback. initViews
 * reads the type argument, builds the adapter and asks for page 0, and each load-more gesture
 * raises pageIndex and asks for the next page. The callback moves to the UI thread, where
 * onNetResult replaces the list for page 0 or appends to it otherwise. It steps pageIndex back
 * when a later page has no content. A click on a VIP spot shows the activity's VIP dialog when
 * payment is needed and the feature can't be used, and any other click opens the web page for the
 * spot.
 */
package com.dalnoren.duoya.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.event.BaseMessageEvent;
import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.dalnoren.duoya.databinding.FragmentInternalListLeftBinding;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.NetManagerInteface;
import com.dalnoren.duoya.net.NetRequest1Manager;
import com.dalnoren.duoya.net.PagedList;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.ui.BaseFragment;
import com.dalnoren.duoya.ui.activity.InternalListActivity;
import com.dalnoren.duoya.ui.activity.WebActivity;
import com.dalnoren.duoya.ui.adapters.InternalListLeftAdapter;

import java.util.List;

public class InternalListLeftFragment extends BaseFragment<FragmentInternalListLeftBinding> implements OnLoadMoreListener {
	public InternalListLeftAdapter adapter;
	/**
	 * Zero-based page number sent with each request, and the only paging state; loadData,
	 * onNetResult and onLoadMore all read or change it.
	 */
	public int pageIndex = 0;
	/**
	 * Stays 1 when no arguments are set; loadData uses it to pick the source string and the
	 * boolean flag.
	 */
	public int type = 1;


	/**
	 * Stores type in the arguments bundle so that initView can read it back, including after the
	 * system recreates the fragment.
	 */
	public static InternalListLeftFragment newInstance(int type) {
		InternalListLeftFragment fragment = new InternalListLeftFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return R.layout.fragment_internal_list_left;
	}

	@Override
	public boolean isUseEventBus() {
		return false;
	}

	@Override
	public boolean isUseAdControl() {
		return false;
	}

	@Override
	public void initViews() {
		initView();
	}

	public final void initView() {
		if (getArguments() != null) {
			type = getArguments().getInt("type");
		}
		// The adapter must exist before loadData runs, because onNetResult writes into it.
		initRecycler();
		loadData();
	}

	public final void initRecycler() {
		adapter = new InternalListLeftAdapter(new InternalListLeftAdapter.ItemClickListener() {
			@Override
			public void onItemClick(ScenicSpotVO vo) {
				// A click is blocked only when all three conditions hold; a VIP spot while
				// isNeedPay() returns false still opens normally.
				if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
					if(getActivity() != null){
						((InternalListActivity)getActivity()).showVipDialog(0);
					}
					return;
				}
				WebActivity.startMe(requireActivity(), vo);
			}
		});
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
		binding.refreshLayout.setOnLoadMoreListener(this);
		// Pull-to-refresh is off, so paging happens only through the load-more listener set above.
		binding.refreshLayout.setEnableRefresh(false);
		binding.recyclerView.setAdapter(adapter);
	}

	public final void loadData() {
		showLoading();
		// Type 2 selects the first source string with true, type 3 the second with false, and any
		// other value, the default 1 included, the third with false.
		NetRequest1Manager.getInternalListNew(
				"",
				type == 2 ? "google" : (type == 3 ? "720yun" : "baidu"),
				type == 2, pageIndex, new StreetMessageEvent.StreetViewListMessageEvent(),
				new NetManagerInteface() {
					@Override
					public void netBack(BaseMessageEvent messageEvent) {
						// The result is posted to the UI thread before the adapter and views are
						// touched. A reply that comes after the fragment has left is dropped.
						Activity activity = getActivity();
						if (activity != null) {
							activity.runOnUiThread(() -> onNetResult(messageEvent));
						}
					}
				}
		);
	}

	private void onNetResult(BaseMessageEvent messageEvent) {
		hideProgress();
		StreetMessageEvent.StreetViewListMessageEvent event = (StreetMessageEvent.StreetViewListMessageEvent) messageEvent;
		// A null event returns after hideProgress, so refreshLayout.finishLoadMore() is skipped for it.
		if (event == null) return;
		PagedList data = event.response.getData();
		if (data != null && data.getContent() != null) {
			List<ScenicSpotVO> list = data.getContent();
			// Page 0 goes through setItems, and later pages are appended through addItems.
			if (pageIndex == 0)
				adapter.setItems(list);
			else
				adapter.addItems(list);
			// A page of at least 20 items keeps auto load-more on, while a shorter page such as 12
			// items is taken as the last one and turns it off.
			binding.refreshLayout.setEnableAutoLoadMore(list.size() >= 20);
		} else if (pageIndex > 0) {
			// Undoes the increment from onLoadMore so that the next load-more asks for the same
			// page again; page 0 stays at 0.
			pageIndex--;
		}
		binding.refreshLayout.finishLoadMore();
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// The increment comes first because loadData reads pageIndex, and onNetResult steps it
		// back if the page comes back empty.
		pageIndex++;
		loadData();
	}
}
