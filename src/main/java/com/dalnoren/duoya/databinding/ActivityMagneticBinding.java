/*
 * Holds typed references to nine views: an ImageView, a MagneticView and seven TextViews. A
 * subclass finds them in the inflated tree and passes them in. The variable count and root go to
 * ViewDataBinding, and each reference is final once set.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalnoren.duoya.view.MagneticView;

public abstract class ActivityMagneticBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MagneticView magneticView;

  @NonNull
  public final TextView tvMagnetic;

  @NonNull
  public final TextView tvMaxMagnetic;

  @NonNull
  public final TextView tvMinMagnetic;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvX;

  @NonNull
  public final TextView tvY;

  @NonNull
  public final TextView tvZ;

  /**
   * Runs the base constructor and then stores each view in parameter order. Seven of the arguments
   * are TextViews, so the caller's argument order alone decides which field each one fills.
   */
  public ActivityMagneticBinding(Object object, View root, int variableCount,
      ImageView ivBack, MagneticView magneticView, TextView tvMagnetic, TextView tvMaxMagnetic,
      TextView tvMinMagnetic, TextView tvStatus, TextView tvX, TextView tvY, TextView tvZ) {
    super(object, root, variableCount);
    this.ivBack = ivBack;
    this.magneticView = magneticView;
    this.tvMagnetic = tvMagnetic;
    this.tvMaxMagnetic = tvMaxMagnetic;
    this.tvMinMagnetic = tvMinMagnetic;
    this.tvStatus = tvStatus;
    this.tvX = tvX;
    this.tvY = tvY;
    this.tvZ = tvZ;
  }
}
