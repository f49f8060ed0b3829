/*
 * Abstract binding base holding final references to a layout's RecyclerView and pull-to-refresh
 * container, set once from views a subclass supplies.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentItemListTransBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The list is passed before the refresh layout.
   */
  public FragmentItemListTransBinding(Object object, View root, int variableCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(object, root, variableCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
