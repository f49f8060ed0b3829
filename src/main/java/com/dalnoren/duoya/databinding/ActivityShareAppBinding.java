/*
 * Base binding for a layout with no id-bearing views, so it adds nothing beyond the
 * ViewDataBinding constructor.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityShareAppBinding extends ViewDataBinding {
  public ActivityShareAppBinding(Object object, View root, int variableCount) {
    super(object, root, variableCount);
  }
}
