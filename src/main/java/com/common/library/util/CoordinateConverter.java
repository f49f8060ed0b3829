package com.common.library.util;

import java.util.HashMap;
import java.util.Map;

/**
 * BD-09 longitude/latitude to Baidu Mercator metres, on a sphere of radius 6378137 m.
 */
public class CoordinateConverter {

    private static final double EARTH_RADIUS = 6378137;

    public static Map<String, Double> convert(double lng, double lat) {
        Map<String, Double> point = new HashMap<>();
        point.put("x", EARTH_RADIUS * Math.toRadians(lng));
        point.put("y", EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)));
        return point;
    }
}
