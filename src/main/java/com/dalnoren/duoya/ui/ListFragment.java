/*
 * Hosts four list tabs in a ViewPager under a tab strip, plus a search card that opens the search
 * screen matching the current tab. initViews builds the pages in a fixed order: ARListFragment
 * type 1, HomeTownFragment, ARListFragment type 3, then ForeignListFragment. MyPagerAdapter2
 * serves these pages by position. The search card is visible only when CacheUtils.isNeedPay() is
 * true.
 */
package com.dalnoren.duoya.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.databinding.FragmentListNewBinding;
import com.dalnoren.duoya.net.CacheUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class ListFragment extends BaseFragment<FragmentListNewBinding> {
    /**
     * Filled once in initViews. Its order must match titles and the position switch in
     * onSearchClick.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * One title per tab, in the same order as fragments.
     */
    public String[] titles = {"国内街景", "家乡街景", "AR全景", "全球景点"};

    public static ListFragment newInstance() {
        ListFragment fragment = new ListFragment();

        Bundle extras = new Bundle();
        extras.putBoolean("isSearchWorld", false);
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_list_new;
    }

    @Override
    public void initViews() {
        binding.cardSearch.setOnClickListener(this::onSearchClick);
        // Positions: 0 is type 1, 1 is the home-town list, 2 is type 3, 3 is the foreign list.
        fragments.add(ARListFragment.newInstance(1));
        fragments.add(HomeTownFragment.newInstance());
        fragments.add(ARListFragment.newInstance(3));
        fragments.add(ForeignListFragment.newInstance());
        MyPagerAdapter2 adapter = new MyPagerAdapter2(getChildFragmentManager(), fragments);
        //viewpager加载adapter

        binding.pager.setAdapter(adapter);

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        // The tab strip labels pages by index, so titles must have one entry per page.
        binding.tabLayout.setViewPager(binding.pager, titles);
        // A limit of 4 keeps every page's view alive, so switching tabs does not rebuild them.
        binding.pager.setOffscreenPageLimit(4);
        binding.cardSearch.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.INVISIBLE);
    }

    private void onSearchClick(View v) {
        int currentItem = binding.pager.getCurrentItem();
        // Mapping: tab 0 gives 1, tab 1 gives 0, tab 2 keeps the default 3, tab 3 gives 2, and any
        // other index gives 0.
        int searchType = 3;
        switch (currentItem) {
            case 0:
                searchType = 1;
                break;
            case 1:
                searchType = 0;
                break;
            case 2:
                break;
            case 3:
                searchType = 2;
                break;
            default:
                searchType = 0;
                break;
        }
        // Type 0 opens SearAddressActivity with 1, the screen HomeTownFragment's search also uses;
        // every other type goes to AddressLKSearchActivity.
        if (searchType != 0) {
            AddressLKSearchActivity.startIntent(requireActivity(), searchType);
        } else {
            SearAddressActivity.startIntent(requireActivity(), 1);
        }
    }

    public static class MyPagerAdapter2 extends FragmentPagerAdapter {
        public List<Fragment> fragments;
        // 重写构造方法，用来绑定Fragment以及FragmentManager之间的关系

        public MyPagerAdapter2(FragmentManager fm, List<Fragment> fragments) {
            // The single-argument FragmentPagerAdapter constructor is deprecated, which is why the
            // class carries the deprecation suppression.
            super(fm);
            // The list is stored by reference, so it must be filled before the pager asks for
            // items.
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count is fixed at 4 whatever the list size, and getItem indexes the list
            // directly, so the list needs at least four entries.
            return 4;
        }
    }

}
