/*
 * Robolectric tests of the country screens: from the global section of the discover tab to
 * CTabActivity, then to a country's paged spots in OutCountryLiActivity, and on to
 * CountrySubActivity and InternalListActivity. checked reads which countries CTabActivity marks as
 * selected, and pagedSpots checks that a list loads a first page of 20 and exactly one more item
 * on pulling up. Requests are held, failed or released through the standIn rule, to test a failed
 * page and an answer that arrives after its activity is destroyed.
 */
package com.dalnoren.duoya;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.InterfaceManager;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.SysConfigEnum;
import com.dalnoren.duoya.ui.AddressLKSearchActivity;
import com.dalnoren.duoya.ui.CTabActivity;
import com.dalnoren.duoya.ui.ForeignListFragment;
import com.dalnoren.duoya.ui.ListFragment;
import com.dalnoren.duoya.ui.MainActivity;
import com.dalnoren.duoya.ui.OutCountryLiActivity;
import com.dalnoren.duoya.ui.activity.CountrySubActivity;
import com.dalnoren.duoya.ui.activity.InternalListActivity;
import com.dalnoren.duoya.ui.adapters.OutAdd2Adapter;
import com.dalnoren.duoya.ui.fragment.InternalListLeftFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.szxgke.wxgqjj.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The countries (CTabActivity), a country's spots (OutCountryLiActivity, CountrySubActivity) and InternalListActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CountriesTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * A country counts as checked when the text view showing its name is drawn in white; the
     * result keeps the order of dataAll.
     */
    private static List<String> checked(CTabActivity screen) {
        List<String> names = new ArrayList<>();
        screen.dataAll.forEach(country -> {
            if (Ui.find(screen.getWindow().getDecorView(), country.getName()).getCurrentTextColor() == Color.WHITE) {
                names.add(country.getName());
            }
        });
        return names;
    }

    /**
     * After a first page of 20 spots, one pull-up must bring the count to exactly 21 and return
     * the refresh layout to RefreshState.None, which shows loading has ended. The same list is
     * returned for further checks.
     */
    private static RecyclerView pagedSpots(RecyclerView list) {
        Ui.waitUntil(() -> list.getAdapter().getItemCount() == 20);
        Ui.pullUp(list);
        Ui.waitUntil(() -> list.getAdapter().getItemCount() == 21
                && ((SmartRefreshLayout) list.getParent()).getState() == RefreshState.None);
        return list;
    }

    /** A country's "更多" opens the countries grid with it checked; 确定 pages the chosen country's spots, a failed page again. */
    @Test
    public void countriesToCountrySpots() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main.getWindow().getDecorView(), "发现");
        Ui.tap(main.getWindow().getDecorView(), "全球景点");
        ListFragment discover = Ui.fragment(main.getSupportFragmentManager(), ListFragment.class);
        ForeignListFragment global = (ForeignListFragment) discover.fragments.get(3);
        Ui.waitUntil(() -> global.foreignAdapter.getItemCount() > 0);
        // Older started activities are cleared, so the next one read is the one opened by "更多".
        shadowOf(main).clearNextStartedActivities();
        Ui.tap(global.getView(), "更多");
        CTabActivity countries = Ui.next(main, CTabActivity.class);
        Ui.waitUntil(() -> countries.dataAll != null);
        Ui.idle();
        // On arrival only the first section's country is checked; tapping 日本 then leaves it as the
        // only one checked.
        assertEquals(Collections.singletonList(global.sections.get(0).countryName), checked(countries));
        Ui.tap(countries.getWindow().getDecorView(), "日本");
        assertEquals(Collections.singletonList("日本"), checked(countries));

        countries.findViewById(R.id.tvOkToolBarText).performClick();
        OutCountryLiActivity spots = Ui.next(countries, OutCountryLiActivity.class);
        // The first text on the spots screen is the chosen country's name.
        assertEquals("日本", Ui.texts(spots.getWindow().getDecorView()).get(0));
        RecyclerView list = spots.findViewById(R.id.recyclerView);
        Ui.waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // The request for the second page (pageIndex=1) is held and then failed once it is
        // waiting. The layout must return to RefreshState.None, and a later pull-up must still
        // load the page.
        standIn.hold("pageIndex=1");
        Ui.pullUp(list);
        Ui.waitUntil(() -> standIn.waiting() == 1);
        standIn.fail();
        Ui.waitUntil(() -> ((SmartRefreshLayout) list.getParent()).getState() == RefreshState.None);
        pagedSpots(list);

        // OutAdd2Adapter is also tested on its own: after setItems(null), addItems still works and
        // gives one item.
        OutAdd2Adapter adapter = new OutAdd2Adapter(vo -> {
        });
        adapter.setItems(null);
        adapter.addItems(Collections.singletonList(new ScenicSpotVO()));
        assertEquals(1, adapter.getItemCount());
    }

    /**
     * InternalListActivity opens on the tab asked for, pages its domestic list and drops an answer that comes after
     * it has gone; CountrySubActivity pages a country's spots, China's as domestic.
     */
    @Test
    public void internalListAndCountrySub() throws Exception {
        InterfaceManager.LoginInterface.loadConfigs();
        // The test waits until the MAPVR_CHINA_ID config reads 156 before opening any screen.
        Ui.waitUntil(() -> CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID) == 156);
        CTabActivity countries = Robolectric.buildActivity(CTabActivity.class).setup().get();
        Ui.waitUntil(() -> countries.dataAll != null);
        Ui.idle();
        // Opened directly, with no country passed, CTabActivity checks none.
        assertEquals(Collections.emptyList(), checked(countries));

        InternalListActivity.startIntent(countries, 1);
        InternalListActivity internal = Ui.next(countries, InternalListActivity.class);
        View root = internal.getWindow().getDecorView();
        Ui.waitUntil(() -> Ui.find(root, "北京市东城区景山前街4号") != null && Ui.find(root, "意大利罗马") != null);
        // The first three texts are the title and the two tab names, and the pager opens on tab 1,
        // as passed to startIntent.
        assertEquals(Arrays.asList("发现景点", "国内景点", "国外景点"), Ui.texts(root).subList(0, 3));
        assertEquals(1, ((ViewPager2) internal.findViewById(R.id.viewPager)).getCurrentItem());
        internal.findViewById(R.id.ivRightImage).performClick();
        // The search icon opens AddressLKSearchActivity with type 2.
        assertEquals(2, Ui.next(internal, AddressLKSearchActivity.class).getIntent().getIntExtra("type", 0));
        Ui.tap(root, "按国家查看全球街景 ›");
        Ui.next(internal, CTabActivity.class);
        Ui.tap(root, "国内景点");
        pagedSpots(Ui.fragment(internal.getSupportFragmentManager(), InternalListLeftFragment.class).requireView()
                .findViewById(R.id.recyclerView));
        // With search requests held, a second InternalListActivity is built and then destroyed
        // while two requests are waiting. Releasing them afterwards must record no crashes.
        standIn.hold("spot/search");
        ActivityController<InternalListActivity> gone = Robolectric.buildActivity(InternalListActivity.class).setup();
        Ui.waitUntil(() -> standIn.waiting() == 2);
        gone.pause().stop().destroy();
        standIn.release();
        standIn.settle();
        assertEquals(Collections.emptyList(), standIn.crashes);

        // dataAll entry 1 opens with the title 日本街景 and pages its spots like the other lists.
        // Entry 0 shows 中国街景, with a spot from the domestic list.
        CountrySubActivity.startIntent(countries, countries.dataAll.get(1));
        CountrySubActivity japan = Ui.next(countries, CountrySubActivity.class);
        assertEquals("日本街景", Ui.texts(japan.getWindow().getDecorView()).get(0));
        assertNotNull(Ui.find(pagedSpots(japan.findViewById(R.id.recyclerView)), "日本栃木县"));
        CountrySubActivity.startIntent(countries, countries.dataAll.get(0));
        CountrySubActivity china = Ui.next(countries, CountrySubActivity.class);
        Ui.waitUntil(() -> Ui.find(china.getWindow().getDecorView(), "北京市延庆区八达岭") != null);
        assertEquals("中国街景", Ui.texts(china.getWindow().getDecorView()).get(0));
    }
}
