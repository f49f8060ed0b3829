/*
 * Shows a Baidu street view page in an embedded AgentWeb browser. initView either loads a ready
 * URL passed in the intent, or takes latitude and longitude, converts them with
 * CoordinateConverter and sends an HTTP query. The reply to that query arrives on the main thread
 * through EventBus as a BaiduLocationMessageEvent; the handler takes the first panorama ID from
 * the JSON and builds the street view URL for loadStreetByUrl. The activity registers with
 * EventBus in initView and, in onDestroy, unregisters and destroys the AgentWeb instance. startMe
 * passes only coordinates, so screens it starts always take the query path.
 */
package com.dalnoren.duoya.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.WebViewClient;
import com.common.library.util.CoordinateConverter;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.PreAgentWeb;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.dalnoren.duoya.databinding.ActivityBaiduStreetviewBinding;
import com.dalnoren.duoya.net.HttpManager;
import com.dalnoren.duoya.net.util.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduStreetViewActivity extends BaseActivity<ActivityBaiduStreetviewBinding> implements View.OnClickListener {
    /**
     * Assigned when loadStreetByUrl calls go, and null until then, which is why onDestroy checks
     * it before calling destroy.
     */
    private AgentWeb mAgentWeb;

    /**
     * Builds a new AgentWeb inside web_layout on each call; url is final so the link-interception
     * callback can reload it.
     */
    private void loadStreetByUrl(final String url) {
        System.out.println("-----" + url);
        LinearLayout linearLayout = findViewById(R.id.web_layout);
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator();

        builder.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String overrideUrl = request.getUrl().toString();
                // Baidu map app links are swallowed; the first one reloads the street view page once
                if (!TextUtils.isEmpty(overrideUrl) && overrideUrl.startsWith("baidumap")) {
                    // isFirstLoad is a stored preference that defaults to true, so this reload
                    // happens once for as long as the stored false value lasts, across all later
                    // visits, not once per page.
                    boolean isFirst = (boolean) SharePreferenceUtils.get("isFirstLoad", true);
                    if (isFirst) {
                        mAgentWeb.getUrlLoader().loadUrl(url);
                        SharePreferenceUtils.put("isFirstLoad", false);
                    }
                    // Returning true tells the WebView the link was handled, so a baidumap link is
                    // never navigated to.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        builder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        builder.setAgentWebWebSettings(new AbsAgentWebSettings() {
            @Override
            public void bindAgentWebSupport(AgentWeb aw) {
                // toSetting first applies AgentWeb's default settings to the WebView; the lines
                // below then set JavaScript, DOM storage, image loading, viewport and cache
                // options on top of them.
                super.toSetting(aw.getWebCreator().getWebView());
                WebSettings webSettings = getWebSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setBlockNetworkImage(false);

                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);

                // LOAD_NO_CACHE sends every load to the network instead of the WebView cache.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                // Replaces the WebView's default user agent with a fixed mobile browser string for
                // every request this view makes.
                String mobileUserAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110";
                webSettings.setUserAgentString(mobileUserAgent);
            }
        });
        PreAgentWeb preAgentWeb = builder.createAgentWeb();
        // ready() prepares the created instance; go(url) then starts loading and returns the
        // AgentWeb kept in mAgentWeb.
        preAgentWeb.ready();

        mAgentWeb = preAgentWeb.go(url);
    }

    private void loadStreetData(double latitude, double longitude) {
        // convert takes longitude first and then latitude, and returns a map with "x" and "y"
        // entries; intValue truncates them, so for example 12958160.7 is sent as 12958160.
        Map<String, Double> bdPoint = CoordinateConverter.convert(longitude, latitude);

        int x = bdPoint.get("x").intValue();
        int y = bdPoint.get("y").intValue();
        String queryUrl = String.format("http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1", x, y);
        // No result is returned here; the reply is expected through the event object passed in,
        // which processBaiduLocationData subscribes to.
        HttpManager.getInstance().doGet(queryUrl, new StreetMessageEvent.BaiduLocationMessageEvent());
    }

    /**
     * Reads content[0].ID from the reply. It returns "" when content is missing or empty, when the
     * first item is not an object or has no ID, or when the JSON cannot be parsed, and the caller
     * treats that as a load error.
     */
    private String getBaiduStreetId(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("content");
            if (null != jsonArray && jsonArray.length() > 0) {
                JSONObject firstItem = jsonArray.optJSONObject(0);
                if (null != firstItem) {
                    return firstItem.optString("ID");
                }
            }
        } catch (JSONException e) {
        }
        return "";
    }

    /**
     * Runs on the main thread because it shows toasts and creates the web view; a failed request
     * and a missing ID both end in the same error toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processBaiduLocationData(StreetMessageEvent.BaiduLocationMessageEvent event) {
        if (event.success) {
            String baiduStreetViewId = getBaiduStreetId(event.result);
            if (TextUtils.isEmpty(baiduStreetViewId)) {
                Toast.makeText(this, "加载街景出错", Toast.LENGTH_SHORT).show();
            } else {
                // The panorama ID is appended as pid to a fixed street view URL whose other query
                // parameters are constant.
                String url = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid=" + baiduStreetViewId;
                loadStreetByUrl(url);
            }
        } else {
            Toast.makeText(this, "加载街景出错", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initView() {
        // isUserEvent is not overridden, so BaseActivity leaves EventBus alone and this class
        // registers and unregisters itself; the check avoids EventBus's error on double
        // registration if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        // Missing extras default to 0, so an intent with neither url nor coordinates queries the
        // point 0,0.
        double latitude = intent.getDoubleExtra("latitude", 0);
        double longitude = intent.getDoubleExtra("longitude", 0);
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // A non-empty url takes priority over the coordinates and skips the HTTP lookup.
        if (!TextUtils.isEmpty(url)) {
            loadStreetByUrl(url);
        } else {
            loadStreetData(latitude, longitude);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_baidu_streetview;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad container is found with findViewById rather than through the binding; adControl
        // exists because isUserADControl returns true.
        adControl.showAd(findViewById(R.id.adLinearLayout), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mAgentWeb != null) {
            // mAgentWeb is still null if no URL was ever loaded, for example when the lookup
            // returned an error.
            mAgentWeb.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Passes only coordinates, so the started screen always finds the panorama through
     * loadStreetData.
     */
    public static void startMe(Context context, double latitude, double longitude) {
        Intent intent = new Intent(context, BaiduStreetViewActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        context.startActivity(intent);
    }
}
