/*
 * Shows live readings from the device's default magnetometer: the value on each axis, the total
 * field strength sent to a gauge view and a text label, and the largest and smallest totals seen
 * while the screen is open. The sensor manager is fetched in onCreate. The listener is registered
 * in onResume and removed in onPause, so readings arrive only while the screen is in the
 * foreground. Each event goes through onSensorChanged, which updates the labels and hands the
 * total to showMaxMagnetic and showMinMagnetic. The running extremes live in two fields that are
 * not reset while the activity exists.
 */
package com.dalnoren.duoya.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.databinding.ActivityMagneticBinding;
import com.dalnoren.duoya.net.util.PublicUtil;
import com.dalnoren.duoya.ui.activity.BaseActivity;

public class MagneticActivity extends BaseActivity<ActivityMagneticBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_magnetic;
    }

    @Override
    public void initView() {
        // The status bar is made transparent with light icons before the gauge is set up.
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false, 0f).init();

        viewBinding.magneticView.initView(500);
        viewBinding.ivBack.setOnClickListener(this::onBackClick);
    }

    /**
     * 传感器管理对象
     */
    private SensorManager mSensorManager;

    /**
     * 最大磁场强度
     */
    private double maxMagnetic = 0.0;

    /**
     * 最小磁场强度
     */
    private double minMagnetic = 0.0;

    @Override
    public boolean getImmersionBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传感器管理对象
        initSensorManager();
    }

    @Override
    public void onPause() {
        super.onPause();
        //当前Activity销毁或者后台，取消注册传感器
        unregisterSensor();
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册传感器
        registerSensor();
    }

    private void initSensorManager() {
        //获取系统的传感器服务
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }


    /**
     * Register sensor
     */
    private void registerSensor() {
        // A null manager means no sensor service was obtained, so nothing is registered and the
        // labels keep their initial text.
        if (mSensorManager != null) {
            //获取磁场传感器
            Sensor magneticFieldSensor = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            //注册传感器监听器
            mSensorManager.registerListener(mSensorEventListener,
                    magneticFieldSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }


    /**
     * Cancel sensor
     */
    private void unregisterSensor() {
        // Removing the listener on pause stops view updates while the screen is hidden. The same
        // listener instance is registered again by the next onResume.
        if (mSensorManager != null) {
            //取消传感器监听器
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    /**
     * Sensor event listener
     */
    private final SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The listener is only registered for the magnetometer, but this check keeps events
            // from any other sensor from being read as field values.
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                // values[0]:X轴，values[1]：Y轴；values[2]：Z轴
                double x = event.values[0];
                double y = event.values[1];
                double z = event.values[2];

                // Math.round yields a long, and the cast back to double makes the label end in
                // ".0", so 31.6 is shown as "32.0uT".
                viewBinding.tvX.setText((double) Math.round(x) + "uT");

                viewBinding.tvY.setText((double) Math.round(y) + "uT");

                viewBinding.tvZ.setText((double) Math.round(z) + "uT");
                //以三个轴计算的数据通过向量的平方得到当前的磁场强度，然后通过开方得到真实的值
                double magneticValue = Math.sqrt(event.values[0] * event.values[0]
                        + event.values[1] * event.values[1] + event.values[2] * event.values[2]);
                // The total is the length of the field vector: x=30, y=40, z=0 gives
                // sqrt(900+1600+0)=50 uT. The gauge gets the rounded whole number and the label
                // gets one decimal place.
                viewBinding.magneticView.setData(Math.round(magneticValue));
                viewBinding.tvMagnetic.setText(PublicUtil.round(magneticValue, 1) + "uT");
                //显示最大磁场强度
                showMaxMagnetic(magneticValue);
                //显示最小磁场强度
                showMinMagnetic(magneticValue);
                viewBinding.tvStatus.setText("检测中");
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Display the maximum magnetic field strength
     *
     * @param magneticValue Magnetic field strength
     */
    private void showMaxMagnetic(double magneticValue) {
        // The comparison is strict, so a tie keeps the earlier value. Because maxMagnetic starts
        // at 0, the first positive reading becomes the maximum.
        if (magneticValue > maxMagnetic) {
            maxMagnetic = magneticValue;
            viewBinding.tvMaxMagnetic.setText("最大辐射：" + PublicUtil.round(maxMagnetic, 2) + "uT");
        }
    }

    /**
     * Show minimum magnetic field strength
     *
     * @param magneticValue Magnetic field strength
     */
    private void showMinMagnetic(double magneticValue) {
        // Zero also means "no minimum yet", so the first reading always sets the minimum; readings
        // of 48, 52 and 45 leave it at 45. A stored minimum of exactly 0 is replaced by whatever
        // reading comes next.
        if (minMagnetic == 0.0 || minMagnetic > magneticValue) {
            minMagnetic = magneticValue;
            viewBinding.tvMinMagnetic.setText("最小辐射：" + PublicUtil.round(minMagnetic, 2) + "uT");
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
