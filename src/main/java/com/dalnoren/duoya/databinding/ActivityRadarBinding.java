/*
 * Exposes four views of the radar layout as final fields set once by the constructor: an ad
 * LinearLayout and TextViews named for address, latitude and longitude. The superclass receives
 * the binding component object and the variable count.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRadarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  public ActivityRadarBinding(Object object, View root, int variableCount,
      LinearLayout adLinearLayout,
      TextView tvAddress,
      TextView tvLatitude,
      TextView tvLongitude) {
    super(object, root, variableCount);
    this.adLinearLayout = adLinearLayout;
    this.tvAddress = tvAddress;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
  }
}
