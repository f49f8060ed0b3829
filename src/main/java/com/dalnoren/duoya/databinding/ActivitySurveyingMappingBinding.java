/*
 * Holds final references to four views of a mapping layout, each assigned once in the constructor
 * so callers reach them without id lookups. They are a Baidu MapView, TextViews named tvDistance
 * and tvClear, and an ad LinearLayout.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;

public abstract class ActivitySurveyingMappingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDistance;

  public ActivitySurveyingMappingBinding(Object object, View root, int variableCount,
      LinearLayout adLinearLayout,
      MapView mapView,
      TextView tvClear,
      TextView tvDistance) {
    super(object, root, variableCount);
    this.adLinearLayout = adLinearLayout;
    this.mapView = mapView;
    this.tvClear = tvClear;
    this.tvDistance = tvDistance;
  }
}
