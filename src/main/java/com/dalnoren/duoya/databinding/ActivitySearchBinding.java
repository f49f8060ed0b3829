/*
 * Holds final references to eleven views of a search layout, each assigned once by the
 * constructor. They include an EditText with a clear ImageView, RecyclerViews named rvResult and
 * rvHotSpot, a SmartRefreshLayout, a result LinearLayout, an ad FrameLayout, and TextViews named
 * resultTitle, emptyView, tvSearchs and vipTip.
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

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final RecyclerView rvHotSpot;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TextView tvSearchs;

  @NonNull
  public final TextView vipTip;

  /**
   * Parameters follow the fields' alphabetical order. Both RecyclerViews and four TextViews share
   * types, so swapping two arguments of the same type compiles but binds the wrong view.
   */
  public ActivitySearchBinding(Object object, View root, int variableCount,
      FrameLayout adContainer, TextView emptyView, EditText etSearch, ImageView ivClear,
      SmartRefreshLayout refreshLayout, LinearLayout resultLayout, TextView resultTitle,
      RecyclerView rvHotSpot, RecyclerView rvResult, TextView tvSearchs, TextView vipTip) {
    super(object, root, variableCount);
    this.adContainer = adContainer;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.refreshLayout = refreshLayout;
    this.resultLayout = resultLayout;
    this.resultTitle = resultTitle;
    this.rvHotSpot = rvHotSpot;
    this.rvResult = rvResult;
    this.tvSearchs = tvSearchs;
    this.vipTip = vipTip;
  }
}
