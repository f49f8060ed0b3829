package com.dalnoren.duoya.net;

import android.app.Application;

/**
 * Application base of the net layer; the app's context comes from blankj's Utils, which the app
 * initialises first.
 */
public class NetApplication extends Application {
}
