/*
 * Abstract binding base that holds final references to a layout's text view, list and
 * pull-to-refresh container, set once by the constructor from views a subclass has already found.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeTownBinding extends ViewDataBinding {
  @NonNull
  public final TextView clickOwnText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Arguments match the field order, so a subclass must pass the three views in this order.
   */
  public FragmentHomeTownBinding(Object object, View root, int variableCount,
      TextView clickOwnText, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(object, root, variableCount);
    this.clickOwnText = clickOwnText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
