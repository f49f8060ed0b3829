/*
 * Robolectric tests of SearAddressActivity: its hot spot list, results that appear while typing,
 * the international search that waits for an explicit action, and hot spot taps that open a web
 * page or ask for login or VIP. open and tapFirstResult hold the waiting the tests share. Results
 * are checked through the PoiModel that a tapped row passes to AddPoiActivity.
 */
package com.dalnoren.duoya;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoren.duoya.bean.PoiModel;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.ui.AddPoiActivity;
import com.dalnoren.duoya.ui.MainActivity;
import com.dalnoren.duoya.ui.SearAddressActivity;
import com.dalnoren.duoya.ui.activity.WebActivity;
import com.szxgke.wxgqjj.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address search, its hot spots and its results. */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Builds the activity from the given intent and waits until the hot spot list has at least one
     * item, so every test starts with it loaded.
     */
    private SearAddressActivity open(Intent intent) {
        SearAddressActivity search = Robolectric.buildActivity(SearAddressActivity.class, intent).setup().get();
        RecyclerView hot = search.findViewById(R.id.rvHotSpot);
        Ui.waitUntil(() -> hot.getAdapter().getItemCount() > 0);
        return search;
    }

    /**
     * Taps the first result row, checks that it starts AddPoiActivity, and returns the PoiModel
     * sent as the mPoi extra.
     */
    private static PoiModel tapFirstResult(SearAddressActivity search) {
        RecyclerView rows = search.findViewById(R.id.rvResult);
        Ui.waitUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(AddPoiActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("mPoi");
    }

    /** From the map tab's search card: hot spots, results as you type, a result opens the place page, no match, clear. */
    @Test
    public void searchFromMapTab() {
        // The search screen is opened from the map tab's card, so the intent under test is the one
        // MainActivity builds itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle();
        main.findViewById(R.id.cardSearch).performClick();
        SearAddressActivity search = open(shadowOf(main).getNextStartedActivity());
        RecyclerView hot = search.findViewById(R.id.rvHotSpot);
        assertEquals(6, hot.getAdapter().getItemCount());
        View root = search.getWindow().getDecorView();
        EditText field = search.findViewById(R.id.etSearch);
        // Typing alone starts the search here; no button is pressed before the results are read.
        field.setText("北京");
        PoiModel poi = tapFirstResult(search);
        assertEquals("天安门广场", poi.getName());
        assertEquals(116.404, poi.getLongitude(), 1e-9);
        assertFalse(poi.isWorld());
        assertTrue(Ui.texts(root).contains("北京大学"));
        // While results are shown the hot spot list is hidden; clearing the field below brings it
        // back and hides the empty view.
        assertEquals(View.GONE, hot.getVisibility());
        field.setText("火星");
        // A query with no match shows emptyView and hides the whole result layout.
        Ui.waitUntil(() -> search.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.resultLayout).getVisibility());
        search.findViewById(R.id.ivClear).performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.VISIBLE, hot.getVisibility());
    }

    /** Type 2 searches abroad, only on the search button or the keyboard action. */
    @Test
    public void internationalSearchOnAction() {
        // Type 2 makes the screen search abroad, and the place it returns has isWorld set.
        SearAddressActivity search = open(new Intent().putExtra("type", 2));
        EditText field = search.findViewById(R.id.etSearch);
        field.setText("巴黎");
        // Nothing has appeared after typing; in this mode the search waits for the tvSearchs
        // button.
        assertNull(ShadowDialog.getLatestDialog());
        search.findViewById(R.id.tvSearchs).performClick();
        PoiModel poi = tapFirstResult(search);
        assertEquals("埃菲尔铁塔", poi.getName());
        assertTrue(poi.isWorld());
        field.setText("东京");
        // The keyboard's done action starts the search just as the button does.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Ui.waitUntil(() -> Ui.find(search.getWindow().getDecorView(), "东京塔") != null);
    }

    /** A hot spot opens its page; a VIP spot asks a guest to log in and a logged-in user to unlock VIP. */
    @Test
    public void hotSpotsOpenPageOrVipDialogs() {
        SearAddressActivity search = open(new Intent());
        RecyclerView hot = search.findViewById(R.id.rvHotSpot);
        // Position 0 is a free spot, so it opens WebActivity with the spot's page as the url
        // extra.
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.map3d.example/spot/1.html", page.getStringExtra("url"));
        // Position 2 is a VIP spot: for a guest nothing starts, and a dialog asks them to log in.
        hot.findViewHolderForAdapterPosition(2).itemView.performClick();
        Ui.idle();
        assertNull(shadowOf(search).getNextStartedActivity());
        assertTrue(Ui.dialogTexts(search).contains("该功能需要登录后才能使用，是否现在登录？"));
        // Writing only a user name into login_cache and calling CacheUtils.init again is enough
        // for the same spot to ask for VIP instead of login.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_cache", 0).edit()
                .putString("userName", "13800000000").commit();
        CacheUtils.init(RuntimeEnvironment.getApplication());
        hot.findViewHolderForAdapterPosition(2).itemView.performClick();
        Ui.idle();
        assertTrue(Ui.dialogTexts(search).contains("当前无法操作，请先解锁VIP会员"));
    }
}
