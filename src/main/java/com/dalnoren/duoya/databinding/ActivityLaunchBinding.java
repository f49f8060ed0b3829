/*
 * Holds a typed reference to one RelativeLayout, which a subclass supplies from the inflated tree,
 * on top of the ViewDataBinding base.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLaunchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relAdvertising;

  /**
   * Passes the variable count upward and keeps the given layout.
   */
  public ActivityLaunchBinding(Object object, View root, int variableCount,
      RelativeLayout relAdvertising) {
    super(object, root, variableCount);
    this.relAdvertising = relAdvertising;
  }
}
