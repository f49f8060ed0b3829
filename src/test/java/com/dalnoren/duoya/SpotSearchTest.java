/*
 * Drives the spot search screen, which is reached from the discover tab of MainActivity, under
 * Robolectric. A StandIn rule sends the app's http requests to its local server. openSearch
 * switches to a sub-tab and clicks that list's search card to open the screen. search then sets a
 * keyword, clicks the search text and hands back the result list once the latest dialog has
 * closed. The tests check item counts, paging and which layouts are visible, so they depend on
 * what that server answers.
 */
package com.dalnoren.duoya;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoren.duoya.ui.AddressLKSearchActivity;
import com.dalnoren.duoya.ui.ListFragment;
import com.dalnoren.duoya.ui.MainActivity;
import com.dalnoren.duoya.ui.activity.WebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.szxgke.wxgqjj.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The spot search (AddressLKSearchActivity) opened from the discover tab's search card.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotSearchTest {
    /**
     * Each test gets its own server and proxy settings, and after each test the rule clears the
     * EventBus subscribers the screens registered.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * JUnit makes a new instance for each test, so this starts null in every test and is then
     * reused by later openSearch calls in the same test.
     */
    private MainActivity main;

    /**
     * Only the first call builds MainActivity and taps the discover tab. Clearing the started
     * activities there means the intent Ui.next later takes is the one the search card starts.
     * Later calls only switch the sub-tab on the same main screen.
     */
    private AddressLKSearchActivity openSearch(String tab) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Ui.tap(main.getWindow().getDecorView(), "发现");
            shadowOf(main).clearNextStartedActivities();
        }
        Ui.tap(main.getWindow().getDecorView(), tab);
        Ui.fragment(main.getSupportFragmentManager(), ListFragment.class).getView().findViewById(R.id.cardSearch).performClick();
        return Ui.next(main, AddressLKSearchActivity.class);
    }

    /**
     * The keyword is set directly on the field rather than typed. Ui.click idles the looper so the
     * request starts, and the wait lets the network thread answer and the dialog close. Every
     * search on a screen returns the same RecyclerView.
     */
    private static RecyclerView search(AddressLKSearchActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.etSearch)).setText(keyword);
        Ui.click(screen.getWindow().getDecorView(), "搜索");
        Ui.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen.findViewById(R.id.recyclerView);
    }

    /**
     * Only the view's own visibility is read, not its parents', so a visible view inside a hidden
     * parent still counts.
     */
    private static boolean shows(AddressLKSearchActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A keyword search pages on pull-up, an unmatched one shows the empty view, clearing restores the default view. */
    @Test
    public void searchPagesEmptyAndClear() {
        AddressLKSearchActivity screen = openSearch("全球景点");
        assertTrue(Ui.texts(screen.getWindow().getDecorView()).contains("全球街景"));
        assertTrue(shows(screen, R.id.defaultLayout));
        RecyclerView list = search(screen, "日本");
        // The first page holds 20 items. One pull-up brings the total to 21, so the next page has
        // a single item.
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(shows(screen, R.id.resultHeader));
        Ui.pullUp(list);
        Ui.waitUntil(() -> list.getAdapter().getItemCount() == 21);
        Ui.pullUp(list);
        // The second pull-up must end with the refresh layout back in None without adding items,
        // since the list stays at 21.
        Ui.waitUntil(() -> ((SmartRefreshLayout) list.getParent()).getState() == RefreshState.None);
        assertEquals(21, list.getAdapter().getItemCount());
        assertTrue(shows(screen, R.id.resultLayout) && !shows(screen, R.id.emptyView));

        // A keyword with no match swaps the result layout for the empty view.
        search(screen, "无此景点");
        assertTrue(shows(screen, R.id.emptyView) && !shows(screen, R.id.resultLayout));
        // The clear icon both empties the field and brings back the default layout in place of the
        // empty view.
        screen.findViewById(R.id.ivClear).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.etSearch)).getText().toString());
        assertTrue(shows(screen, R.id.defaultLayout) && !shows(screen, R.id.emptyView));
    }

    /** The type picks the spots' tag; a VIP result asks for VIP, a plain one opens its page. */
    @Test
    public void typePicksTagAndVipGate() {
        AddressLKSearchActivity domestic = openSearch("国内街景");
        // The count of 3 depends on which spots the server tags for the type this tab searches
        // with.
        assertEquals(3, search(domestic, "北京").getAdapter().getItemCount());

        AddressLKSearchActivity vr = openSearch("AR全景");
        assertTrue(Ui.texts(vr.getWindow().getDecorView()).contains("VR全景"));
        RecyclerView vrList = search(vr, "VR");
        // Ui.tap finds rows by the text they show, so the test first waits for a row to show its
        // text.
        Ui.waitUntil(() -> Ui.find(vrList, "广西壮族自治区桂林市") != null);
        assertEquals(3, vrList.getAdapter().getItemCount());
        Ui.tap(vrList, "西藏自治区拉萨市城关区");
        // A VIP-only spot starts no activity; a DialogFragment with the VIP message shows instead.
        assertNull(shadowOf(vr).getNextStartedActivity());
        View vip = Ui.fragment(vr.getSupportFragmentManager(), DialogFragment.class).getDialog().getWindow().getDecorView();
        assertTrue(Ui.texts(vip).contains("当前无法操作，请先解锁VIP会员"));
        // A plain spot opens WebActivity with the spot's page address in the "url" extra.
        Ui.tap(vrList, "湖南省张家界市武陵源区");
        assertEquals("http://api.map3d.example/spot/11.html", Ui.next(vr, WebActivity.class).getIntent().getStringExtra("url"));
    }
}
