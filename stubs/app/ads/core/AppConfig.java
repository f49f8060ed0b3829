// Stand-in for the ad SDK's settings (not served): whether the user has already rated the app.
package app.ads.core;

public class AppConfig {
    public static boolean isGiveHaoping;
}
