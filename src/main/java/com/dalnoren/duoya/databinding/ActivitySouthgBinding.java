/*
 * Holds final references to five views of a compass layout, each assigned once by the constructor:
 * a CompassView, TextViews named tvDirection, tvAddress and tvLock, and an ad FrameLayout.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalnoren.duoya.view.CompassView;

public abstract class ActivitySouthgBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CompassView compassView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvLock;

  /**
   * Callers must keep this alphabetical order. Three TextViews share a type, so a swap compiles
   * but binds the wrong view.
   */
  public ActivitySouthgBinding(Object object, View root, int variableCount,
      FrameLayout adContainer, CompassView compassView, TextView tvAddress, TextView tvDirection,
      TextView tvLock) {
    super(object, root, variableCount);
    this.adContainer = adContainer;
    this.compassView = compassView;
    this.tvAddress = tvAddress;
    this.tvDirection = tvDirection;
    this.tvLock = tvLock;
  }
}
