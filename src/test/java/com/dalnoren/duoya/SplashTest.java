/*
 * Tests LaunchActivity. On first launch it shows a privacy dialog whose links open
 * HttpPrivacy2Activity. Accepting stores isReadPrivacy, initialises the map SDK and loads configs
 * before MainActivity starts; declining finishes the activity. Later launches skip the dialog.
 * With credentials stored in login_cache the launch logs in, and a failed login or config load
 * leaves the activity open with the FAILED snackbar.
 */
package com.dalnoren.duoya;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.InterfaceManager;
import com.dalnoren.duoya.net.util.SharePreferenceUtils;
import com.dalnoren.duoya.ui.LaunchActivity;
import com.dalnoren.duoya.ui.MainActivity;
import com.dalnoren.duoya.ui.activity.HttpPrivacy2Activity;
import com.szxgke.wxgqjj.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash screen, its privacy dialog and what it loads before MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The snackbar text shown when the start cannot complete.
     */
    private static final String FAILED = "初始化失败，请退出应用重新进入！";

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void firstLaunchAsksConsentThenLoadsConfigsAndOpensMain() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tvUserAgreement).performClick();
        // pageTitle builds the page from the started intent and reads its title, so each link is
        // checked by the page it opens.
        assertEquals("用户协议", pageTitle(shadowOf(launch).getNextStartedActivity()));
        privacy.findViewById(R.id.tvPrivacy).performClick();
        assertEquals("隐私政策", pageTitle(shadowOf(launch).getNextStartedActivity()));

        privacy.findViewById(R.id.btOpen).performClick();
        assertFalse(privacy.isShowing());
        assertTrue((Boolean) SharePreferenceUtils.get("isReadPrivacy", false));
        assertTrue(SDKInitializer.isInitialized());
        // MAPVR_CHINA_ID reading "156" marks the config load as finished.
        Ui.waitUntil(() -> "156".equals(CacheUtils.getConfig("MAPVR_CHINA_ID", null)));
        assertMainOpened(launch);

        Activity second = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The same dialog is still the latest, so the second launch showed no new privacy dialog.
        assertSame(privacy, ShadowDialog.getLatestDialog());
        assertMainOpened(second);
        assertNull(Ui.find(second.getWindow().getDecorView(), FAILED));
    }

    @Test
    public void declineClosesTheApp() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btClose).performClick();
        assertTrue(launch.isFinishing());
        // Declining stores no consent.
        assertFalse((Boolean) SharePreferenceUtils.get("isReadPrivacy", false));
    }

    /** A stored user logs in instead of the config load; a failed login or config load shows the snackbar. */
    @Test
    public void storedUserLogsInAndFailedStartShowsSnackbar() throws Exception {
        // Consent is stored up front so these launches skip the dialog; the account is registered
        // on the server with password secret.
        SharePreferenceUtils.put("isReadPrivacy", true);
        new URL(InterfaceManager.BASE_URL + "user/register?userName=13800000000&password=secret").openStream().close();
        Activity wrong = launchAs("13800000000", "wrong");
        Ui.waitUntil(() -> Ui.find(wrong.getWindow().getDecorView(), FAILED) != null);
        // wxappId stays unset when login fails.
        assertNull(CacheUtils.getConfig("wxappId", null));

        Activity right = launchAs("13800000000", "secret");
        Ui.waitUntil(() -> CacheUtils.getConfig("wxappId", null) != null);
        assertMainOpened(right);
        assertNull(Ui.find(right.getWindow().getDecorView(), FAILED));

        // With the server stopped and no stored user, the config load fails and the snackbar
        // appears.
        standIn.server.stop();
        Activity offline = launchAs("", "");
        Ui.waitUntil(() -> Ui.find(offline.getWindow().getDecorView(), FAILED) != null);
    }

    private static Activity launchAs(String userName, String password) {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, and CacheUtils.init runs after it so the cache starts from
        // these credentials.
        app.getSharedPreferences("login_cache", Context.MODE_PRIVATE).edit()
                .putString("userName", userName).putString("password", password).commit();
        CacheUtils.init(app);
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    private static String pageTitle(Intent intent) {
        Activity page = Robolectric.buildActivity(HttpPrivacy2Activity.class, intent).setup().get();
        return ((TextView) page.findViewById(R.id.tvTitle)).getText().toString();
    }

    private static void assertMainOpened(Activity launch) {
        // Waits until the launch activity finishes, then checks that it started MainActivity.
        Ui.waitUntil(launch::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }
}
