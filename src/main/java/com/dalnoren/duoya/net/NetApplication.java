package com.dalnoren.duoya.net;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the net layer: keeps the application context for the preference helpers.
 */
public class NetApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
