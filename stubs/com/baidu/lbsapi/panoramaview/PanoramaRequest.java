// Stands in for the Baidu panorama SDK's PanoramaRequest: asks the street-view server for the panorama at a point.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.common.library.util.CoordinateConverter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

public class PanoramaRequest {

    private static final PanoramaRequest INSTANCE = new PanoramaRequest();

    public static PanoramaRequest getInstance(Context context) {
        return INSTANCE;
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double lng, double lat) {
        Map<String, Double> point = CoordinateConverter.convert(lng, lat);
        String url = String.format("http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1",
                point.get("x").intValue(), point.get("y").intValue());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                JSONArray content = new JSONObject(body).optJSONArray("content");
                if (content != null && content.length() > 0) {
                    return new BaiduPanoData(content.getJSONObject(0).optString("ID"));
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BaiduPanoData("");
    }
}
