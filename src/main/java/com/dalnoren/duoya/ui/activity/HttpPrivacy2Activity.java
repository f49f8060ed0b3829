/*
 * Shows the user agreement, the privacy policy or a combined page in a WebView, chosen by the
 * "type" extra that startIntent puts on the intent. Before loading, it registers a bridge object
 * so page scripts can read the app name, company name and customer-service QQ. The same three
 * values also fill the privacy policy URL's query string. Each resume shows an ad in the layout's
 * ad container.
 */
package com.dalnoren.duoya.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.gyf.immersionbar.ImmersionBar;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.databinding.ActivityPrivacyBinding;
import com.dalnoren.duoya.net.util.PublicUtil;
import com.dalnoren.duoya.view.LollipopFixedWebView;

/**
 * 描述：用户协议和隐私政策
 */
public class HttpPrivacy2Activity extends BaseActivity<ActivityPrivacyBinding> {
    /** 用户协议 */
    public static final int USER_AGREEMENT = 1;
    /** 隐私政策 */
    public static final int PRIVACY_POLICY = 2;


    /**
     * Default page, also used when the intent carries no "type" extra.
     */
    private int type = USER_AGREEMENT;
    private String userAgreementUrl = "file:///android_asset/user_agreement.html";
    /**
     * The three %s slots are filled in order with the app name, the COMPANY_NAME metadata and the
     * KEFU_QQ metadata, giving the n, gs and qq query parameters.
     */
    private String privacyUrlFormat = "http://privacy.example/policy.html?n=%s&gs=%s&qq=%s";
    private String agreementAndPrivacyUrl = "file:///android_asset/user_agreement_and_privacy.html";

    /**
     * Callers pass USER_AGREEMENT, PRIVACY_POLICY or any other int; initView reads it back under
     * the same "type" key.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, HttpPrivacy2Activity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_privacy;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", USER_AGREEMENT);
        }

        if (getImmersionBar()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .navigationBarEnable(false)
                    .init();
        }

        LollipopFixedWebView webView = findViewById(R.id.webView);

        // Registered before any loadUrl call so scripts on every page below can call the bridge
        // getters through the global name DuanZiObject. Arguments follow the constructor order:
        // app name, company, then QQ.
        webView.addJavascriptInterface(new AppInfoBridge(this, PublicUtil.getAppName(this),
                PublicUtil.metadata(this, "COMPANY_NAME"),
                PublicUtil.metadata(this, "KEFU_QQ")), "DuanZiObject");
        WebSettings webSettings = webView.getSettings();
        // 允许启用javaScript
        webSettings.setJavaScriptEnabled(true);
        // 单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // 开启定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true); // 开启Dom存储
        // Drops any objects registered under these three names, leaving DuanZiObject as the bridge
        // this method adds.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // Any type other than USER_AGREEMENT or PRIVACY_POLICY falls through to the combined agreement
        // and policy page.
        if (type == USER_AGREEMENT) {
            setTitle("用户协议");
            webView.loadUrl(userAgreementUrl);
        } else if (type == PRIVACY_POLICY) {
            setTitle("隐私政策");
            webView.loadUrl(String.format(privacyUrlFormat, PublicUtil.getAppName(this),
                    PublicUtil.metadata(this, "COMPANY_NAME"),
                    PublicUtil.metadata(this, "KEFU_QQ")));
        } else {
            setTitle("用户协议和隐私政策");
            webView.loadUrl(agreementAndPrivacyUrl);
        }
    }

    /**
     * Holds three strings fixed at construction; each annotated getter hands one of them to page
     * JavaScript.
     */
    public static class AppInfoBridge {
        public String appName;
        public String kefuQQ;
        public String company;

        /**
         * Parameter order (appName, company, kefuQQ) differs from the field order, so callers must
         * pass company second and QQ third.
         */
        public AppInfoBridge(Context context, String appName, String company, String kefuQQ) {
            this.appName = appName;
            this.kefuQQ = kefuQQ;
            this.company = company;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getKefuQQ() {
            return kefuQQ;
        }

        @JavascriptInterface
        public String getCompany() {
            return company;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the ad container is refilled each time the page comes back to
        // the foreground.
        adControl.showAd(viewBinding.adContainer, this);
    }
}
