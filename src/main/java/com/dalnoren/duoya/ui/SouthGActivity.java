/*
 * Turns accelerometer and magnetometer readings into a compass heading on screen. Both sensors are
 * registered in onResume and unregistered in onPause. Each reading is smoothed into shared arrays,
 * combined into a rotation matrix, and turned into an azimuth from 0 to 360. The azimuth is passed
 * to compassView, and the label shows one of eight direction names plus the rounded degrees unless
 * the view is locked.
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
import com.dalnoren.duoya.MyBaseApplication;
import com.dalnoren.duoya.databinding.ActivitySouthgBinding;
import com.dalnoren.duoya.ui.activity.BaseActivity;

public class SouthGActivity extends BaseActivity<ActivitySouthgBinding> {

    private SensorManager mSensorManager;

    /**
     * Smoothed sensor vectors shared by both sensor callbacks. They start at zero, so until they
     * build up, getRotationMatrix reports failure and the update is skipped.
     */
    private float[] mGravity = new float[3]; // 重力加速度分量
    private float[] mGeomagnetic = new float[3]; //地磁场分量
    private float[] rotationMatrix = new float[9]; //初始化一个旋转矩阵
    private float[] inclinationMatrix = new float[9]; //初始化一个倾斜矩阵

    private float azimuth = 0; //初始化地球坐标系方位角
    /**
     * Offset added to every computed azimuth. It stays 0 here.
     */
    private float azimuthFix = 0;

    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {
            // Low-pass weight: each new sample adds only 3%. Starting from 0, a steady reading of
            // 9.8 gives 0.294 after one sample, so the heading settles slowly but does not jitter.
            float alpha = 0.97f;

            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) { // 加速度传感器获取event数据
                mGravity[0] = alpha * mGravity[0] + (1 - alpha) * event.values[0];
                mGravity[1] = alpha * mGravity[1] + (1 - alpha) * event.values[1];
                mGravity[2] = alpha * mGravity[2] + (1 - alpha) * event.values[2];
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) { // 地磁传感器获取event数据
                mGeomagnetic[0] = alpha * mGeomagnetic[0] + (1 - alpha) * event.values[0];
                mGeomagnetic[1] = alpha * mGeomagnetic[1] + (1 - alpha) * event.values[1];
                mGeomagnetic[2] = alpha * mGeomagnetic[2] + (1 - alpha) * event.values[2];
            }

            //计算旋转矩阵
            boolean success = SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, mGravity, mGeomagnetic);
            if (success) {
                float[] orientation = new float[3];

                //得到方向，弧度制
                SensorManager.getOrientation(rotationMatrix, orientation);

                //转换成角度制，-180到180
                azimuth = (float) Math.toDegrees(orientation[0]);
                // Adding 360 before the modulo keeps the result non-negative. For example, -90
                // with fix 0 gives (-90 + 0 + 360) % 360 = 270.
                azimuth = (azimuth + azimuthFix + 360) % 360;

                viewBinding.compassView.setDegree(azimuth);
                // The label uses the degree the view reports back, not the local azimuth.
                float currentDegree = viewBinding.compassView.getDegree();
                String currentDirection = "";

                // Splits the circle into eight 45° sectors centred on each direction, with north
                // wrapping across 0. For example, 100 falls in 67.5 < 100 ≤ 112.5, so it is east.
                // 337.5 matches this first branch and so counts as north.
                if (22.5 >= currentDegree || currentDegree >= 337.5) {
                    currentDirection = "北";
                } else if ((22.5 < currentDegree && currentDegree <= 67.5)) {
                    currentDirection = "东北";
                } else if (67.5 < currentDegree && currentDegree <= 112.5) {
                    currentDirection = "东";
                } else if (112.5 < currentDegree && currentDegree <= 157.5) {
                    currentDirection = "东南";
                } else if (157.5 < currentDegree && currentDegree <= 202.5) {
                    currentDirection = "南";
                } else if (202.5 < currentDegree && currentDegree <= 247.5) {
                    currentDirection = "西南";
                } else if (247.5 < currentDegree && currentDegree <= 292.5) {
                    currentDirection = "西";
                } else if (292.5 < currentDegree && currentDegree <= 337.5) {
                    currentDirection = "西北";
                }
                // While locked, the view still receives setDegree but the text label stays frozen.
                if (!viewBinding.compassView.isLock()) {
                    viewBinding.tvDirection.setText(currentDirection + Math.round(currentDegree) + "°");

                }
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    //初始化传感器
    private void initSensorManager() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    /**
     * Both sensors share one listener at game rate. onSensorChanged tells them apart by sensor
     * type.
     */
    private void registerSensor() {
        if (mSensorManager != null) {
            Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(mSensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);

            Sensor magneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            mSensorManager.registerListener(mSensorEventListener, magneticSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Removes the listener from every sensor it was registered for.
     */
    private void unregisterSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    /**
     * Only fetches the SensorManager here; registration waits for onResume. The address line is
     * filled only when the application holds a PoiModel.
     */
    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false, 0f).navigationBarEnable(false).init();
        findViewById(R.id.clickFinish).setOnClickListener(this::onBackClick);
        viewBinding.tvLock.setOnClickListener(this::toggleLock);

        initSensorManager();

        if (MyBaseApplication.getInstance().getPoiModel() != null)
            viewBinding.tvAddress.setText(MyBaseApplication.getInstance().getPoiModel().getAddress());
    }

    private void onBackClick(View view){
        finish();
    }

    /**
     * The label is picked from the lock state before it flips, so it names the action that undoes
     * the new state.
     */
    private void toggleLock(View view) {
        viewBinding.tvLock.setText(viewBinding.compassView.isLock() ? "锁定" : "解锁");
        viewBinding.compassView.setLock(!viewBinding.compassView.isLock());
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_southg;
    }

    @Override
    public boolean getImmersionBar() {
        return false;
    }

    /**
     * Stops sensor updates while the screen is not in the foreground; onResume registers them
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        sensorSet(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.addBannerAd(viewBinding.adContainer, this);
        sensorSet(true);
    }

    /**
     * true registers both sensors and false unregisters them; both are no-ops if the SensorManager
     * was never obtained.
     */
    public void sensorSet(boolean isAdd){
        if (isAdd){
            registerSensor();
        }else {
            unregisterSensor();
        }
    }

    /**
     * Hemisphere label from the sign of the latitude; exactly 0 gives an empty string.
     */
    private String getLatitudeName(double latitude) {
        if (latitude > 0) {
            return "北纬";
        } else if (latitude < 0) {
            return "南纬";
        }
        return "";
    }

    /**
     * Same sign rule as getLatitudeName, applied to longitude.
     */
    private String getLongitudeName(double longitude) {
        if (longitude > 0) {
            return "东经坐标";
        } else if (longitude < 0) {
            return "西经坐标";
        }
        return "";
    }
}
