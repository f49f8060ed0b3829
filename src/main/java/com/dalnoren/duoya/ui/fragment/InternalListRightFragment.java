/*
 * Shows scenic spots in a binder-based recycler where page 0 becomes one
 * ScenicSpotVOListAdapterBean row drawn by ScenicSpotBinder, and later pages are appended to the
 * binder's own inner adapter. Requests go out through StreetViewListAPI with no callback, and the
 * reply is handled as an EventBus event on the main thread, which is why isUseEventBus returns
 * true. loadStreetList, the event handler and onLoadMore share pageIndex, and the handler steps it
 * back when a later page is empty. A text view opens CTabActivity, and a click on a VIP spot may
 * show the activity's VIP dialog instead of the web page.
 */
package com.dalnoren.duoya.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.app.ui.adapter.binder.ScenicSpotBinder;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.ScenicSpotVOListAdapterBean;
import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.dalnoren.duoya.databinding.FragmentInternalListRightBinding;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.PagedList;
import com.dalnoren.duoya.net.StreetViewListAPI;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.ui.BaseFragment;
import com.dalnoren.duoya.ui.CTabActivity;
import com.dalnoren.duoya.ui.activity.InternalListActivity;
import com.dalnoren.duoya.ui.activity.WebActivity;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class InternalListRightFragment extends BaseFragment<FragmentInternalListRightBinding> implements OnLoadMoreListener {
	public int pageIndex = 0;
	public List<Object> items;
	public ScenicSpotBinder binder;
	public BaseBinderAdapter adapter;
	public int type = 1;


	public static InternalListRightFragment newInstance(int type) {
		InternalListRightFragment fragment = new InternalListRightFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * The adapter and the list are made here so they exist before initViews runs; the binder is
	 * registered later in initAdapter, once type is known.
	 */
	public InternalListRightFragment() {
		adapter = new BaseBinderAdapter();
		items = new ArrayList();
	}

	public final void initPage() {
		if (getArguments() != null) {
			type = getArguments().getInt("type");
		}
		initAdapter();
		loadStreetList();
		binding.truInternalText.setOnClickListener(this::openTabActivity);
	}

	@Override
	public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return R.layout.fragment_internal_list_right;
	}

	@Override
	public boolean isUseEventBus() {
		return true;
	}

	@Override
	public boolean isUseAdControl() {
		return false;
	}

	@Override
	public void initViews() {
		initPage();
	}
	private void onItemClick(ScenicSpotVO vo) {
		if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
			if (getActivity() != null) {
				((InternalListActivity) getActivity()).showVipDialog(0);
			}
			return;
		}
		WebActivity.startMe(requireActivity(), vo);
	}

	public final void initAdapter() {
		// The binder receives type and the click handler, and its inner adapter is where
		// getStreetListEvent appends every page after the first.
		binder = new ScenicSpotBinder(this::onItemClick, type);
		// Rows of class ScenicSpotVOListAdapterBean are drawn by this binder, and that is the
		// class of the row built for page 0.
		adapter.addItemBinder(ScenicSpotVOListAdapterBean.class, binder);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
		binding.refreshLayout.setOnLoadMoreListener(this);
		binding.refreshLayout.setEnableRefresh(false);
		binding.recyclerView.setAdapter(adapter);
	}

	public final void loadStreetList() {
		showLoading();
		// Uses the same mapping as the left list: type 2 gives the first source and true, type 3
		// the second, and any other value the third. No callback is passed here;
		// getStreetListEvent subscribes to this same event type.
		StreetViewListAPI.getStreetListNew(
				"",
				type == 2 ? "google" : (type == 3 ? "720yun" : "baidu"),
				type == 2, pageIndex, new StreetMessageEvent.StreetViewListMessageEvent());
	}

	/**
	 * Runs on the main thread, so views and adapters can be changed here directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getStreetListEvent(StreetMessageEvent.StreetViewListMessageEvent event) {
		hideProgress();
		// For a null event the load-more spinner keeps running, since the finishLoadMore call
		// below is skipped.
		if (event == null) return;
		PagedList data = event.response.getData();
		if (data != null && data.getContent() != null) {
			List<ScenicSpotVO> list = data.getContent();
			if (pageIndex == 0) {
				// Page 0 rebuilds the outer list with a single row that holds the whole page, and
				// that row replaces any earlier rows.
				items = new ArrayList();
				if (type != 3) {// both branches use the same item layout
					items.add(new ScenicSpotVOListAdapterBean(list));
				} else {
					items.add(new ScenicSpotVOListAdapterBean(list));
				}
				adapter.setList(items);
			} else
				binder.adapter.addData(list);
			// At least 20 items keeps auto load-more on; a page of 7 items, for example, marks the
			// end.
			binding.refreshLayout.setEnableAutoLoadMore(list.size() >= 20);
		} else if (pageIndex > 0) {
			// Steps back so that the next load-more asks for the same page again.
			pageIndex--;
		}
		binding.refreshLayout.finishLoadMore();
		binding.refreshLayout.finishRefresh();
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// The increment comes first because loadStreetList reads pageIndex.
		pageIndex++;
		loadStreetList();
	}

	private void openTabActivity(View view) {
		startActivity(new Intent(requireActivity(), CTabActivity.class));
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
