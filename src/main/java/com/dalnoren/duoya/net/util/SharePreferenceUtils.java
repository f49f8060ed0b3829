/*
 * Values live in the private preferences file app_settings of the application that Utils.getApp()
 * returns.
 */
package com.dalnoren.duoya.net.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Boolean and String values in the app's preferences.
 */
public class SharePreferenceUtils {

    private static SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object def) {
        // The type of def picks the getter: a Boolean reads a boolean, anything else is cast to
        // String, so a null def reads a string with no default and another type throws
        // ClassCastException.
        if (def instanceof Boolean) {
            return preferences().getBoolean(key, (Boolean) def);
        }
        return preferences().getString(key, (String) def);
    }

    public static void put(String key, Object value) {
        // apply updates memory at once and writes to disk in the background; a null value takes
        // the String branch, and Android treats putString with null as removing the key.
        if (value instanceof Boolean) {
            preferences().edit().putBoolean(key, (Boolean) value).apply();
        } else {
            preferences().edit().putString(key, (String) value).apply();
        }
    }
}
