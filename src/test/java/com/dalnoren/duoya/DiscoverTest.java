/*
 * Drives the discover tab of MainActivity under Robolectric. The StandIn rule answers the app's
 * requests and lets a test hold, release and count them. Each test starts from openDiscover, which
 * leaves the activity in main and returns the tab's ListFragment. The tests then take the child
 * fragments from discover.fragments by position and read their adapters. Started activities are
 * read back through the activity's shadow, and dialogs through ShadowDialog or by fragment tag.
 */
package com.dalnoren.duoya;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoren.duoya.ui.ARListFragment;
import com.dalnoren.duoya.ui.AddressLKSearchActivity;
import com.dalnoren.duoya.ui.ForeignListFragment;
import com.dalnoren.duoya.ui.HomeTownFragment;
import com.dalnoren.duoya.ui.ListFragment;
import com.dalnoren.duoya.ui.MainActivity;
import com.dalnoren.duoya.ui.SearAddressActivity;
import com.dalnoren.duoya.ui.activity.WebActivity;
import com.szxgke.wxgqjj.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover tab (ListFragment): its four lists, paging, the search card, a spot's page and the VIP dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    /**
     * The tests below share the rule's server and its held-request counters; its orders list is
     * seeded before an account registers.
     */
    @Rule
    public StandIn standIn = new StandIn();

    private MainActivity main;

    private ListFragment openDiscover() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.getWindow().getDecorView(), "发现");
        // Clearing the started activities after the tab tap means the next getNextStartedActivity
        // in a test returns only what the test itself caused.
        shadowOf(main).clearNextStartedActivities();
        return Ui.fragment(main.getSupportFragmentManager(), ListFragment.class);
    }

    /** Each tab lists its spots, the search card follows the tab, pull-up appends the next page. */
    @Test
    public void listsSearchCardAndPaging() {
        ListFragment discover = openDiscover();
        View root = main.getWindow().getDecorView();
        // The casts rely on the pager order: indexes 0 and 2 are ARListFragment, 1 the hometown
        // list and 3 the foreign list. A reordered pager makes them throw ClassCastException.
        ARListFragment domestic = (ARListFragment) discover.fragments.get(0);
        HomeTownFragment hometown = (HomeTownFragment) discover.fragments.get(1);
        ARListFragment vr = (ARListFragment) discover.fragments.get(2);
        ForeignListFragment global = (ForeignListFragment) discover.fragments.get(3);
        // Waits for all four lists together: 21 domestic rows, 20 hometown rows, 3 AR rows and 4
        // country sections.
        Ui.waitUntil(() -> domestic.internalListAdapter.getItemCount() == 21 && hometown.adapter.getItemCount() == 20
                && vr.searTabAdapter.getItemCount() == 3 && global.foreignAdapter.getItemCount() == 4);
        assertEquals("西藏自治区拉萨市城关区", Ui.texts(vr.getView()).get(0));
        HashSet<String> countries = new HashSet<>(Arrays.asList("日本", "美国", "法国", "意大利"));
        // remove returns false for a country that is not in the set or was already removed, so
        // each section must name a different one of the four countries.
        global.sections.forEach(group -> assertTrue(countries.remove(group.countryName)));
        assertFalse(hometown.adapter.items.get(0).getName().isEmpty());
        assertEquals("我家楼下", hometown.adapter.items.get(2).getName());

        String[] tabs = {"国内街景", "家乡街景", "AR全景", "全球景点"};
        // These are the expected "type" extras, in tab order. Only the hometown tab (index 1)
        // opens SearAddressActivity; the others open AddressLKSearchActivity.
        int[] types = {1, 1, 3, 2};
        for (int i = 0; i < tabs.length; i++) {
            Ui.tap(root, tabs[i]);
            discover.getView().findViewById(R.id.cardSearch).performClick();
            Intent search = shadowOf(main).getNextStartedActivity();
            assertEquals((i == 1 ? SearAddressActivity.class : AddressLKSearchActivity.class).getName(),
                    search.getComponent().getClassName());
            assertEquals(types[i], search.getIntExtra("type", 0));
        }
        // The hometown tab's own prompt row also leads to SearAddressActivity.
        Ui.tap(root, "家乡街景");
        Ui.tap(root, "搜索我的家乡，看看家乡街景 ›");
        Ui.next(main, SearAddressActivity.class);

        RecyclerView list = hometown.getView().findViewById(R.id.recyclerView);
        // The first pull-up appends one row, so the count goes from 20 to 21 and the new row sits
        // at index 20.
        Ui.pullUp(list);
        Ui.waitUntil(() -> hometown.adapter.getItemCount() == 21);
        assertEquals("海南省海口市龙华区", hometown.adapter.items.get(20).getTitle());
        // A second pull-up must leave pageIndex at 2.
        Ui.pullUp(list);
        assertEquals(2, hometown.pageIndex);
    }

    /** A plain spot opens its page; a VIP spot leads a user without MAP_VR through the VIP, login and purchase dialogs. */
    @Test
    public void spotPageAndVipDialogs() {
        ListFragment discover = openDiscover();
        ARListFragment domestic = (ARListFragment) discover.fragments.get(0);
        Ui.waitUntil(() -> domestic.internalListAdapter.getItemCount() > 0);
        // Tapping this address opens WebActivity, showing the address and loading the spot's page
        // into its WebView.
        Ui.tap(domestic.getView(), "北京市东城区景山前街4号");
        WebActivity web = Ui.next(main, WebActivity.class);
        assertTrue(Ui.texts(web.getWindow().getDecorView()).contains("北京市东城区景山前街4号"));
        assertEquals("http://api.map3d.example/spot/1.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // This spot needs MAP_VR, so no activity starts. Instead the VIP hint appears, then the
        // login hint, each found by tag in the list fragment's child fragment manager.
        Ui.tap(domestic.getView(), "北京市海淀区新建宫门路19号");
        assertNull(shadowOf(main).getNextStartedActivity());
        Ui.tap(dialog(domestic, "DialogVipHint"), "开通VIP");
        Ui.tap(dialog(domestic, "DialogLogHintNew"), "去登录");
        // A paid order for this phone number is already in the server's orders when the account
        // registers with that number.
        StandInServer.Order order = new StandInServer.Order("WX1", "13800000000", 1);
        order.paid = true;
        standIn.server.orders.add(order);
        LoginDialog login = (LoginDialog) ShadowDialog.getLatestDialog();
        // In register mode, the test fills etPhone, etPass and etName2 with the same password and
        // ticks the checkbox before submitting with tvLogin2.
        Ui.tap(login.getWindow().getDecorView(), "注册");
        ((EditText) login.findViewById(R.id.etPhone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.etPass)).setText("123456");
        ((EditText) login.findViewById(R.id.etName2)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.tvLogin2).performClick();
        // Success shows as a LoadingDialog whose view contains the text 终身.
        Ui.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "终身") != null);

        ShadowDialog.getLatestDialog().dismiss();
        // Once the dialog is dismissed, the same spot opens its page, so the earlier tap was
        // refused only for lack of access.
        Ui.tap(domestic.getView(), "北京市海淀区新建宫门路19号");
        assertEquals("http://api.map3d.example/spot/3.html", Ui.next(main, WebActivity.class).getIntent().getStringExtra("url"));
    }

    /** Answers that come after the discover tab has gone (spots, a country's spots, the countries) are dropped. */
    @Test
    public void lateAnswersAfterLeaving() throws Exception {
        // Each path is held in turn, and the discover tab, opened in a fresh activity, is
        // destroyed while its answers wait.
        for (String late : new String[]{"spot/search", "country/list"}) {
            standIn.hold(late);
            ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
            Ui.tap(gone.get().getWindow().getDecorView(), "发现");
            // The wait ends once exactly eight spot/search requests or one country/list request
            // are held.
            Ui.waitUntil(() -> standIn.waiting() == (late.equals("spot/search") ? 8 : 1));
            // Pause, stop and destroy run before release, so each held answer arrives for a screen
            // that is gone; settle then lets them be handled.
            gone.pause().stop().destroy();
            standIn.release();
            standIn.settle();
        }
        // Any exception raised while the late answers were handled would show up in crashes.
        assertEquals(Collections.emptyList(), standIn.crashes);
    }

    /**
     * Finds the dialog fragment by tag. If none is attached, the cast yields null and getDialog
     * throws, failing the test.
     */
    private static View dialog(ARListFragment host, String tag) {
        DialogFragment dialog = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().getWindow().getDecorView();
    }
}
