// Stand-in for the ad SDK's manager (not served): no ad network is bundled, so it is never ready.
package app.ads.core.manager;

import android.content.Context;

public class AdManager {
    private static boolean ready;

    public static void init(Context context) {
        ready = false;
    }

    public static boolean isReady() {
        return ready;
    }
}
