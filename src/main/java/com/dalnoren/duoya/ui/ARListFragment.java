/*
 * Shows a two-column grid of scenic spots that pages in 50 at a time when the user pulls up, and
 * opens a tapped spot either in WebActivity or behind a VIP prompt. The "type" argument from
 * newInstance sets listType, and that value chooses both the adapter and the request sent.
 * pageIndex is shared between onLoadMore, which advances it, and the response callbacks, which
 * undo the step when a page comes back empty. Responses are applied on the UI thread and always
 * end the pull-up with finishLoadMore.
 */
package com.dalnoren.duoya.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.event.BaseMessageEvent;
import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.dalnoren.duoya.databinding.FragmentItemListTransBinding;
import com.dalnoren.duoya.dialog.DialogLogHintNew;
import com.dalnoren.duoya.dialog.DialogVipHint;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.NetManagerInteface;
import com.dalnoren.duoya.net.NetRequest1Manager;
import com.dalnoren.duoya.net.PagedList;
import com.dalnoren.duoya.net.common.dto.SearchScenicSpotDto;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.ui.activity.WebActivity;
import com.dalnoren.duoya.ui.adapters.InternallListAdapter;
import com.dalnoren.duoya.ui.adapters.SearTabAdapter;

import java.util.List;

/**
 * Only one of the two adapter fields is created, depending on listType, so code touching an
 * adapter must match the branch that setupViews chose.
 */
public class ARListFragment extends BaseFragment<FragmentItemListTransBinding> implements OnLoadMoreListener {

