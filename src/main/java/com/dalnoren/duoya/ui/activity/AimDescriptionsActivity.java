/*
 * Shows a static help screen: it sets its title, makes the status and navigation bars white with
 * dark icons, and shows an ad in its ad container on every resume, relying on BaseActivity to
 * create adControl because isUserADControl returns true.
 */
package com.dalnoren.duoya.ui.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.databinding.ActivityAimDescriptionsBinding;

public class AimDescriptionsActivity extends BaseActivity<ActivityAimDescriptionsBinding> {
    @Override
    public void initView() {
        super.initView();
        if (getImmersionBar()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .navigationBarEnable(false)
                    .init();
        }
        // setTitle is BaseActivity's override, which writes into a tvTitle view if the layout has
        // one and otherwise does nothing.
        setTitle("校准说明");
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_aim_descriptions;
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adLinearLayout, this);
    }
}
