/*
 * Map screen that centres a Baidu MapView on the application's current PoiModel at zoom 17 and
 * lets the user tap out a path. Each tap adds a marker; from the second tap on it also draws a
 * segment from the previous point and adds that segment's length from DistanceUtil to a running
 * total, which tvDistance shows with one decimal. The clear button removes all overlays and resets
 * the points and the total together. The MapView gets the activity's create, resume, pause and
 * save-state calls forwarded.
 */
package com.dalnoren.duoya.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.MyBaseApplication;
import com.dalnoren.duoya.bean.PoiModel;
import com.dalnoren.duoya.databinding.ActivitySurveyingMappingBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Measuring on the map: each tap adds a point to the path, and the path's total length is shown.
 */
public class SurveyingAndMappingActivity extends BaseActivity<ActivitySurveyingMappingBinding> {
    private BaiduMap baiduMap;
    /**
     * Tapped points in order; only the last one is read, to start the next segment.
     */
    private final List<LatLng> points = new ArrayList<>();
    /**
     * Running sum in metres of all segment lengths, kept in step with points and reset only by
     * clearPoints.
     */
    private double distance;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_surveying_mapping;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs its own lifecycle calls, forwarded here and in onResume, onPause and
        // onSaveInstanceState.
        viewBinding.mapView.onCreate(this, savedInstanceState);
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
        setTitle("测量绘图");
        viewBinding.mapView.showZoomControls(false);
        baiduMap = viewBinding.mapView.getMap();
        // Each map tap goes to addPoint with the tapped coordinates.
        baiduMap.setOnMapClickListener(this::addPoint);
        viewBinding.tvClear.setOnClickListener(this::clearPoints);
        PoiModel poiModel = MyBaseApplication.getInstance().getPoiModel();
        MapStatus.Builder builder = new MapStatus.Builder()
                .target(new LatLng(poiModel.getLatitude(), poiModel.getLongitude()))
                .zoom(17.0f);
        // Animates to the current place instead of jumping; showDistance then shows 0.0 before any
        // tap.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        showDistance();
    }

    private void addPoint(LatLng latLng) {
        baiduMap.addOverlay(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_marker)));
        // The first point has nothing to join, so it adds a marker but no length. E.g. taps A, B,
        // C with A–B 100 m and B–C 50.4 m give totals 0, 100 and 150.4.
        if (!points.isEmpty()) {
            LatLng last = points.get(points.size() - 1);
            distance += DistanceUtil.getDistance(last, latLng);
            // The line joins only the previous point and the new one, so the path is built from
            // separate two-point polylines, six pixels wide in an opaque ARGB colour.
            baiduMap.addOverlay(new PolylineOptions().width(6).color(0xFFFF5722).points(Arrays.asList(last, latLng)));
        }
        // Added after the distance step so points.get(size - 1) above still refers to the previous
        // tap.
        points.add(latLng);
        showDistance();
    }

    private void clearPoints(View v) {
        // clear removes every overlay, markers and lines alike, so the list and the total are
        // reset with it to match.
        baiduMap.clear();
        points.clear();
        distance = 0;
        showDistance();
    }

    private void showDistance() {
        // Locale.CHINA fixes the decimal point so the text doesn't follow the device locale; %.1f
        // rounds to one decimal.
        viewBinding.tvDistance.setText(String.format(Locale.CHINA, "总长度：%.1f米", distance));
    }

    @Override
    public void onResume() {
        // The MapView resumes before the base class here and pauses before it in onPause.
        viewBinding.mapView.onResume();
        super.onResume();
        adControl.showAd(viewBinding.adLinearLayout, this);
    }

    @Override
    public void onPause() {
        viewBinding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.mapView.onSaveInstanceState(outState);
    }
}
