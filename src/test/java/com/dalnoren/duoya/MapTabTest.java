/*
 * Tests the map tab, MapFragment, found as pager fragment "f0". start sets the device location and
 * GPS state, registers the test on the default EventBus so onPosition counts PositionEvents, then
 * builds MainActivity. The tests click the fragment's binding views and check the BaiduMap's
 * status, type and overlays, the fragment's child dialogs and the activities started from main.
 * VIP access is set up by registering, paying an order on the server and logging in until
 * CacheUtils grants MAP_VR.
 */
package com.dalnoren.duoya;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.dalnoren.duoya.bean.PoiModel;
import com.dalnoren.duoya.bean.event.PositionEvent;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.InterfaceManager;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.ui.MagneticActivity;
import com.dalnoren.duoya.ui.MainActivity;
import com.dalnoren.duoya.ui.SearAddressActivity;
import com.dalnoren.duoya.ui.SouthGActivity;
import com.dalnoren.duoya.ui.activity.BaiduStreetViewActivity;
import com.dalnoren.duoya.ui.activity.RadarActivity;
import com.dalnoren.duoya.ui.activity.SurveyingAndMappingActivity;
import com.dalnoren.duoya.ui.fragment.MapFragment;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.szxgke.wxgqjj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map tab - the fix, the map buttons, the VIP zoom gate, street view, the GPS dialog,
 * the tools drawer and the search card.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTabTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Counts the PositionEvents posted since start registered this test; the tests wait for it to
     * reach 1 and then 2.
     */
    private int positionEvents;
    private MainActivity main;
    private MapFragment map;

    @Subscribe
    public void onPosition(PositionEvent event) {
        positionEvents++;
    }

    @Test
    public void fixCentresMapAndStreetViewFollowsThePanoramaLookup() throws Exception {
        start(true, 39.91, 116.404);
        // Both the event and the panorama lookup must be done, since panoramaStatus stays null
        // until the lookup answers.
        Ui.waitUntil(() -> positionEvents == 1 && map.panoramaStatus != null);
        MapStatus status = map.baiduMap.getMapStatus();
        assertEquals(39.91, status.target.latitude, 1e-6);
        assertEquals(116.404, status.target.longitude, 1e-6);
        assertEquals(15, status.zoom, 0);
        // The map keeps its overlays in a private field, which is read by reflection to count
        // markers.
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        assertEquals(1, ((List<?>) overlays.get(map.baiduMap)).size());
        // The position is also stored on the application as a PoiModel named 我的位置.
        PoiModel poi = MyBaseApplication.getInstance().getPoiModel();
        assertEquals("我的位置", poi.getName());
        assertEquals(116.404, poi.getLongitude(), 1e-6);
        map.binding.ivPanorama.performClick();
        assertEquals(39.91, assertStarted(BaiduStreetViewActivity.class).getDoubleExtra("latitude", 0), 1e-6);

        // Moving to 30.5, 100.5 and pressing my-location posts a second event. A panoramaStatus of
        // 0 there means no panorama.
        Ui.locate(true, 30.5, 100.5);
        map.binding.ivMyLocation.performClick();
        assertEquals("已移动到当前位置", ShadowToast.getTextOfLatestToast());
        Ui.waitUntil(() -> positionEvents == 2 && map.panoramaStatus == 0);
        assertEquals(30.5, map.baiduMap.getMapStatus().target.latitude, 1e-6);
        // There is still one overlay after the second position, so the old marker is replaced
        // rather than added to.
        assertEquals(1, ((List<?>) overlays.get(map.baiduMap)).size());
        map.binding.ivPanorama.performClick();
        assertEquals("当前暂无街景", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Zoom buttons within 4..21, the VIP gate past 17 (not for a VIP) and the map-type dialog. */
    @Test
    public void zoomGateAndMapTypes() throws Exception {
        start(true, 31.246, 121.497);
        Ui.waitUntil(() -> map.baiduMap.getMapStatus().zoom == 15);
        // From 15, eleven clicks reach the minimum of 4 and the twelfth leaves the zoom there.
        for (int i = 0; i < 12; i++) {
            map.binding.ivMapMinus.performClick();
            Ui.idle();
        }
        assertEquals(4, map.baiduMap.getMapStatus().zoom, 0);
        zoomInTo(17);
        // For a user without MAP_VR, going past 17 sends the map back to 15 and opens the VIP
        // circle dialog.
        map.binding.ivMapPlus.performClick();
        Ui.idle();
        assertEquals(15, map.baiduMap.getMapStatus().zoom, 0);
        List<Fragment> dialogs = map.getChildFragmentManager().getFragments();
        assertTrue(dialogs.get(0) instanceof BaseCircleDialog);
        assertTrue(Ui.texts(dialogs.get(0).requireView()).contains("继续放大地图，请解锁VIP会员"));
        // Cancelling removes the dialog, which the empty-fragment check after the VIP zoom relies
        // on.
        Ui.click(dialogs.get(0).requireView(), "取消");

        // open registers the account and creates order 0 directly on the server. Marking the order
        // paid before login lets the login grant MAP_VR.
        open("user/register?userName=13900000000&password=pw");
        open("order/create?userName=13900000000&productId=3");
        standIn.server.orders.get(0).paid = true;
        InterfaceManager.LoginInterface.Login("13900000000", "pw");
        Ui.waitUntil(() -> CacheUtils.canUse(FeatureEnum.MAP_VR));
        zoomInTo(21);
        // At 21, the map's maximum, a further click neither zooms nor opens the dialog.
        map.binding.ivMapPlus.performClick();
        Ui.idle();
        assertEquals(21, map.baiduMap.getMapStatus().zoom, 0);
        assertTrue(map.getChildFragmentManager().getFragments().isEmpty());

        // Each row holds the dialog button, the expected map type, and 1 when traffic should be
        // on. The second row shows that satellite turns traffic off, and the third gives normal
        // without traffic.
        int[][] types = {{R.id.imgAlg2, BaiduMap.MAP_TYPE_NORMAL, 1}, {R.id.imgAlg3, BaiduMap.MAP_TYPE_SATELLITE, 0},
                {R.id.imgAlg1, BaiduMap.MAP_TYPE_NORMAL, 0}};
        for (int[] type : types) {
            map.binding.ivMapType.performClick();
            ShadowDialog.getLatestDialog().findViewById(type[0]).performClick();
            assertEquals(type[1], map.baiduMap.getMapType());
            assertEquals(type[2] == 1, map.baiduMap.isTrafficEnabled());
        }
    }

    @Test
    public void gpsOffShowsTheGpsDialog() {
        // With GPS off, the fragment's first child fragment is the GPS dialog.
        start(false, 39.9087, 116.3975);
        View dialog = map.getChildFragmentManager().getFragments().get(0).requireView();
        assertTrue(Ui.texts(dialog).contains("您的GPS未打开，某些功能不能使用，请打开GPS"));
        Ui.click(dialog, "打开");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Clicking tvClickMap while GPS is off starts nothing and adds no second dialog.
        map.binding.tvClickMap.performClick();
        Ui.idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(1, map.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void toolsDrawerAndSearchCardOpenTheirScreens() {
        start(true, 39.9087, 116.3975);
        View root = map.requireView();
        Ui.click(root, "工具");
        DrawerLayout drawer = map.binding.drawerLayout;
        // computeScroll advances the drawer's settling on each check until the drawer reports open
        // at the END edge.
        Ui.waitUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END);
        });
        Ui.click(root, "指南针");
        assertStarted(SouthGActivity.class);
        Ui.click(root, "磁场检测");
        assertStarted(MagneticActivity.class);
        Ui.click(root, "距离测量");
        assertStarted(SurveyingAndMappingActivity.class);
        map.binding.ivRadar.performClick();
        assertStarted(RadarActivity.class);
        assertEquals(View.VISIBLE, map.binding.cardSearch.getVisibility());
        map.binding.cardSearch.performClick();
        assertStarted(SearAddressActivity.class);
    }

    /**
     * The location is set and the subscriber registered before the activity is built, so the first
     * PositionEvent is counted. "f0" is the tag ViewPager2's FragmentStateAdapter gives the
     * fragment with item id 0.
     */
    private void start(boolean gps, double latitude, double longitude) {
        Ui.locate(gps, latitude, longitude);
        EventBus.getDefault().register(this);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle();
        map = (MapFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
    }

    private void zoomInTo(float zoom) {
        // Clicks plus until the zoom reaches at least the target; from 15, zoomInTo(17) takes two
        // clicks.
        while (map.baiduMap.getMapStatus().zoom < zoom) {
            map.binding.ivMapPlus.performClick();
            Ui.idle();
        }
    }

    private static void open(String path) throws Exception {
        // Calls a server endpoint directly and ignores the body; only the request's effect on the
        // server matters.
        new URL(InterfaceManager.BASE_URL + path).openStream().close();
    }

    private Intent assertStarted(Class<?> screen) {
        // Pops the next started intent. If none was started, the null intent throws and fails the
        // test.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
