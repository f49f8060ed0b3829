/*
 * Abstract binding base holding final references to a layout's search card, ViewPager and sliding
 * tab strip, set once by the constructor.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public abstract class FragmentListNewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Parameters follow field order (card, pager, tab layout), so a subclass must pass the views in
   * that order.
   */
  public FragmentListNewBinding(Object object, View root, int variableCount,
      CardView cardSearch, ViewPager pager, SlidingTabLayout tabLayout) {
    super(object, root, variableCount);
    this.cardSearch = cardSearch;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }
}
