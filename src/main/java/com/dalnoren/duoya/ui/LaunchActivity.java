/*
 * Splash screen that waits for privacy consent, then starts SDK setup, auto-login and a splash ad,
 * and finally opens MainActivity. A main-looper handler turns message 1 or message 2 into the jump
 * to MainActivity. initAll schedules message 2 after 7 s as a fallback, a shown ad cancels it, and
 * jumpDelay replaces any pending message 1 with one due in 1 s. Ad initialisation runs on a worker
 * thread, which posts back to the UI thread to either load the ad or jump. Login results arrive as
 * EventBus events, and Back is ignored on this screen.
 */
package com.dalnoren.duoya.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.ads.core.AppConfig;
import app.ads.core.manager.AdManager;
import app.ads.core.listener.SplashAdListener;

import app.dialog.PrivacyDialog;

import com.google.android.material.snackbar.Snackbar;
import com.szxgke.wxgqjj.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.dalnoren.duoya.MyBaseApplication;
import com.dalnoren.duoya.databinding.ActivityLaunchBinding;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.InterfaceManager.LoginInterface;
import com.dalnoren.duoya.net.event.AutoLoginEvent;
import com.dalnoren.duoya.net.util.PublicUtil;
import com.dalnoren.duoya.net.util.SharePreferenceUtils;
import com.dalnoren.duoya.ui.activity.BaseActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaunchActivity extends BaseActivity<ActivityLaunchBinding> implements View.OnClickListener {

    /**
     * Keeps initAds from starting a second worker while one is running; the worker clears it when
     * it ends.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Counts splash-ad failures for the listener's retry limit.
     */
    private int failCount;
    /**
     * Set when the ad is tapped; it decides what onAdDismiss and onResume do.
     */
    private boolean isClickAd = false;
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Both codes open MainActivity. Keeping them separate lets the 7 s fallback (2)
                // and the short jump (1) be removed independently.
                case 1:
                    Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    Intent intent2 = new Intent(LaunchActivity.this, MainActivity.class);
                    startActivity(intent2);
                    finish();
                    break;
            }
        }
    };
    private PrivacyDialog privacyPolicyDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before the content view is set, so the window setup
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // Registered before initAll starts login, so loginEvent can receive its result.
        EventBus.getDefault().register(this);
        // The stored flag defaults to false, so the first launch always shows the privacy dialog
        // and nothing else starts until the user agrees.
        if (!(boolean) SharePreferenceUtils.get("isReadPrivacy", false)) {
            showPrivacyDialog();
        } else {
            initAll();
        }
    }

    private void showPrivacyDialog() {
        // The dialog and its listener are built once and reused on later calls.
        if (privacyPolicyDialog == null) {
            privacyPolicyDialog = new PrivacyDialog(this);
            privacyPolicyDialog.setListener(new PrivacyDialog.PrivacyListener() {
                @Override
                public void onAgree() {
                    // Consent is stored before initAll so the next launch skips the dialog.
                    SharePreferenceUtils.put("isReadPrivacy", true);
                    initAll();
                }

                @Override
                public void onDecline() {
                    // Declining closes the splash without initialising any SDK.
                    finish();
                }
            });
        }
        if (!privacyPolicyDialog.isShowing()) {
            privacyPolicyDialog.show();
        }
    }

    private void initAll() {
        if (handler != null) {
            // Fallback: if no ad shows within 7000 ms, message 2 opens MainActivity.
            handler.sendEmptyMessageDelayed(2, 7000);
        }

        // 开始初始化
        MyBaseApplication.getInstance().initBaiduSdk();
        initUmeng();
        autoLogin();
        initAds();

    }

    /**
     * Channel "360" is renamed to "c360". The resulting channel string is passed to UMConfigure.
     */
    private String initUmeng() {
        // 如果是360，那么配置成c360
        String channel = PublicUtil.metadata(this, "UMENG_CHANNEL");
        // Only the exact value "360" is renamed; any other value, null included, passes through
        // unchanged. initAll ignores the returned channel.
        if ("360".equals(channel)) {
            channel = "c360";
        }
        UMConfigure.init(this, PublicUtil.metadata(this, "UMENG_APPKEY"),
                channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        // AUTO mode lets the analytics SDK record activity pages without manual calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        return channel;
    }

    private void autoLogin() {
        // With no stored user name only the configs are fetched; otherwise the stored user name
        // and password are used to log in.
        if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            LoginInterface.loadConfigs();
        } else {
            LoginInterface.Login(CacheUtils.getUserPassword().getUserName(),
                    CacheUtils.getUserPassword().getPassword());
        }
    }

    private void initAds() {
        // Returns at once while an earlier initialisation thread is still running.
        if (isLoading.get()) {
            return;
        }

        isLoading.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Crash reporting and AdManager.init run off the UI thread.
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                AdManager.init(LaunchActivity.this);
                // The ad container is touched only inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AdManager.isReady()) {
                            adControl.loadAd(LaunchActivity.this, viewBinding.relAdvertising, null, listener);
                        } else {
                            // When the ad SDK is not ready, MainActivity opens after 1 s with no
                            // ad.
                            jumpDelay();
                        }
                    }
                });
                // The flag is cleared once the UI task is posted, not once that task has run.
                isLoading.set(false);
            }
        }).start();
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_launch;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
    }

    public SplashAdListener listener = new SplashAdListener() {
        @Override
        public void onAdFailed(String msg) {
            // Each failure reloads the ad until the count passes 3: the fourth failure (failCount
            // 4) gives up and jumps after 1 s.
            failCount++;
            // 失败超过3次不再重试
            if (failCount > 3) {
                jumpDelay();
            } else {
                adControl.loadAd(LaunchActivity.this, viewBinding.relAdvertising, null, listener);
            }
        }

        @Override
        public void onAdShow() {
            if (handler != null) {
                // Once the ad is visible the 7 s fallback is cancelled, and the ad callbacks drive
                // the exit from then on.
                handler.removeMessages(2);
            }
        }

        @Override
        public void onAdClick() {
            Log.i("RSplashActivity", "onAdClick");
            isClickAd = true;
        }

        @Override
        public void onAdDismiss() {
            // Without a click, dismissal jumps after 1 s. After a click, a new 7 s fallback is
            // scheduled and onResume jumps when the screen comes back.
            if (!isClickAd) {
                jumpWhenCanClick();
            } else {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(2, 7000);
                }
            }
        }

        @Override
        public void onAdTick(long millisUntilFinished) {

        }

    };

    @Override
    public void onBackPressed() {


    }

    private void jumpDelay() {
        // Copies the stored ISGiveHaoping flag (default false) into AppConfig before leaving.
        AppConfig.isGiveHaoping = getSharedPreferences("userinfo", MODE_PRIVATE).getBoolean("ISGiveHaoping", false);
        if (handler != null) {
            // Removing first keeps a single pending jump, so calls less than a second apart push
            // the jump back instead of stacking it.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    private void jumpWhenCanClick() {
        jumpDelay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After an ad click, coming back to this screen jumps after 1 s.
        if (isClickAd) {
            jumpDelay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        if (event != null) {
            if (!event.isSuccess()) {
                // The Snackbar is anchored on the ad container; a failed login does not stop the
                // jump to MainActivity.
                Snackbar.make(viewBinding.relAdvertising, "初始化失败，请退出应用重新进入！", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and dropping every pending message keeps a jump from firing after destroy.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeCallbacksAndMessages(null);
        }
    }
}
