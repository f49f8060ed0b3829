/*
 * Abstract binding for a list item layout that exposes one RecyclerView; subclasses find that view
 * and pass it with the variable count.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemRecyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public ItemRecyBinding(Object object, View root, int variableCount,
      RecyclerView recyclerView) {
    super(object, root, variableCount);
    this.recyclerView = recyclerView;
  }
}
