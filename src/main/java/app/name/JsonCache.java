package app.name;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Keeps a value (a list of spots, for example) under a key as JSON in the app's preferences.
 */
public class JsonCache {

    private static SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("json_cache", Context.MODE_PRIVATE);
    }

    public static <T> T get(String key, Type type) {
        String json = preferences().getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    public static void put(String key, Object value) {
        preferences().edit().putString(key, new Gson().toJson(value)).apply();
    }
}
