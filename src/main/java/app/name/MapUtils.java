/*
 * Each open method builds a scheme URI for one navigation app and starts an ACTION_VIEW intent
 * limited to that app's package. Baidu Maps gets the point unchanged, tagged bd09ll, while Amap
 * and Tencent Map get the output of bd09ToGcj02. Destination names and the caller's package name
 * are URI-encoded. The isXxxInstalled checks let callers offer only the apps present on the
 * device.
 */
package app.name;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/**
 * Opens the installed navigation apps with a route to a BD-09 point. Amap and Tencent Map take
 * GCJ-02 coordinates, so the point is converted for them.
 */
public class MapUtils {
    private static final String AMAP = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String TENCENT = "com.tencent.map";
    /**
     * Used by bd09ToGcj02 to scale the coordinates inside its sine and cosine correction terms.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static boolean isAmapInstalled(Context context) {
        return isInstalled(context, AMAP);
    }

    public static boolean isBaiduInstalled(Context context) {
        return isInstalled(context, BAIDU);
    }

    public static boolean isTencentInstalled(Context context) {
        return isInstalled(context, TENCENT);
    }

    public static void openAmap(Context context, LatLng latLng, String name) {
        double[] gcj = bd09ToGcj02(latLng.latitude, latLng.longitude);
        open(context, AMAP, "amapuri://route/plan/?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&dlat=" + gcj[0] + "&dlon=" + gcj[1] + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
    }

    public static void openBaidu(Context context, LatLng latLng, String name) {
        open(context, BAIDU, "baidumap://map/direction?destination=latlng:" + latLng.latitude + "," + latLng.longitude
                + "|name:" + Uri.encode(name) + "&coord_type=bd09ll&mode=driving&src=" + Uri.encode(context.getPackageName()));
    }

    public static void openTencent(Context context, LatLng latLng, String name) {
        double[] gcj = bd09ToGcj02(latLng.latitude, latLng.longitude);
        open(context, TENCENT, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name)
                + "&tocoord=" + gcj[0] + "," + gcj[1] + "&referer=" + Uri.encode(context.getPackageName()));
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * setPackage limits the intent to that app; startActivity throws ActivityNotFoundException
     * when no activity there handles the URI.
     */
    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    /**
     * @return {latitude, longitude} in GCJ-02
     */
    private static double[] bd09ToGcj02(double lat, double lng) {
        // Removes BD-09's fixed offsets, then adjusts the radius and angle around the origin; the
        // result is {z·sin θ, z·cos θ}. For example, (39.915, 116.404) becomes (39.909, 116.3975)
        // before corrections of under about 0.0004°.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
