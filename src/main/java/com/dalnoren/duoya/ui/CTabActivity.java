/*
 * Loads the country list once at start, shows it in a four-column grid, and checks the country
 * whose id matches the id passed at launch. The network callback moves to the UI thread before it
 * stores dataAll and fills the adapter. Tapping a country runs selectCountry, which moves the
 * check and the stored choice. The toolbar text button then opens OutCountryLiActivity with that
 * choice.
 */
package com.dalnoren.duoya.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.core.base.ui.binder.CountryBinder;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.event.BaseMessageEvent;
import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.dalnoren.duoya.databinding.ActivityCTabBinding;
import com.dalnoren.duoya.net.NetManagerInteface;
import com.dalnoren.duoya.net.NetRequest1Manager;
import com.dalnoren.duoya.net.common.vo.CountryVO;
import com.dalnoren.duoya.ui.activity.BaseActivity;
import com.dalnoren.duoya.view.SpacesItemDecoration;

import java.util.List;

/**
 * Country picker grid. The current choice lives in cId and mCountryName, and the toolbar text button
 * passes that choice on to the country list screen.
 */
public class CTabActivity extends BaseActivity<ActivityCTabBinding> {

    private long cId;
    private String mCountryName;
    private BaseBinderAdapter adapter;
    public List<CountryVO> dataAll;

    /**
     * A missing cid extra becomes 0, so no item starts checked unless some country has id 0.
     */
    public static void startIntent(Context context, long cid, String countryName) {
        Intent intent = new Intent(context, CTabActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("name", countryName);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_c_tab;
    }
    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("全球景点");
        if (getIntent() != null) {
            cId = getIntent().getLongExtra("cid", 0);
            mCountryName = getIntent().getStringExtra("name");
        }
        // The status and navigation bars are styled only when the base class enables immersion.
        if (getImmersionBar()) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white).navigationBarDarkIcon(true).navigationBarEnable(false).init();
        }
        // The toolbar button is looked up by id rather than through viewBinding, and it stays
        // hidden unless this line shows it.
        findViewById(R.id.tvOkToolBarText).setVisibility(View.VISIBLE);
        findViewById(R.id.tvOkToolBarText).setOnClickListener(this::openCountryList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        adapter = new BaseBinderAdapter();
        adapter.addItemBinder(CountryVO.class, new CountryBinder(this::selectCountry));
        // Spacing between items plus a 20-pixel left padding on the list; the padding is in
        // pixels.
        viewBinding.recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        viewBinding.recyclerView.setPadding(20, 0, 0, 0);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        viewBinding.recyclerView.setAdapter(adapter);
        loadCountries();
    }

    private void openCountryList(View view) {
        OutCountryLiActivity.startIntent(this, cId, mCountryName);
    }

    /**
     * Checks only the item whose id matches and resubmits the list. It also updates cId and
     * mCountryName so the toolbar button passes the new choice. dataAll comes only from loadCountries(), so
     * items exist only after that response.
     */
    private void selectCountry(CountryVO countryVO) {
        // Checks the tapped country and unchecks all others, so the grid shows a single selection.
        for (int i = 0; i < dataAll.size(); i++) {
            dataAll.get(i).setCheck(dataAll.get(i).getId() == countryVO.getId());
        }
        // The same list instance is resubmitted so the adapter redraws the changed check flags.
        adapter.setList(dataAll);
        cId = countryVO.getId();
        mCountryName = countryVO.getName();
    }

    private void loadCountries() {
        NetRequest1Manager.getCouListNet(new StreetMessageEvent.CountryListMessageEvent(), new NetManagerInteface() {
            @Override
            public void netBack(BaseMessageEvent event) {
                // The callback may not run on the main thread, so all work on dataAll and the
                // adapter is posted to the UI thread.
                runOnUiThread(() -> {
                    StreetMessageEvent.CountryListMessageEvent countryListMessageEvent = (StreetMessageEvent.CountryListMessageEvent) event;
                    if (countryListMessageEvent != null) {
                        // Each response replaces dataAll; a null or empty list leaves the adapter
                        // as it was.
                        dataAll = countryListMessageEvent.response.getData();
                        if (dataAll != null && dataAll.size() > 0) {
                            for (int i = 0; i < dataAll.size(); i++) {
                                // The initial check uses the id from the intent, for example cid
                                // 12 checks only the country with id 12.
                                dataAll.get(i).setCheck(dataAll.get(i).getId() == cId);
                            }
                            adapter.setList(dataAll);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // adControl exists here because isUserADControl returns true.
        adControl.showAd(viewBinding.adContainer, this);
    }
}
