/*
 * Holds typed references to a FrameLayout, a TextView and an EditText, which a subclass pulls from
 * the inflated tree and hands to this constructor. Everything else comes from ViewDataBinding.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView btCommit;

  @NonNull
  public final EditText etContent;

  /**
   * Passes the variable count upward and stores the three views in parameter order.
   */
  public ActivityFeedBackBinding(Object object, View root, int variableCount,
      FrameLayout adContainer, TextView btCommit, EditText etContent) {
    super(object, root, variableCount);
    this.adContainer = adContainer;
    this.btCommit = btCommit;
    this.etContent = etContent;
  }
}
