/*
 * Holds typed references to a LinearLayout, a common tab layout and a ViewPager2, which a subclass
 * pulls from the inflated tree. The root and variable count go to ViewDataBinding.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the three views as passed, after the base constructor has run.
   */
  public ActivityMainBinding(Object object, View root, int variableCount,
      LinearLayout adLinearLayout, CommonTabLayout tabLayout, ViewPager2 viewPager) {
    super(object, root, variableCount);
    this.adLinearLayout = adLinearLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
