/*
 * Screen that loads a ScenicSpotVO's url in a WebView with JavaScript and DOM storage on, titled
 * with the spot's title; startMe passes both as Intent extras and initView reads them back. Ads
 * are shown in adLinearLayout on each resume, and the WebView is destroyed before the base class
 * handles onDestroy.
 */
package com.dalnoren.duoya.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.databinding.ActivityWebBinding;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;

/**
 * Shows a scenic spot's page, titled with the spot.
 */
public class WebActivity extends BaseActivity<ActivityWebBinding> {

    public static void startMe(Context context, ScenicSpotVO vo) {
        Intent intent = new Intent(context, WebActivity.class);
        // The extra keys url and title must match the ones initView reads.
        intent.putExtra("url", vo.getUrl());
        intent.putExtra("title", vo.getTitle());
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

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
        setTitle(getIntent().getStringExtra("title"));
        WebSettings webSettings = viewBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // DOM storage lets the page use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Links open inside this screen instead of an outside browser.
        viewBinding.webView.setWebViewClient(new WebViewClient());
        viewBinding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adLinearLayout, this);
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down first, while the activity is still intact, and super.onDestroy
        // runs after.
        viewBinding.webView.destroy();
        super.onDestroy();
    }
}
