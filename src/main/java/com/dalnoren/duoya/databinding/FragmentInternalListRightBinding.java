/*
 * Abstract binding base holding final references to a layout's RecyclerView, pull-to-refresh
 * container and one TextView, each set once in the constructor.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentInternalListRightBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView truInternalText;

  /**
   * Parameters follow the field order (list, refresh layout, text view), and a subclass must pass
   * the views in that order.
   */
  public FragmentInternalListRightBinding(Object object, View root, int variableCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView truInternalText) {
    super(object, root, variableCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.truInternalText = truInternalText;
  }
}
