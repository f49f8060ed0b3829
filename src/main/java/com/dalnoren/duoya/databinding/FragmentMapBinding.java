/*
 * Abstract binding base holding final references to fifteen views. These are a drawer layout, a
 * map view, a search card, one LinearLayout, seven ImageViews and four TextViews, all assigned
 * once in the constructor from views a subclass has found.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.baidu.mapapi.map.MapView;

public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivMapMinus;

  @NonNull
  public final ImageView ivMapPlus;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final ImageView ivPanorama;

  @NonNull
  public final ImageView ivRadar;

  @NonNull
  public final LinearLayout layoutFeature;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvClickMap;

  @NonNull
  public final TextView tvClickSurvey;

  @NonNull
  public final TextView tvClickTool;

  @NonNull
  public final TextView tvMenuDCTC;

  /**
   * Parameters run in the same alphabetical order as the fields. Many share a type (seven
   * ImageViews, four TextViews), so two views passed in swapped positions still compile but bind
   * each field to the wrong view.
   */
  public FragmentMapBinding(Object object, View root, int variableCount,
      CardView cardSearch, DrawerLayout drawerLayout, ImageView imgBack, ImageView ivMapMinus,
      ImageView ivMapPlus, ImageView ivMapType, ImageView ivMyLocation, ImageView ivPanorama,
      ImageView ivRadar, LinearLayout layoutFeature, MapView mapView, TextView tvClickMap,
      TextView tvClickSurvey, TextView tvClickTool, TextView tvMenuDCTC) {
    super(object, root, variableCount);
    this.cardSearch = cardSearch;
    this.drawerLayout = drawerLayout;
    this.imgBack = imgBack;
    this.ivMapMinus = ivMapMinus;
    this.ivMapPlus = ivMapPlus;
    this.ivMapType = ivMapType;
    this.ivMyLocation = ivMyLocation;
    this.ivPanorama = ivPanorama;
    this.ivRadar = ivRadar;
    this.layoutFeature = layoutFeature;
    this.mapView = mapView;
    this.tvClickMap = tvClickMap;
    this.tvClickSurvey = tvClickSurvey;
    this.tvClickTool = tvClickTool;
    this.tvMenuDCTC = tvMenuDCTC;
  }
}
