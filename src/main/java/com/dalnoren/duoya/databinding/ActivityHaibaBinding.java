/*
 * Holds typed references to eight views: one FrameLayout, two LinearLayouts and five TextViews. A
 * subclass finds them in the inflated tree and passes them in through the constructor. The
 * variable count and root go to ViewDataBinding, and each reference is kept final, so it cannot be
 * swapped after construction.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHaibaBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout altitudeLayout;

  @NonNull
  public final LinearLayout pressureLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvPressure;

  /**
   * Calls the base constructor first and then stores every view in parameter order; the order of
   * the eight view arguments must match the subclass's call exactly, because four of them share
   * the TextView type.
   */
  public ActivityHaibaBinding(Object object, View root, int variableCount,
      FrameLayout adContainer, LinearLayout altitudeLayout, LinearLayout pressureLayout,
      TextView tvAddress, TextView tvAltitude, TextView tvLatitude, TextView tvLongitude,
      TextView tvPressure) {
    super(object, root, variableCount);
    this.adContainer = adContainer;
    this.altitudeLayout = altitudeLayout;
    this.pressureLayout = pressureLayout;
    this.tvAddress = tvAddress;
    this.tvAltitude = tvAltitude;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvPressure = tvPressure;
  }
}
