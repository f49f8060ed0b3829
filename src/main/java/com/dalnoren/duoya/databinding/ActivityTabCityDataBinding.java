/*
 * Holds final references to an ad LinearLayout, a RecyclerView and a SmartRefreshLayout, each
 * assigned once by the constructor. The three differ in type, so the compiler enforces the
 * argument order.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityTabCityDataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityTabCityDataBinding(Object object, View root, int variableCount,
      LinearLayout adLinearLayout, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(object, root, variableCount);
    this.adLinearLayout = adLinearLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
