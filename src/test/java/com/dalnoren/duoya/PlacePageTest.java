/*
 * Tests AddPoiActivity, the page for a PoiModel passed as extra mPoi, built either from a search
 * result or directly by controller. The helpers read the page's BaiduMap and tap a view
 * repeatedly, idling after each click so zoom changes and dialogs settle before the next. The
 * tests cover the map type toggle, the navigation chooser, the zoom limits for unpaid and VIP
 * users, the street-view thumbnail and its lookup, and a place without coordinates. Native
 * graphics mode lets the map view be drawn into a real bitmap.
 */
package com.dalnoren.duoya;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.dalnoren.duoya.bean.PoiModel;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.InterfaceManager;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.ui.AddPoiActivity;
import com.dalnoren.duoya.ui.SearAddressActivity;
import com.dalnoren.duoya.ui.activity.BaiduStreetViewActivity;
import com.szxgke.wxgqjj.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Arrays;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The place page, its map, its navigation dialog and its street-view thumbnail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlacePageTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Returns the controller so a test can take the page through its lifecycle. setup runs create,
     * start and resume before the idle.
     */
    private static ActivityController<AddPoiActivity> controller(String name, double lat, double lng, boolean world) {
        PoiModel poi = new PoiModel();
        poi.setName(name);
        poi.setLatitude(lat);
        poi.setLongitude(lng);
        poi.setWorld(world);
        ActivityController<AddPoiActivity> page = Robolectric.buildActivity(AddPoiActivity.class, new Intent().putExtra("mPoi", poi)).setup();
        Ui.idle();
        return page;
    }

    private static AddPoiActivity open(String name, double lat, double lng, boolean world) {
        return controller(name, lat, lng, world).get();
    }

    private static BaiduMap map(AddPoiActivity page) {
        return ((MapView) page.findViewById(R.id.mapView)).getMap();
    }

    private static void tap(AddPoiActivity page, int id, int times) {
        for (int i = 0; i < times; i++) {
            page.findViewById(id).performClick();
            Ui.idle();
        }
    }

    /** A search result opens its page: name, address, marker, satellite and type toggle, navigation, thumbnail. */
    @Test
    public void placeFromSearch() {
        // Configs are loaded first, and the test waits for feature_on to read 1 so the search runs
        // with that feature on.
        InterfaceManager.LoginInterface.loadConfigs();
        Ui.waitUntil(() -> "1".equals(CacheUtils.getConfig("feature_on", "0")));
        SearAddressActivity search = Robolectric.buildActivity(SearAddressActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("天安门");
        RecyclerView rows = search.findViewById(R.id.rvResult);
        // Results arrive asynchronously. Clicking the first row records an intent, which is then
        // used to build the page.
        Ui.waitUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        AddPoiActivity page = Robolectric.buildActivity(AddPoiActivity.class, shadowOf(search).getNextStartedActivity())
                .setup().get();
        // Waiting for the thumbnail to become visible ensures the page has finished loading before
        // the checks.
        Ui.waitUntil(() -> page.findViewById(R.id.ivThumbnail).getVisibility() == View.VISIBLE);
        assertTrue(Ui.texts(page.getWindow().getDecorView()).containsAll(Arrays.asList("天安门广场", "北京市东城区东长安街")));
        BaiduMap map = map(page);
        assertEquals(39.91, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(15, map.getMapStatus().zoom, 0);
        MapView mapView = page.findViewById(R.id.mapView);
        // Draws the map into an ARGB bitmap. A pixel just above the centre must differ from one
        // near the bottom-left corner, showing that something is drawn at the target.
        Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        assertNotEquals(bitmap.getPixel(10, mapView.getHeight() - 10), bitmap.getPixel(mapView.getWidth() / 2, mapView.getHeight() / 2 - 10));
        // The page opens in satellite mode, and ivMapType toggles between satellite and normal.
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        tap(page, R.id.ivMapType, 1);
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
        tap(page, R.id.ivMapType, 1);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());

        // Registering this package makes the dialog's first choice launchable. The other app is
        // not installed, so choosing it only shows a toast.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(page.getPackageManager()).installPackage(amap);
        tap(page, R.id.cardGoThere, 1);
        Ui.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图");
        Intent nav = shadowOf(page).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        String uri = Uri.decode(nav.getDataString());
        // The decoded data URI must carry the destination latitude, longitude and name; only
        // prefixes of the coordinates are checked.
        assertTrue(uri, uri.contains("dlat=39.90") && uri.contains("dlon=116.39") && uri.contains("dname=天安门广场"));
        tap(page, R.id.cardGoThere, 1);
        Ui.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图");
        assertEquals("未安装百度地图", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        // Without MAP_VR, the thumbnail shows the VIP dialog rather than starting street view.
        tap(page, R.id.ivThumbnail, 1);
        Ui.waitUntil(() -> Ui.dialogTexts(page).contains("当前无法操作，请先解锁VIP会员"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** Zoom stays within the map's bounds; past 17 at home or 8 abroad an unpaid user is sent back and asked for VIP. */
    @Test
    public void zoomLimitAsksForVip() {
        AddPoiActivity page = open("天安门广场", 39.91, 116.404, false);
        // From the opening zoom of 15, two taps reach 17 with no dialog. The third goes past 17,
        // so the page returns to 15 and asks for VIP.
        tap(page, R.id.ivMapPlus, 2);
        assertEquals(17, map(page).getMapStatus().zoom, 0);
        assertTrue(Ui.dialogTexts(page).isEmpty());
        tap(page, R.id.ivMapPlus, 1);
        assertEquals(15, map(page).getMapStatus().zoom, 0);
        assertTrue(Ui.dialogTexts(page).contains("想要继续放大，请解锁VIP会员"));
        // Twelve taps down from 15 stop at the minimum of 4.
        tap(page, R.id.ivMapMinus, 12);
        assertEquals(4, map(page).getMapStatus().zoom, 0);

        // A world place opens at 7, and after two taps it is back at 7 with the VIP dialog, in
        // line with the limit of 8 abroad.
        AddPoiActivity abroad = open("埃菲尔铁塔", 48.8584, 2.2945, true);
        assertEquals(7, map(abroad).getMapStatus().zoom, 0);
        tap(abroad, R.id.ivMapPlus, 2);
        assertEquals(7, map(abroad).getMapStatus().zoom, 0);
        assertTrue(Ui.dialogTexts(abroad).contains("想要继续放大，请解锁VIP会员"));
    }

    /** A VIP user zooms on up to the map's maximum; the thumbnail looks up the panorama off the screen's thread, then opens street view. */
    @Test
    public void vipZoomsOnAndOpensStreetView() throws Exception {
        // The paid order for this phone is seeded before registration and login, and the page
        // opens only once MAP_VR is granted.
        StandInServer.Order order = new StandInServer.Order("WX1", "13800000000", 3);
        order.paid = true;
        standIn.server.orders.add(order);
        new URL(InterfaceManager.BASE_URL + "user/register?userName=13800000000&password=123456").openStream().close();
        InterfaceManager.LoginInterface.Login("13800000000", "123456");
        Ui.waitUntil(() -> CacheUtils.canUse(FeatureEnum.MAP_VR));
        AddPoiActivity page = open("外滩", 31.246, 121.497, false);
        // Seven taps from 15 stop at 21: six reach it and the seventh is clamped, with no dialog.
        tap(page, R.id.ivMapPlus, 7);
        assertEquals(21, map(page).getMapStatus().zoom, 0);
        assertTrue(Ui.dialogTexts(page).isEmpty());
        Ui.waitUntil(() -> page.findViewById(R.id.ivThumbnail).getVisibility() == View.VISIBLE);
        // Holding the panorama query keeps the lookup pending. The click still returns, one
        // request waits and no activity starts, so the lookup does not block the thread that
        // handled the click.
        standIn.hold("qt=qsdata");
        tap(page, R.id.ivThumbnail, 1);
        Ui.waitUntil(() -> standIn.waiting() == 1);
        assertNull(shadowOf(page).peekNextStartedActivity());
        // After release the answer arrives, and street view starts with the page's coordinates.
        standIn.release();
        Ui.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent street = shadowOf(page).getNextStartedActivity();
        assertEquals(BaiduStreetViewActivity.class.getName(), street.getComponent().getClassName());
        assertEquals(31.246, street.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(121.497, street.getDoubleExtra("longitude", 0), 1e-9);
    }

    /** A place at 0,0 shows the alert and still its name; a closed page takes no more events. */
    @Test
    public void placeWithoutLocationAlerts() {
        // A latitude and longitude of 0 bring up the alert dialog, while the name is still shown.
        ActivityController<AddPoiActivity> controller = controller("未知地点", 0, 0, false);
        AddPoiActivity page = controller.get();
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("抱歉，没有查到该位置的地理信息"));
        assertTrue(Ui.texts(page.getWindow().getDecorView()).contains("未知地点"));
        // After destroy, the page must no longer be registered on the default EventBus.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(page));
    }
}
