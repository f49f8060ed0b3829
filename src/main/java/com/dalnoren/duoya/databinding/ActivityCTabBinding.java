/*
 * Holds typed references to a FrameLayout and a RecyclerView that a subclass takes from the
 * inflated tree. The variable count goes to ViewDataBinding.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCTabBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores each view reference as given after the base constructor has run.
   */
  public ActivityCTabBinding(Object object, View root, int variableCount,
      FrameLayout adContainer, RecyclerView recyclerView) {
    super(object, root, variableCount);
    this.adContainer = adContainer;
    this.recyclerView = recyclerView;
  }
}
