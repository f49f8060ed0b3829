// Stands in for the Baidu map SDK's MarkerOptions: an icon whose bottom centre sits on a point.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    void draw(Canvas canvas, MapView view) {
        PointF p = view.toScreen(position);
        Drawable drawable = view.getContext().getDrawable(icon.resourceId);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds((int) p.x - w / 2, (int) p.y - h, (int) p.x + w - w / 2, (int) p.y);
        drawable.draw(canvas);
    }
}
