/*
 * convert clamps the latitude, picks the first band whose lower bound |lat| reaches, and evaluates
 * that band's polynomial. It returns a new map with keys "x" and "y", which carry the signs of the
 * input longitude and latitude.
 */
package com.common.library.util;

import java.util.HashMap;
import java.util.Map;

/**
 * BD-09 longitude/latitude to Baidu Mercator metres: Baidu's projection, one polynomial in the
 * latitude per 15-degree band, with the latitude kept within 74 degrees.
 */
public class CoordinateConverter {

    /**
     * Lower band bounds, scanned from the highest. The last bound, 0, always matches, so the loop
     * stops by index 4.
     */
    private static final double[] BANDS = {60, 45, 30, 15, 0};
    /**
     * Each row holds the x offset and scale in [0..1], seven polynomial coefficients in [2..8],
     * and the latitude divisor in [9].
     */
    private static final double[][] FACTORS = {
            {0.0008277824516172526, 111320.7020463578, 647795574.6671607, -4082003173.641316, 10774905663.51142, -15171875531.51559, 12053065338.62167, -5124939663.577472, 913311935.9512032, 67.5},
            {0.00337398766765, 111320.7020202162, 4481351.045890365, -23393751.19931662, 79682215.47186455, -115964993.2797253, 97236711.15602145, -43661946.33752821, 8477230.501135234, 52.5},
            {0.00220636496208, 111320.7020209128, 51751.86112841131, 3796837.749470245, 992013.7397791013, -1221952.21711287, 1340652.697009075, -620943.6990984312, 144416.9293806241, 37.5},
            {-0.0003441963504368392, 111320.7020576856, 278.2353980772752, 2485758.690035394, 6070.750963243378, 54821.18345352118, 9540.606633304236, -2710.55326746645, 1405.483844121726, 22.5},
            {-0.0003218135878613132, 111320.7020701615, 0.00369383431289, 823725.6402795718, 0.46104986909093, 2351.343141331292, 1.58060784298199, 8.77738589078284, 0.37238884252424, 7.45}};

    public static Map<String, Double> convert(double lng, double lat) {
        lat = Math.max(-74, Math.min(74, lat));
        int band = 0;
        while (Math.abs(lat) < BANDS[band]) {
            band++;
        }
        double[] factor = FACTORS[band];
        // Example: lat 39.9 falls in the 30 band, so ratio = 39.9 / 37.5 ≈ 1.064.
        double ratio = Math.abs(lat) / factor[9];
        double y = 0;
        // Horner's rule from factor[8] down to factor[2] gives factor[2] + factor[3]·r + … +
        // factor[8]·r⁶.
        for (int i = 6; i >= 0; i--) {
            y = y * ratio + factor[2 + i];
        }
        Map<String, Double> point = new HashMap<>();
        // x is linear in |lng|, computed as factor[0] + factor[1]·|lng|, and copySign gives it the
        // longitude's sign.
        point.put("x", Math.copySign(factor[0] + factor[1] * Math.abs(lng), lng));
        point.put("y", Math.copySign(y, lat));
        return point;
    }
}
