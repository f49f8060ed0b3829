/*
 * Lists user-uploaded domestic scenic spots page by page and opens a chosen spot in WebActivity,
 * with gating for VIP entries. loadStreetList sends a search for the current pageIndex through
 * StreetViewListAPI. The result arrives on the main thread as a SearchHometownListMessageEvent:
 * page 0 replaces the adapter items and later pages are appended. Refresh and auto load-more are
 * both off, so a new page is requested only when the user pulls up. A click on a VIP spot without
 * access shows a loading dialog to signed-in users and a login prompt to everyone else.
 */
package com.dalnoren.duoya.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.dalnoren.duoya.databinding.FragmentHomeTownBinding;
import com.dalnoren.duoya.dialog.DialogLogHintNew;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.PagedList;
import com.dalnoren.duoya.net.StreetViewListAPI;
import com.dalnoren.duoya.net.common.dto.SearchScenicSpotDto;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.ui.activity.WebActivity;
import com.dalnoren.duoya.ui.adapters.HomeTownAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTownFragment extends BaseFragment<FragmentHomeTownBinding> implements OnLoadMoreListener {

    /**
     * Created in initAdapter and filled by getStreetListEvent; it backs recyclerView.
     */
    public HomeTownAdapter adapter;
    /**
     * Zero-based page number sent with each request. onLoadMore raises it, and a failed later page
     * lowers it again.
     */
    public int pageIndex = 0;

    /**
     * The isSearchWorld argument is set to false; nothing in this class reads it.
     */
    public static HomeTownFragment newInstance() {
        HomeTownFragment fragment = new HomeTownFragment();

        Bundle extras = new Bundle();
        extras.putBoolean("isSearchWorld", false);
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    public int getLayoutId(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home_town;
    }

    @Override
    public boolean isUseAdControl() {
        return false;
    }

    @Override
    public boolean isUseEventBus() {
        // Returning true asks the base class to use the event bus, and the getStreetListEvent
        // subscriber depends on that.
        return true;
    }

    public final void loadStreetList() {
        // The fixed filters are domestic only, user uploads only, an empty keyword and a constant
        // tag. Only pageIndex changes between requests. The reply comes back as the event instance
        // passed in.
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        searchScenicSpotDto.setInternational(false);
        searchScenicSpotDto.setUserUpload(true);
        searchScenicSpotDto.setKeyword("");
        searchScenicSpotDto.setTag("baidu");
        searchScenicSpotDto.setPageIndex(pageIndex);
        StreetViewListAPI.getStreetListNew(searchScenicSpotDto, new StreetMessageEvent.SearchHometownListMessageEvent());
    }

    @Override
    public void initViews() {
        initAdapter();
    }

    public final void initAdapter() {
        adapter = new HomeTownAdapter(vo -> {
            // A spot is gated only when all three conditions hold: it is VIP, payment is required,
            // and MAP_VR is not usable. Every other spot opens directly.
            if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                // A non-empty stored user name counts as signed in.
                if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                    // Each gated click builds a new LoadingDialog, so isShowing is checked on that
                    // fresh instance.
                    loadingDialog = new LoadingDialog(requireActivity());
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                } else {
                    // A user who is not signed in first sees the hint dialog. Its listener opens
                    // LoginDialog, and a successful login then shows the loading dialog.
                    DialogLogHintNew dialogLogHintNew = DialogLogHintNew.newInstance();
                    dialogLogHintNew.setListener(o -> {
                        LoginDialog loginDialog = new LoginDialog(requireActivity());
                        loginDialog.setLoginSuccessListener(() -> {
                            loadingDialog = new LoadingDialog(requireActivity());
                            if (!loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                        });
                        loginDialog.show();
                    });
                    dialogLogHintNew.show(getChildFragmentManager(), "DialogLogHintNew");
                }
            } else {
                WebActivity.startMe(requireActivity(), vo);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // With refresh and auto load-more turned off, only an explicit pull-up reaches onLoadMore.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableAutoLoadMore(false);
        binding.clickOwnText.setOnClickListener(this::onSearchClick);
        // The first page (pageIndex 0) is requested as soon as the adapter is attached.
        loadStreetList();
    }

    private void onSearchClick(View view) {
        // Search opens SearAddressActivity with type 1, the same target ListFragment uses for this
        // tab.
        SearAddressActivity.startIntent(requireActivity(), 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.SearchHometownListMessageEvent event) {
        if (event != null) {
            PagedList<ScenicSpotVO> pagedList = event.response.getData();
            // A null page or null content counts as a failed load.
            if (null != pagedList && null != pagedList.getContent()) {
                List<ScenicSpotVO> scenicSpotVOList = pagedList.getContent();
                // For example, at pageIndex 0 setItems replaces the list, while at pageIndex 2
                // addItems appends to it.
                if (pageIndex == 0) {
                    adapter.setItems(scenicSpotVOList);
                } else {
                    adapter.addItems(scenicSpotVOList);
                }
            } else if (pageIndex > 0) {
                // A later page that failed is asked for again at the next pull-up.
                pageIndex--;
            }
            // Runs after both success and failure, so the load-more footer always stops.
            binding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is raised before the request, so loadStreetList asks for the next page: after
        // page 0, a pull-up requests page 1.
        pageIndex++;
        loadStreetList();
    }


    /**
     * Replaced with a new dialog on each gated VIP click.
     */
    public LoadingDialog loadingDialog;
}
