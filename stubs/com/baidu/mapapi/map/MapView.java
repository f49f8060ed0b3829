// Stands in for the Baidu map SDK's MapView: draws the map state (type, traffic, centre, zoom, overlays) on a plain background; a tap reports its point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class MapView extends FrameLayout {

    private static final double EARTH_RADIUS = 6378137;
    private static final String STATE_KEY = "com.baidu.mapapi.map.MapView";

    private final BaiduMap map = new BaiduMap(this);
    private final ZoomControls zoomControls;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean laidOut;
    private boolean resumed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(v -> map.animate(MapStatusUpdateFactory.zoomIn(), BaiduMap.OnMapStatusChangeListener.REASON_API_ANIMATION));
        zoomControls.setOnZoomOutClickListener(v -> map.animate(MapStatusUpdateFactory.zoomOut(), BaiduMap.OnMapStatusChangeListener.REASON_API_ANIMATION));
        addView(zoomControls, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
        double[] state = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_KEY);
        if (state != null) {
            map.status = new MapStatus(new LatLng(state[0], state[1]), (float) state[2]);
            map.mapType = (int) state[3];
            map.trafficEnabled = state[4] != 0;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        MapStatus status = map.status;
        outState.putDoubleArray(STATE_KEY, new double[]{status.target.latitude, status.target.longitude, status.zoom,
                map.mapType, map.trafficEnabled ? 1 : 0});
    }

    public void onResume() {
        resumed = true;
        invalidate();
    }

    public void onPause() {
        resumed = false;
    }

    private double metresPerPixel() {
        return Math.pow(2, 18 - map.status.zoom);
    }

    private static double mercatorY(double latitude) {
        return EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    PointF toScreen(LatLng point) {
        LatLng centre = map.status.target;
        double scale = metresPerPixel();
        double dx = EARTH_RADIUS * Math.toRadians(point.longitude - centre.longitude) / scale;
        double dy = (mercatorY(point.latitude) - mercatorY(centre.latitude)) / scale;
        return new PointF((float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 - dy));
    }

    private LatLng fromScreen(float x, float y) {
        LatLng centre = map.status.target;
        double scale = metresPerPixel();
        double my = mercatorY(centre.latitude) - (y - getHeight() / 2.0) * scale;
        double lng = centre.longitude + Math.toDegrees((x - getWidth() / 2.0) * scale / EARTH_RADIUS);
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(my / EARTH_RADIUS)) - Math.PI / 2), lng);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            map.onLoaded();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A lifted finger is the only gesture handled here. Drags and pinches neither pan nor zoom
        // the map, unlike the Baidu MapView, whose gestures move and zoom it. Every lift, even one
        // that ends a drag, passes the lifted point to the map's onClick, and all touches are
        // consumed.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.onClick(fromScreen(event.getX(), event.getY()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!resumed) {
            return;
        }
        boolean satellite = map.mapType == BaiduMap.MAP_TYPE_SATELLITE;
        canvas.drawColor(satellite ? 0xFF33402C : 0xFFF2EFE9);
        for (OverlayOptions overlay : map.overlays) {
            overlay.draw(canvas, this);
        }
        MapStatus status = map.status;
        textPaint.setColor(satellite ? Color.WHITE : Color.DKGRAY);
        float line = textPaint.getTextSize() * 1.4f;
        float y = line;
        if (!SDKInitializer.isInitialized()) {
            canvas.drawText("SDK未初始化", line / 2, y, textPaint);
            y += line;
        }
        canvas.drawText((satellite ? "卫星地图" : "普通地图") + "  路况" + (map.trafficEnabled ? "开" : "关"), line / 2, y, textPaint);
        y += line;
        canvas.drawText(String.format(Locale.US, "%s %.6f, %.6f  缩放 %.1f", SDKInitializer.getCoordType(),
                status.target.latitude, status.target.longitude, status.zoom), line / 2, y, textPaint);
        if (map.myLocationEnabled && map.myLocationConfiguration != null) {
            y += line;
            canvas.drawText("定位图层 " + (map.myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING ? "跟随" : "普通"),
                    line / 2, y, textPaint);
        }
    }
}
