/*
 * Declares a binding with no view fields, leaving callers only the root and the base
 * ViewDataBinding behaviour.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainSearchBinding extends ViewDataBinding {
  /**
   * Hands the arguments straight to ViewDataBinding.
   */
  public ActivityMainSearchBinding(Object object, View root, int variableCount) {
    super(object, root, variableCount);
  }
}
