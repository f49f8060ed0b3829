/*
 * Checks that MainActivity's bottom tabs select pager pages and that the back key finishes the
 * activity only after two presses inside its time window.
 */
package com.dalnoren.duoya;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dalnoren.duoya.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The bottom tabs switch the pager; back twice within 1.5 s exits.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void tabsSwitchPagesAndBackTwiceExits() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle();
        View tabs = main.viewBinding.tabLayout;
        ViewPager2 pager = main.viewBinding.viewPager;
        String[] titles = {"发现", "设置", "地图"};
        // The expected pager index for each title: 发现 is page 1, 设置 page 2 and 地图 page 0.
        int[] pages = {1, 2, 0};
        for (int i = 0; i < titles.length; i++) {
            ((View) Ui.find(tabs, titles[i]).getParent().getParent()).performClick();
            Ui.idle();
            assertEquals(pages[i], pager.getCurrentItem());
        }

        main.onBackPressed();
        assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
        // 1600 ms exceeds the 1.5 s window, so the next press counts as a first press again and
        // shows a second toast instead of exiting.
        Thread.sleep(1600);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // This press falls inside the window of the previous one.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
