/*
 * Screen showing the latitude and longitude of the application's current PoiModel in degrees,
 * minutes and seconds, with its address, below a white status and navigation bar when
 * getImmersionBar() allows it. It opts into ads and shows them in adLinearLayout on each resume.
 */
package com.dalnoren.duoya.ui.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.MyBaseApplication;
import com.dalnoren.duoya.bean.PoiModel;
import com.dalnoren.duoya.databinding.ActivityRadarBinding;
import com.dalnoren.duoya.net.util.PublicUtil;

/**
 * Radar around the current position, with its coordinates and address.
 */
public class RadarActivity extends BaseActivity<ActivityRadarBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_radar;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        if (getImmersionBar()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .navigationBarEnable(false)
                    .init();
        }
        setTitle("雷达");
        PoiModel poiModel = MyBaseApplication.getInstance().getPoiModel();
        // latLongitudeTransition keeps the sign, so a southern latitude or western longitude shows
        // with a leading minus rather than a hemisphere letter.
        viewBinding.tvLatitude.setText("纬度：" + PublicUtil.latLongitudeTransition(poiModel.getLatitude()));
        viewBinding.tvLongitude.setText("经度：" + PublicUtil.latLongitudeTransition(poiModel.getLongitude()));
        viewBinding.tvAddress.setText(poiModel.getAddress());
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adLinearLayout, this);
    }
}
