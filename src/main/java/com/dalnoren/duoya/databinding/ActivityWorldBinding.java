/*
 * Abstract binding base for a layout with no named child views; it only forwards the root and
 * variable count.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWorldBinding extends ViewDataBinding {
  public ActivityWorldBinding(Object object, View root, int variableCount) {
    super(object, root, variableCount);
  }
}
