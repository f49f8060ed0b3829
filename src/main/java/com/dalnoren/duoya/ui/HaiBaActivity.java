/*
 * Shows a full-screen card with the stored location's latitude, longitude, address and altitude,
 * plus a live air-pressure reading, and shows an ad on each resume. initView formats the
 * application's stored POI model through PublicUtil and fills the text views. It then registers a
 * pressure-sensor listener whose readings rewrite the pressure text until onDestroy unregisters
 * it. The pressure row is made visible only when the device lists at least one pressure sensor.
 */
package com.dalnoren.duoya.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.MyBaseApplication;
import com.dalnoren.duoya.databinding.ActivityHaibaBinding;
import com.dalnoren.duoya.net.util.PublicUtil;
import com.dalnoren.duoya.ui.activity.BaseActivity;

import java.util.List;

public class HaiBaActivity extends BaseActivity<ActivityHaibaBinding> {


    @Override
    public boolean getImmersionBar() {
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_haiba;
    }

    @Override
    public void initView() {
        super.initView();
        // Makes both bars transparent with light status-bar text; navigationBarEnable(false) keeps
        // ImmersionBar from handling the navigation bar.
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(false, 0)
                .navigationBarEnable(false)
                .init();
        // Sensor setup runs before the location block, so the pressure row depends only on the
        // hardware, even when no POI model is stored.
        initSensorManager();
        // With no stored POI model, every location text view keeps its layout default.
        if (MyBaseApplication.getInstance().getPoiModel() != null) {
            String latitude = PublicUtil.latLongitudeTransition(MyBaseApplication.getInstance().getPoiModel().getLatitude());
            String longitude = PublicUtil.latLongitudeTransition(MyBaseApplication.getInstance().getPoiModel().getLongitude());
            viewBinding.tvLatitude.setText(latitude);
            viewBinding.tvLongitude.setText(longitude);
            viewBinding.tvAddress.setText(MyBaseApplication.getInstance().getPoiModel().getAddress());
            // Both Double.MIN_VALUE and 0 mean "no altitude": 35.2 shows "35.2米", while 0 hides
            // the row. INVISIBLE keeps the row's space in the layout.
            if (MyBaseApplication.getInstance().getPoiModel().getAltitude() != Double.MIN_VALUE &&
                    MyBaseApplication.getInstance().getPoiModel().getAltitude() != 0) {
                viewBinding.tvAltitude.setText(MyBaseApplication.getInstance().getPoiModel().getAltitude() + "米");
            } else {
                viewBinding.altitudeLayout.setVisibility(View.INVISIBLE);
            }
        }
        findViewById(R.id.clickFinish).setOnClickListener(this::onFinishClick);
    }

    private void onFinishClick(View v) {
        finish();
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adControl is inherited from BaseActivity, and the ad is requested again on every resume,
        // including a return from another screen.
        adControl.showAd(viewBinding.adContainer, this);
    }

    /**
     * The manager and the sensor are kept as fields so onDestroy can unregister the same listener
     * and sensor pair.
     */
    private SensorManager mSensorManager = null;
    private Sensor mSensor = null;

    private void initSensorManager() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        // 注册
        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_FASTEST);
        // Visibility is decided by the sensor list, so the row keeps its layout default when the
        // list is empty.
        List<Sensor> sensorList = mSensorManager.getSensorList(Sensor.TYPE_PRESSURE);
        if (sensorList != null && sensorList.size() > 0) {
            viewBinding.pressureLayout.setVisibility(View.VISIBLE);
        }
    }

    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        // 用于接收数据
        public void onSensorChanged(SensorEvent event) {
            // The type check filters out events from other sensors. values[0] is the pressure in
            // hPa, so 1013.25 shows "1013.25hPa".
            if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {

                float pressure = event.values[0];
                viewBinding.tvPressure.setText(pressure + "hPa");
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mSensorManager stays null only if initSensorManager never ran. Any exception from
        // unregistering is caught, so the rest of teardown continues.
        if (mSensorManager != null) {
            try {
                mSensorManager.unregisterListener(mSensorEventListener, mSensor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
