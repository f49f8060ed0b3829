/*
 * Abstract binding base holding final references to thirteen views of a layout, each set once in
 * the constructor. There are five CardViews, four TextViews, two LinearLayouts, one ImageView and
 * one RelativeLayout.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final CardView aboutCardView;

  @NonNull
  public final LinearLayout adLinearLayout;

  @NonNull
  public final CardView cardFeekClick;

  @NonNull
  public final CardView clickHttp;

  @NonNull
  public final CardView clickLogOut;

  @NonNull
  public final TextView clickOutLogin;

  @NonNull
  public final CardView clickPrivacy;

  @NonNull
  public final ImageView imgAlg3;

  @NonNull
  public final LinearLayout linLoginNotVip;

  @NonNull
  public final RelativeLayout relAlg2;

  @NonNull
  public final TextView tvLoginHeaderStatue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotLogin;

  /**
   * Parameters run in the same alphabetical order as the fields. With five CardViews and four
   * TextViews among them, two same-typed views passed in swapped positions compile but bind each
   * field to the wrong view.
   */
  public FragmentMineBinding(Object object, View root, int variableCount,
      CardView aboutCardView, LinearLayout adLinearLayout, CardView cardFeekClick,
      CardView clickHttp, CardView clickLogOut, TextView clickOutLogin, CardView clickPrivacy,
      ImageView imgAlg3, LinearLayout linLoginNotVip, RelativeLayout relAlg2,
      TextView tvLoginHeaderStatue, TextView tvName, TextView tvNotLogin) {
    super(object, root, variableCount);
    this.aboutCardView = aboutCardView;
    this.adLinearLayout = adLinearLayout;
    this.cardFeekClick = cardFeekClick;
    this.clickHttp = clickHttp;
    this.clickLogOut = clickLogOut;
    this.clickOutLogin = clickOutLogin;
    this.clickPrivacy = clickPrivacy;
    this.imgAlg3 = imgAlg3;
    this.linLoginNotVip = linLoginNotVip;
    this.relAlg2 = relAlg2;
    this.tvLoginHeaderStatue = tvLoginHeaderStatue;
    this.tvName = tvName;
    this.tvNotLogin = tvNotLogin;
  }
}
