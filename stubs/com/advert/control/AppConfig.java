// Stand-in for the ad SDK's ad control (not served): no ad network here, so a splash load fails and ad containers stay hidden.
package com.advert.control;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ads.core.listener.SplashAdListener;

public class AppConfig {
    private SplashAdListener splashListener;

    public void loadAd(Activity activity, ViewGroup container, String extra, SplashAdListener listener) {
        splashListener = listener;
        container.post(() -> {
            if (splashListener != null) {
                splashListener.onAdFailed("没有可用的广告");
            }
        });
    }

    public void showAd(View container, Activity activity) {
        container.setVisibility(View.GONE);
    }

    public void addBannerAd(ViewGroup container, Activity activity) {
        showAd(container, activity);
    }

    public void release() {
        splashListener = null;
    }
}
