/*
 * Hosts the app's three main pages (map, discover, settings) in a ViewPager2 that a bottom tab bar
 * drives, and refills an ad banner on each resume. initView builds the fragments before the tabs,
 * so the tab listener and the page callback act on a pager that already has its pages. A tab tap
 * moves the pager without animation. The pager's page callback then moves the tab highlight and
 * restyles the status bar, which keeps the two in step. At start-up it also checks whether a
 * WeChat pay callback activity exists in the package. Back must be pressed twice within 1.5
 * seconds to leave.
 */
package com.dalnoren.duoya.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.app.common.bean.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import com.gyf.immersionbar.ImmersionBar;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.databinding.ActivityMainBinding;
import com.dalnoren.duoya.ui.activity.BaseActivity;
import com.dalnoren.duoya.ui.fragment.MapFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles, selected icons and unselected icons are matched by index, so all three arrays must
     * stay the same length as the fragment list.
     */
    private String[] mTitles = {"地图", "发现", "设置"};
    private int[] mIconUnselectIds = {
            R.mipmap.main_tab_map_nor, R.mipmap.main_tab_find_nor,
            R.mipmap.main_tab_set_nor};

    private int[] mIconSelectIds = {
            R.mipmap.main_tab_map, R.mipmap.main_tab_find,
            R.mipmap.main_tab_set};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>(); //底部导航Bar集合

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    private boolean mFlagResume;

    private void initViewPager() {
        mFragments.add(MapFragment.newInstance());
        mFragments.add(ListFragment.newInstance());
        mFragments.add(MineFragment.newInstance());

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(this);
        pagerAdapter.setFragments(mFragments);
        viewBinding.viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so all three fragments stay created while off
        // screen. Swiping is disabled, which leaves the tab bar as the only way to switch pages.
        viewBinding.viewPager.setOffscreenPageLimit(mFragments.size());
        viewBinding.viewPager.setUserInputEnabled(false);
        viewBinding.viewPager.setCurrentItem(0);
    }

    private long time;

    private void setTabLayout() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        viewBinding.tabLayout.setTabData(mTabEntities);
        viewBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Passing false jumps straight to the page without the scroll animation.
                viewBinding.viewPager.setCurrentItem(position, false);
            }
        });

        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                viewBinding.tabLayout.setCurrentTab(position);
                // The map and discover pages get a white status bar with dark icons. The settings
                // page gets a transparent bar with light icons only when getImmersionBar returns
                // true; otherwise the previous style stays.
                if (position == 1 || position == 0) {
                    ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
                } else {
                    if (getImmersionBar())
                        ImmersionBar.with(MainActivity.this).transparentStatusBar().statusBarDarkFont(false, 0f).init();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void initView() {
        initViewPager();
        setTabLayout();
        try {
            //检查是否包含微信支付回调页面
            String APPID = getPackageName() + ".wxapi.WXPayEntryActivity";
            // Only the existence of the class matters. If the package lacks
            // ...wxapi.WXPayEntryActivity, the stack trace is printed and a dialog says WeChat pay
            // has not been added yet.
            Class.forName(APPID);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            new AlertDialog.Builder(this)
                    .setMessage("还未添加微信支付")
                    .create().show();
        }
    }

    @Override
    public void onBackPressed() {
        // time starts at 0, so the first press always shows the toast. Example: a press at 10000
        // ms stores 10000. A second press at 11200 ms is 1200 ms later and closes the activity,
        // while one at 11600 ms shows the toast again and restarts the window.
        if (System.currentTimeMillis() - time > 1500) {
            time = System.currentTimeMillis();
            Toast.makeText(this, "再按一次返回退出", Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        mFlagResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad container is filled again on every resume, not only once at creation.
        adControl.showAd(viewBinding.adLinearLayout, this);
        mFlagResume = true;
    }

    /**
     * Hands ViewPager2 the fragments built in initViewPager instead of creating new ones.
     * setFragments must be called before the adapter is attached: getItemCount reports 0 for a
     * null list, and createFragment indexes the list directly.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {
        public List<Fragment> fragments;

        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
}
