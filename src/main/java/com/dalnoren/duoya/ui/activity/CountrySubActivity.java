/*
 * Lists street view spots for one country in a two-column grid, loaded page by page with
 * pageIndex. initView reads a CountryVO from the intent, sets the title and sends the first
 * request. StreetViewListAPI answers with a CountrySubListMessageEvent, which getStreetListEvent
 * receives on the main thread because isUserEvent makes BaseActivity register with EventBus. Page
 * 0 replaces the adapter's data and later pages are appended. Tapping a spot opens WebActivity
 * unless the VIP check shows the unlock dialog instead.
 */
package com.dalnoren.duoya.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.dalnoren.duoya.databinding.ActivityTabCityDataBinding;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.PagedList;
import com.dalnoren.duoya.net.StreetViewListAPI;
import com.dalnoren.duoya.net.common.vo.CountryVO;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.net.constants.SysConfigEnum;
import com.dalnoren.duoya.ui.adapters.AddLKSearchAdapter;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CountrySubActivity extends BaseActivity<ActivityTabCityDataBinding> implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Never null after initView, because a new CountryVO is created when the intent does not carry
     * one.
     */
    private CountryVO countryVO;
    private AddLKSearchAdapter adapter;
    /**
     * Zero-based page number sent with each request; onLoadMore increases it, and it is stepped
     * back if that page comes back without content.
     */
    private int pageIndex = 0;
    private boolean isInternational = true;

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            countryVO = getIntent().getParcelableExtra("countryVO");
        }
        if (countryVO == null) {
            countryVO = new CountryVO();
        }
        setTitle(countryVO.getName()+"街景");

        initRecyclerView();
        requestData();
    }

    private void initRecyclerView() {
        adapter = new AddLKSearchAdapter(scenicSpotVO -> {
            openSpot(scenicSpotVO);
        });
        viewBinding.recyclerView.setAdapter(adapter);
        // Pull-to-refresh is switched off, so only load-more drives paging.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        viewBinding.refreshLayout.setEnableRefresh(false);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_tab_city_data;
    }

    private void requestData() {
        // The progress dialog stays up until getStreetListEvent hides it. The request's last flag
        // is true only when the country id differs from the configured China id and
        // isInternational is true; with the China id it is false even though the "google" source
        // string is still sent.
        showProgress();
        // The China entry is always loaded as domestic data
        StreetViewListAPI.getStreetListNew("",
                isInternational ? "google" : "baidu",
                countryVO.getId(),
                countryVO.getId() != CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID) && isInternational,
                pageIndex,
                new StreetMessageEvent.CountrySubListMessageEvent());
    }

    public static void startIntent(Context context, CountryVO countryVO) {
        Intent intent = new Intent(context, CountrySubActivity.class);
        intent.putExtra("countryVO", countryVO);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increases the page before requesting it; getStreetListEvent steps back if that page has
        // no content.
        pageIndex += 1;
        requestData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
    }

    private void openSpot(ScenicSpotVO scenicSpotVO) {
        // The VIP dialog appears only when all three conditions hold: the spot is VIP, payment is
        // required, and MAP_VR cannot be used; otherwise the spot opens directly.
        if (scenicSpotVO.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog(0);
        } else {
            WebActivity.startMe(this, scenicSpotVO);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.CountrySubListMessageEvent event) {
        // Hides the progress dialog before checking the event, so it closes even when the reply
        // has no data.
        hideProgress();
        if (event != null) {
            PagedList data = event.response.getData();
            if (data != null && data.getContent() != null) {
                List content = data.getContent();
                if (pageIndex == 0) {
                    adapter.replaceData(content);
                } else {
                    adapter.addData(content);
                }
                // Automatic load-more stays on only after a full page of 20 or more items; for
                // example, 13 items marks the last page and stops automatic loading.
                viewBinding.refreshLayout.setEnableAutoLoadMore(content.size() >= 20);
            } else if (pageIndex > 0) {
                // Undoes onLoadMore's increment so the next attempt requests the same page again;
                // page 0 is never stepped back.
                pageIndex--;
            }
            // Both finish calls are made so the header and footer stop their animations whatever
            // the outcome.
            viewBinding.refreshLayout.finishLoadMore();
            viewBinding.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adControl exists here because isUserADControl returns true.
        adControl.showAd(viewBinding.adLinearLayout, this);
    }
}
