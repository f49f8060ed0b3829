package app.config;

import com.dalnoren.duoya.net.CacheUtils;

public class AppConfig {

    /**
     * The feature switch served in the config "feature_on"; "1" is on.
     */
    public static boolean isFeatureOn() {
        return "1".equals(CacheUtils.getConfig("feature_on", "0"));
    }
}
