/*
 * Abstract data-binding holder keeping final references to eleven views of its layout: a Baidu
 * MapView, a CardView, a LinearLayout, six ImageViews and two TextViews. The views are handed in
 * by a generated implementation.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;

public abstract class ActivityAddPoiBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardGoThere;

  @NonNull
  public final LinearLayout featureView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMapMinus;

  @NonNull
  public final ImageView ivMapPlus;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters follow the alphabetical field order, and views are passed positionally. Swapping
   * two ImageViews would still compile but bind the wrong views.
   */
  public ActivityAddPoiBinding(Object object, View root, int variableCount,
      CardView cardGoThere, LinearLayout featureView, ImageView ivBack, ImageView ivMapMinus,
      ImageView ivMapPlus, ImageView ivMapType, ImageView ivMyLocation, ImageView ivThumbnail,
      MapView mapView, TextView tvAddress, TextView tvName) {
    // The base class receives the root and the variable count; the views are only stored here.
    super(object, root, variableCount);
    this.cardGoThere = cardGoThere;
    this.featureView = featureView;
    this.ivBack = ivBack;
    this.ivMapMinus = ivMapMinus;
    this.ivMapPlus = ivMapPlus;
    this.ivMapType = ivMapType;
    this.ivMyLocation = ivMyLocation;
    this.ivThumbnail = ivThumbnail;
    this.mapView = mapView;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }
}
