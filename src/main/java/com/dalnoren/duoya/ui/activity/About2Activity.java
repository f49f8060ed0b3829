/*
 * Shows an about screen: it sets a fixed title, makes the status and navigation bars white with
 * dark icons when immersion styling is on, and fills in the app name and the support contact
 * stored under the metadata key "KEFU_QQ". It then loads the launcher icon, blurred, into the
 * header. Because isUserADControl returns true, BaseActivity creates adControl, and onResume uses
 * it to show an ad in the layout's ad container each time the screen returns to the front.
 */
package com.dalnoren.duoya.ui.activity;

import android.os.Bundle;

import jp.wasabeef.glide.transformations.BlurTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.databinding.ActivityAboutMeBinding;
import com.dalnoren.duoya.net.util.PublicUtil;

public class About2Activity extends BaseActivity<ActivityAboutMeBinding> {
    private void initIcon() {
        // A result of 0 is taken to mean there is no icon, and in that case Glide is skipped and
        // the view keeps whatever the layout gives it.
        int resId = PublicUtil.getIconDrawable(this);
        if (resId != 0) {
            // Center-crops the icon and then blurs it with radius 10; DiskCacheStrategy.ALL keeps
            // both the source and the transformed result on disk.
            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BlurTransformation(10));

            Glide.with(this)
                    .load(resId)
                    .apply(requestOptions)
                    .into(viewBinding.icon);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("关于我们");
        // BaseActivity.onCreate runs its own ImmersionBar setup right after initView returns, so
        // both configurations are applied, this one first.
        if (getImmersionBar()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .navigationBarEnable(false)
                    .init();
        }
        viewBinding.appName.setText(PublicUtil.getAppName(this));
        viewBinding.tvQQ.setText("客服QQ："+ PublicUtil.metadata(this, "KEFU_QQ"));
        initIcon();
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about_me;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adControl is non-null here only because isUserADControl returns true, and onResume runs
        // after onCreate, so the binding already exists.
        adControl.showAd(viewBinding.adLinearLayout, this);
    }
}
