/*
 * Abstract data-binding holder whose constructor stores four views, found by mapBindings and
 * passed in by ActivityAboutMeBindingImpl; it declares no bound variables.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutMeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvQQ;

  public ActivityAboutMeBinding(Object object, View root, int variableCount,
      LinearLayout adLinearLayout, TextView appName, ImageView icon, TextView tvQQ) {
    // The root view and the variable count go to the base class; the implementation passes 0
    // variables.
    super(object, root, variableCount);
    this.adLinearLayout = adLinearLayout;
    this.appName = appName;
    this.icon = icon;
    this.tvQQ = tvQQ;
  }
}
