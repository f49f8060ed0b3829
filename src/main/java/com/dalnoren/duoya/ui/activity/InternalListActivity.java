/*
 * Hosts two swipeable pages, domestic and foreign scenic spots, under a tab bar, opening on the
 * page index passed to startIntent. Tab taps move the ViewPager2 and page changes move the tab
 * highlight, so both stay in step either way. The title bar's search icon opens a search screen
 * numbered after the current page. Each resume shows an ad in the layout's ad container.
 */
package com.dalnoren.duoya.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.listener.OnTabSelectListener;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.databinding.ActivityInternalListBinding;
import com.dalnoren.duoya.ui.AddressLKSearchActivity;
import com.dalnoren.duoya.ui.fragment.InternalListLeftFragment;
import com.dalnoren.duoya.ui.fragment.InternalListRightFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：国内外景点列表
 */
public class InternalListActivity extends BaseActivity<ActivityInternalListBinding> {
    @Override
    public boolean isUserEvent() {
        return false;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    /**
     * startPage is a pager index: 0 opens the domestic page and 1 the foreign one; it travels
     * under the "type" key.
     */
    public static void startIntent(Context context, int startPage) {
        Intent intent = new Intent(context, InternalListActivity.class);
        intent.putExtra("type", startPage);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_internal_list;
    }

    /**
     * Shared with the adapter by reference; list order is page order and must match the titles
     * array.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private int startPage;

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            startPage = getIntent().getIntExtra("type", 0);
        }
        String[] titles = {"国内景点", "国外景点"};
        setTitle("发现景点");
        setRightImage(R.mipmap.ic_search);
        viewBinding.tabLayout.setTabData(titles);
        // The onTabSelect override moves the pager to the given position. The page callback below keeps the
        // tabs in step when the user swipes.
        viewBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                viewBinding.viewPager.setCurrentItem(position);
            }
        });

        // Adding in this order makes page 0 the domestic fragment and page 1 the foreign one,
        // matching titles[0] and titles[1].
        mFragments.add(InternalListLeftFragment.newInstance(1));
        mFragments.add(InternalListRightFragment.newInstance(2));
        MyPagerAdapter adapter = new MyPagerAdapter(this);
        adapter.setFragments(mFragments);
        viewBinding.viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs never
        // recreates a page.
        viewBinding.viewPager.setOffscreenPageLimit(2);
        // Pager and tab bar are both set to the same index here because the page callback that
        // syncs them is registered only afterwards.
        viewBinding.viewPager.setCurrentItem(startPage);
        viewBinding.tabLayout.setCurrentTab(startPage);
        //注册回调接口
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // After a tab tap, the pager change fires this too and reselects the tab already
                // shown; after a swipe it is the only thing updating the tab bar.
                viewBinding.tabLayout.setCurrentTab(position);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adContainer, this);
    }

    @Override
    public void onRightImageClick(View v) {
        super.onRightImageClick(v);
        // Sends a 1-based number: page 0 gives 1 and page 1 gives 2, the same values passed to the
        // fragments' newInstance.
        AddressLKSearchActivity.startIntent(this, viewBinding.viewPager.getCurrentItem() + 1);
    }

    /**
     * Serves prebuilt fragments from a list instead of constructing them; getItemCount is 0 until
     * setFragments runs, so it must be called before setAdapter, as initView does.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {
        public List<Fragment> fragments;

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position indexes straight into the list; it stays in range because ViewPager2 only
            // asks for positions below getItemCount.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
}
