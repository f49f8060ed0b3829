/*
 * Opens the street-view screen at a latitude and longitude and checks what it does with the
 * panorama lookup answered by the StandIn rule's server. open starts a bare host activity and lets
 * BaiduStreetViewActivity.startMe build the intent. It then builds the screen from that recorded
 * intent, so the screen gets the same extras the app would pass.
 */
package com.dalnoren.duoya;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalnoren.duoya.ui.activity.BaiduStreetViewActivity;
import com.szxgke.wxgqjj.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Street view at a position. */
@RunWith(RobolectricTestRunner.class)
public class StreetViewTest {
    @Rule
    public StandIn standIn = new StandIn();

    private static ActivityController<BaiduStreetViewActivity> open(double lat, double lng) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaiduStreetViewActivity.startMe(host, lat, lng);
        return Robolectric.buildActivity(BaiduStreetViewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    /** The street-view server's panorama id for the position goes into the panorama page the web view loads. */
    @Test
    public void panoramaPageAtPosition() {
        // The web view is added to web_layout only after the lookup answers, so the test waits for
        // a child. The WebView is the first child of that child.
        ViewGroup web = open(39.91, 116.404).get().findViewById(R.id.web_layout);
        Ui.waitUntil(() -> web.getChildCount() > 0);
        WebView view = (WebView) ((ViewGroup) web.getChildAt(0)).getChildAt(0);
        // Only the ending is compared, so the panorama id must be the last parameter while the
        // rest of the URL is free to differ.
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("&pid=09002200011601081325362578N"));
    }

    /** No panorama near the position, or no answer, shows the error and no page. */
    @Test
    public void noPanoramaOrNoAnswerToasts() {
        // The server has no panorama at this position, so one toast shows and nothing is added to
        // web_layout.
        ActivityController<BaiduStreetViewActivity> none = open(39.999, 116.316);
        Ui.waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("加载街景出错", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) none.get().findViewById(R.id.web_layout)).getChildCount());
        // The first screen is ended before the server stops. Then the second screen's lookup gets
        // no answer, which must give the same text as the second toast shown.
        none.pause().stop().destroy();
        standIn.server.stop();
        open(39.91, 116.404);
        Ui.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("加载街景出错", ShadowToast.getTextOfLatestToast());
    }
}
