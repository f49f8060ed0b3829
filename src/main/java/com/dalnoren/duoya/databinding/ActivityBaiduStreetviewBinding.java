/*
 * Declares a binding that exposes no view fields, only the root and the base ViewDataBinding
 * behaviour.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaiduStreetviewBinding extends ViewDataBinding {
  /**
   * Forwards the arguments unchanged to ViewDataBinding.
   */
  public ActivityBaiduStreetviewBinding(Object object, View root, int variableCount) {
    super(object, root, variableCount);
  }
}
