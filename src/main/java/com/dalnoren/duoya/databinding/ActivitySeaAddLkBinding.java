/*
 * Holds final references to ten views of a search layout, each assigned once by the constructor so
 * callers reach them without id lookups. They are an EditText with a clear ImageView, a TextView
 * named tvSearchs, default and result LinearLayouts, TextViews named resultHeader and emptyView, a
 * SmartRefreshLayout, a RecyclerView and an ad FrameLayout.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySeaAddLkBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout defaultLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView resultHeader;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView tvSearchs;

  /**
   * Parameters follow the fields' alphabetical order, and callers must keep it. Several share a
   * type, so a swapped TextView or LinearLayout would compile yet bind the wrong view.
   */
  public ActivitySeaAddLkBinding(Object object, View root, int variableCount,
      FrameLayout adContainer, LinearLayout defaultLayout, TextView emptyView, EditText etSearch,
      ImageView ivClear, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView resultHeader, LinearLayout resultLayout, TextView tvSearchs) {
    super(object, root, variableCount);
    this.adContainer = adContainer;
    this.defaultLayout = defaultLayout;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.resultHeader = resultHeader;
    this.resultLayout = resultLayout;
    this.tvSearchs = tvSearchs;
  }
}
