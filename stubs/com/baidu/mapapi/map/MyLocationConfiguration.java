// Stands in for the Baidu map SDK's MyLocationConfiguration: how the my-location layer shows (its mode).
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    public final LocationMode locationMode;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this(mode, enableDirection, customMarker);
    }

    public enum LocationMode {
        NORMAL, FOLLOWING
    }
}
