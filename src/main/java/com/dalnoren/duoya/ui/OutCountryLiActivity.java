/*
 * Lists the scenic spots of one country, identified by the id and name in the launching intent, in
 * a three-column grid that loads more pages on pull-up. requestData sends a search for the current
 * pageIndex. When results arrive it updates the adapter on the UI thread: page 0 replaces the list
 * and later pages are appended. onLoadMore advances pageIndex before each request, and requestData
 * steps it back when a later page brings no items, so the index only stays advanced for pages that
 * added something. Tapping a spot opens it in WebActivity, unless it is a VIP spot the user may
 * not use yet.
 */
package com.dalnoren.duoya.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.event.BaseMessageEvent;
import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.dalnoren.duoya.databinding.ActivityTabCityDataBinding;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.NetManagerInteface;
import com.dalnoren.duoya.net.NetRequest1Manager;
import com.dalnoren.duoya.net.PagedList;
import com.dalnoren.duoya.net.common.dto.SearchScenicSpotDto;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.ui.activity.BaseActivity;
import com.dalnoren.duoya.ui.activity.WebActivity;
import com.dalnoren.duoya.ui.adapters.OutAdd2Adapter;

import java.util.List;

public class OutCountryLiActivity extends BaseActivity<ActivityTabCityDataBinding> implements OnLoadMoreListener {
    private OutAdd2Adapter spotAdapter;
    private int pageIndex = 0;
    private String mCountryName;
    private final int type = 2;
    private long cId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_tab_city_data;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public boolean isUserEvent() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            // Missing extras leave cId at 0 and the title null. startIntent writes both keys.
            cId = getIntent().getLongExtra("cid", 0);
            mCountryName = getIntent().getStringExtra("name");
        }
        setTitle(mCountryName);

        initRecyclerView();
        requestData();

    }

    private void initRecyclerView() {
        spotAdapter = new OutAdd2Adapter(vo -> onItemClick(vo));
        viewBinding.recyclerView.setAdapter(spotAdapter);
        // Pull-to-refresh is off, so the only list gesture is loading more at the bottom.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        viewBinding.refreshLayout.setEnableRefresh(false);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);


    }

    private void requestData() {
        showProgress();
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        searchScenicSpotDto.setUserUpload(false);
        searchScenicSpotDto.setKeyword("");
        searchScenicSpotDto.setTag("google");
        // The query asks for international spots that were not uploaded by users, filtered to the
        // given country id and page.
        searchScenicSpotDto.setInternational(true);
        searchScenicSpotDto.setPageIndex(pageIndex);
        searchScenicSpotDto.setCountryId(cId);
        NetRequest1Manager.getStreetListNew(searchScenicSpotDto, new StreetMessageEvent.SearchHometownListMessageEvent(), new NetManagerInteface() {
            @Override
            public void netBack(final BaseMessageEvent messageEvent) {
                hideProgress();
                // The adapter and layout changes are posted to the UI thread, because the network
                // callback is not assumed to run there.
                runOnUiThread(() -> {
                    StreetMessageEvent.SearchHometownListMessageEvent event = (StreetMessageEvent.SearchHometownListMessageEvent) messageEvent;
                    PagedList<ScenicSpotVO> data = event.response.getData();
                    if (data != null && data.getContent() != null && !data.getContent().isEmpty()) {
                        List<ScenicSpotVO> streetVOS = data.getContent();
                        if (pageIndex == 0) {
                            spotAdapter.setItems(streetVOS);
                        } else {
                            spotAdapter.addItems(streetVOS);
                        }
                        // Auto-load stays on only when this page had at least 20 items. A shorter
                        // page, such as 12 items, turns it off, so reaching the bottom no longer
                        // loads on its own.
                        viewBinding.refreshLayout.setEnableAutoLoadMore(streetVOS.size() >= 20);
                    } else if (pageIndex > 0) {
                        // A later page that failed or came back empty is asked for again at the
                        // next pull-up.
                        pageIndex--;
                    }
                    // This runs in every branch, so the load-more spinner stops even when nothing
                    // was added.
                    viewBinding.refreshLayout.finishLoadMore();
                });
            }
        });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is advanced before the request. requestData reads it both to build the query
        // and to choose between setItems and addItems.
        pageIndex += 1;
        requestData();
    }

    @Override
    public void onRightImageClick(View view) {
        // The search screen is opened with type 2.
        AddressLKSearchActivity.startIntent(this, type);
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adLinearLayout, this);

    }

    private void onItemClick(ScenicSpotVO scenicSpotVO) {
        // The pay check applies only to VIP spots when CacheUtils reports that payment is needed.
        // Users with MAP_VR access go straight on to WebActivity.
        if (scenicSpotVO.isVip() && CacheUtils.isNeedPay()) {
            if (!CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                showVipDialog(0);
                return;
            }
        }
        WebActivity.startMe(this, scenicSpotVO);
    }

    /**
     * The extra keys "cid" and "name" must match the ones initView reads.
     */
    public static void startIntent(Context context, long id, String countryName) {
        Intent intent = new Intent(context, OutCountryLiActivity.class);
        intent.putExtra("cid", id);
        intent.putExtra("name", countryName);
        context.startActivity(intent);

    }
}
