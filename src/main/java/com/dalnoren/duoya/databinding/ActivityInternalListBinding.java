/*
 * Holds typed references to a FrameLayout, a segmented tab layout and a ViewPager2, all taken from
 * the inflated tree by a subclass. The root and variable count go to ViewDataBinding.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SegmentTabLayout;

public abstract class ActivityInternalListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the three views exactly as passed, after the base constructor has run.
   */
  public ActivityInternalListBinding(Object object, View root, int variableCount,
      FrameLayout adContainer, SegmentTabLayout tabLayout, ViewPager2 viewPager) {
    super(object, root, variableCount);
    this.adContainer = adContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
