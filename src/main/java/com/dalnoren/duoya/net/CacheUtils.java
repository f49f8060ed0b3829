/*
 * Keeps process-wide login state in static fields: credentials mirrored from a private preferences
 * file, and a LoginData whose config map and feature list answer the config and feature checks.
 * init must run first, because saveLogin and exitLogin write through the preferences field it
 * sets. saveLogin replaces credentials and LoginData together.
 */
package com.dalnoren.duoya.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.net.constants.SysConfigEnum;

import java.util.List;
import java.util.Map;

/**
 * The login (user kept in preferences for auto-login), the server's configs and the logged-in
 * user's features (both held in memory, loaded at each start).
 */
public class CacheUtils {
    private static SharedPreferences preferences;
    private static UserPassword userPassword = new UserPassword("", "");
    private static LoginData loginData = new LoginData();

    public static void init(Context context) {
        preferences = context.getSharedPreferences("login_cache", Context.MODE_PRIVATE);
        // A missing key reads as an empty string, so with no saved login both user name and
        // password are empty.
        userPassword = new UserPassword(preferences.getString("userName", ""), preferences.getString("password", ""));
        // A fresh LoginData has null configs and features, so every config returns its default and
        // canUse returns false.
        loginData = new LoginData();
    }

    static void saveLogin(String userName, String password, LoginData data) {
        preferences.edit().putString("userName", userName).putString("password", password).apply();
        userPassword = new UserPassword(userName, password);
        loginData = data;
    }

    public static void exitLogin() {
        preferences.edit().remove("userName").remove("password").apply();
        userPassword = new UserPassword("", "");
        // Only features is cleared; configs stay, so getConfig and isNeedPay still see the last
        // server values after logout.
        loginData.features = null;
    }

    public static UserPassword getUserPassword() {
        return userPassword;
    }

    public static LoginData getLoginData() {
        return loginData;
    }

    public static String getConfig(String key, String def) {
        return loginData.getConfig(key, def);
    }

    public static int getConfigInt(SysConfigEnum config) {
        // Looks up the config named by the enum constant with default "0"; a missing key gives 0,
        // but a non-numeric value throws NumberFormatException.
        return Integer.parseInt(getConfig(config.name(), "0"));
    }

    /**
     * Payment is needed unless the server's config says otherwise.
     */
    public static boolean isNeedPay() {
        // Only the exact string "1" counts: a missing config takes the default "1" and gives true,
        // while "0" or any other value gives false.
        return "1".equals(getConfig("need_pay", "1"));
    }

    public static boolean canUse(FeatureEnum feature) {
        List<String> features = loginData.features;
        // Matches by enum constant name; a null list, as after exitLogin, allows no feature.
        return features != null && features.contains(feature.name());
    }

    public static class UserPassword {
        private final String userName;
        private final String password;

        public UserPassword(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }

    /**
     * The login answer: the configs and the user's features.
     */
    public static class LoginData {
        volatile Map<String, String> configs;
        volatile List<String> features;

        public String getConfig(String key, String def) {
            // The volatile field is read once into a local so the null check and the lookup use
            // the same map even if another thread swaps it.
            Map<String, String> map = configs;
            String value = map == null ? null : map.get(key);
            return value == null ? def : value;
        }
    }
}
