/*
 * Holds a typed reference to one LinearLayout, which a subclass finds in the inflated tree and
 * passes in alongside the base ViewDataBinding state.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAimDescriptionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  /**
   * Passes the variable count to ViewDataBinding and keeps the layout reference exactly as given.
   */
  public ActivityAimDescriptionsBinding(Object object, View root, int variableCount,
      LinearLayout adLinearLayout) {
    super(object, root, variableCount);
    this.adLinearLayout = adLinearLayout;
  }
}
