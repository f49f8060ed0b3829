/*
 * Static helpers for reading application meta-data, label and icon, formatting coordinates,
 * rounding decimals and hiding the soft keyboard.
 */
package com.dalnoren.duoya.net.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PublicUtil {

    /**
     * The application meta-data value as text (aapt stores digit strings as numbers).
     */
    public static String metadata(Context context, String key) {
        try {
            // String.valueOf turns a missing key into the text null; only an unknown package name
            // gives the empty string.
            return String.valueOf(context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getIconDrawable(Context context) {
        // Resource id of the application icon, not a drawable.
        return context.getApplicationInfo().icon;
    }

    /**
     * Degrees to degrees-minutes-seconds text, e.g. 39.9072 to 39°54'26".
     */
    public static String latLongitudeTransition(double value) {
        // Rounding the whole value to seconds first keeps the seconds below 60; e.g. -116.3975
        // gives 419031 s, so 116°, 1431 s left, 23', 51": -116°23'51".
        long seconds = Math.round(Math.abs(value) * 3600);
        return (value < 0 ? "-" : "") + seconds / 3600 + "°" + seconds % 3600 / 60 + "'" + seconds % 60 + "\"";
    }

    public static double round(double value, int scale) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 with scale 2 rounds
        // half up to 2.68 instead of landing just below the half.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static void closeKeyboard(View view, Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
