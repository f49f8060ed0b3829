/*
 * Fetches URLs with HttpURLConnection and delivers results through EventBus. doGet runs the
 * blocking get on the shared network pool and posts the caller's event after every attempt,
 * success or failure, so subscribers must check its success flag.
 */
package com.dalnoren.duoya.net;

import com.dalnoren.duoya.bean.event.BaseMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * GETs the url on the network thread and posts the event with the body in result.
     */
    public void doGet(String url, BaseMessageEvent event) {
        AppExecutors.runNetworkIO(() -> {
            try {
                event.result = get(url);
                event.success = true;
            } catch (IOException e) {
                // On failure, result keeps whatever it held before, so subscribers should read it
                // only when success is true.
                event.success = false;
            }
            EventBus.getDefault().post(event);
        });
    }

    static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status other than 200 becomes an IOException, which doGet turns into a failed
            // event.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 regardless of any charset the server declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
