/*
 * Holds a typed reference to the layout's ad FrameLayout. It is assigned once in the constructor
 * and is final afterwards, so subclasses must pass the view in already found.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  public ActivityPrivacyBinding(Object object, View root, int variableCount,
      FrameLayout adContainer) {
    super(object, root, variableCount);
    this.adContainer = adContainer;
  }
}
