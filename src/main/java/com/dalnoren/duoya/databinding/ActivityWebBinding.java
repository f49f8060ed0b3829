/*
 * Holds final references to an ad LinearLayout and a LollipopFixedWebView, the layout's two
 * id-bearing views. Each is assigned once by the constructor, so callers use them directly instead
 * of finding them by id.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalnoren.duoya.view.LollipopFixedWebView;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final LollipopFixedWebView webView;

  public ActivityWebBinding(Object object, View root, int variableCount,
      LinearLayout adLinearLayout,
      LollipopFixedWebView webView) {
    super(object, root, variableCount);
    this.adLinearLayout = adLinearLayout;
    this.webView = webView;
  }
}