    /**
     * Zero-based page number sent with each request; it is only ever moved one step up or down.
     */
    public int pageIndex = 0;
    public int pageSize = 50;
    public int listType = 1;
    public InternallListAdapter internalListAdapter;
    public SearTabAdapter searTabAdapter;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_item_list_trans;
    }

    @Override
    public boolean isUseAdControl() {
        return false;
    }

    @Override
    public boolean isUseEventBus() {
        return false;
    }

    /**
     * The type stored here is read back in setupViews; without arguments the fragment keeps
     * listType 1.
     */
    public static ARListFragment newInstance(int type) {
        ARListFragment fragment = new ARListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void showUpgradeDialog() {
        LoadingDialog loading = new LoadingDialog(requireActivity()) {

        };
        loading.show();
    }

    private void showAuthDialog(String result) {
        LoginDialog loginDialog = new LoginDialog(requireActivity());
        loginDialog.setLoginSuccessListener(this::showUpgradeDialog);
        loginDialog.show();
    }

    /**
     * Only the answer "1" does anything. A non-empty cached user name goes straight to
     * showUpgradeDialog. Otherwise the login hint is shown, then the login dialog, and a
     * successful login reaches showUpgradeDialog.
     */
    private void handleLoginHintChoice(String result) {
        if (result.equals("1")) {
            if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                showUpgradeDialog();
            } else {
                DialogLogHintNew dlhn = DialogLogHintNew.newInstance();
                dlhn.setListener(this::showAuthDialog);
                dlhn.show(getChildFragmentManager(), "DialogLogHintNew");
            }
        }
    }

    /**
     * 列表点击事件
     */
    private void onInternalItemClick(ScenicSpotVO result) {
        openScenicSpot(result);
    }

    private void onSearTabItemClick(ScenicSpotVO result) {
        openScenicSpot(result);
    }

    /**
     * A spot is gated only when all three hold: it is VIP, the user must pay, and MAP_VR is not
     * usable; in every other case it opens directly.
     */
    public final void openScenicSpot(ScenicSpotVO result) {
        if (result.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            DialogVipHint dialog = DialogVipHint.newInstance();
            dialog.setListener(this::handleLoginHintChoice);
            dialog.show(getChildFragmentManager(), "DialogVipHint");
        } else {
            WebActivity.startMe(requireActivity(), result);
        }

    }

    /**
     * Type 1 gets InternallListAdapter and any other type gets SearTabAdapter, but loadData sends
     * a request only for types 1 and 3.
     */
    public final void setupViews() {
        if (getArguments() != null) {
            listType = getArguments().getInt("type");
        }
        if (listType == 1) {
            internalListAdapter = new InternallListAdapter(result -> onInternalItemClick(result));
            binding.recyclerView.setAdapter(internalListAdapter);
        } else {
            searTabAdapter = new SearTabAdapter(result -> onSearTabItemClick(result));
            binding.recyclerView.setAdapter(searTabAdapter);
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off and auto load-more is off, so new pages arrive only from an
        // explicit pull-up, which calls onLoadMore.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableAutoLoadMore(false);
        loadData();
    }

    /**
     * Advances the page before loading; if that page proves empty, the callback steps pageIndex
     * back so the next pull asks for the same page again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        loadData();
    }

    @Override
    public void initViews() {
        setupViews();
    }

    /**
     * Both branches search with an empty keyword and differ only in tag and, for type 1, the
     * non-international flag; the first call, made from setupViews, fetches page 0.
     */
    public final void loadData() {
        if (listType == 3) {
            SearchScenicSpotDto dto = new SearchScenicSpotDto();
            dto.setUserUpload(false);
            dto.setKeyword("");
            dto.setTag("720yun");
            dto.setPageIndex(pageIndex);
            dto.setPageSize(pageSize);
            NetRequest1Manager.getStreetListNew(dto, new StreetMessageEvent.SearchHometownListMessageEvent(), new NetManagerInteface() {
                @Override
                public void netBack(BaseMessageEvent baseEvent) {
                    // The response may come while the fragment is detached; a null activity drops
                    // it without touching the adapter or the refresh layout.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            StreetMessageEvent.SearchHometownListMessageEvent event = (StreetMessageEvent.SearchHometownListMessageEvent) baseEvent;
                            PagedList data = event.response.getData();
                            if (data != null && data.getContent() != null && !data.getContent().isEmpty()) {
                                List<ScenicSpotVO> scenicSpotVOList = data.getContent();
                                // Type 3 chooses between replacing and appending by whether the
                                // adapter is empty, not by the page number.
                                if (searTabAdapter.getItemCount() == 0) {
                                    searTabAdapter.setItems(scenicSpotVOList);
                                } else {
                                    searTabAdapter.addItems(scenicSpotVOList);
                                }
                            } else if (pageIndex > 0) {
                                // Example: after a pull-up moved pageIndex to 2, an empty page 2
                                // sets it back to 1, so the next pull requests 2 again. At page 0
                                // nothing is undone.
                                pageIndex--;
                            }
                            // Runs on both success and empty results, so the load-more spinner
                            // always stops once a response is handled.
                            binding.refreshLayout.finishLoadMore();
                        });
                    }

                }
            });
        } else if (listType == 1) {
            SearchScenicSpotDto dto = new SearchScenicSpotDto();
            dto.setUserUpload(false);
            dto.setKeyword("");
            dto.setTag("baidu");
            dto.setInternational(false);
            dto.setPageIndex(pageIndex);
            dto.setPageSize(pageSize);
            NetRequest1Manager.getStreetListNew(dto, new StreetMessageEvent.SearchHometownListMessageEvent(), new NetManagerInteface() {
                @Override
                public void netBack(BaseMessageEvent baseEvent) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            StreetMessageEvent.SearchHometownListMessageEvent event = (StreetMessageEvent.SearchHometownListMessageEvent) baseEvent;
                            PagedList data = event.response.getData();
                            if (data != null && data.getContent() != null && !data.getContent().isEmpty()) {
                                List<ScenicSpotVO> scenicSpotVOList = data.getContent();
                                // Page 0 replaces the list and later pages append. A first page
                                // that comes back empty leaves the current items in place.
                                if (pageIndex == 0) {
                                    internalListAdapter.setItems(scenicSpotVOList);
                                } else {
                                    internalListAdapter.addItems(scenicSpotVOList);
                                }
                            } else if (pageIndex > 0) {
                                pageIndex--;
                            }
                            binding.refreshLayout.finishLoadMore();
                        });
                    }

                }
            });
        }

    }

}
