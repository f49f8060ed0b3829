/*
 * Tests the pages reached from the settings tab. Each page is opened by tapping its entry in
 * MainActivity, then building the activity named by the started intent with that same intent. Web
 * pages are checked through the WebView's last loaded URL and about through its visible texts.
 * Feedback is checked through its input limit, its empty-text hint and its delayed close.
 */
package com.dalnoren.duoya;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dalnoren.duoya.ui.MainActivity;
import com.szxgke.wxgqjj.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the settings tab: the agreement and privacy pages, feedback, about.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @Rule
    public StandIn standIn = new StandIn();

    private MainActivity main;

    @Before
    public void settingsTab() {
        main = Ui.settingsTab();
    }

    private Activity open(String entry) throws Exception {
        Ui.tap(main.getWindow().getDecorView(), entry);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The started intent is only recorded, so the screen is built here from its class name and
        // given the same intent, which keeps its extras.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static String page(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The agreement and privacy pages load their pages; about shows the app name and the QQ from the manifest. */
    @Test
    public void agreementPrivacyAbout() throws Exception {
        Activity agreement = open("用户协议");
        assertNotNull(Ui.find(agreement.getWindow().getDecorView(), "用户协议"));
        assertEquals("file:///android_asset/user_agreement.html", page(agreement));
        // Opening the asset shows that the file behind the loaded URL exists, since open throws if
        // it does not.
        agreement.getAssets().open("user_agreement.html").close();
        Activity privacy = open("隐私政策");
        assertNotNull(Ui.find(privacy.getWindow().getDecorView(), "隐私政策"));
        // The privacy URL carries the app name, company and contact number as query parameters.
        assertEquals("http://privacy.example/policy.html?n=三维街景地图&gs=示例科技有限公司&qq=10000", page(privacy));
        List<String> about = Ui.texts(open("关于我们").getWindow().getDecorView());
        assertTrue(about.toString(), about.containsAll(Arrays.asList("三维街景地图", "客服QQ：10000")));
    }

    /** Feedback: empty text is refused, text stops at 200 characters, submitting thanks and closes. */
    @Test
    public void feedback() throws Exception {
        Activity feedback = open("投诉意见");
        View screen = feedback.getWindow().getDecorView();
        Ui.click(screen, "提交");
        assertNotNull(Ui.find(screen, "请输入内容"));
        EditText text = feedback.findViewById(R.id.etContent);
        // This is 250 copies of one character, of which the field keeps only 200.
        text.setText(new String(new char[250]).replace('\0', '好'));
        assertEquals(200, text.length());
        Ui.click(screen, "提交");
        // Submitting does not close the screen at once; after two seconds of main-looper time the
        // success toast shows and the activity finishes.
        assertFalse(feedback.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("提交成功", Ui.toast());
        assertTrue(feedback.isFinishing());
    }
}
