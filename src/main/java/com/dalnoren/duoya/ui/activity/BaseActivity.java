/*
 * Serves as the common base for the app's data-binding screens. onCreate inflates the layout id
 * returned by initContentView into viewBinding and creates adControl when isUserADControl is true.
 * It then wires the toolbar and back buttons, registers with EventBus when isUserEvent is true,
 * calls initParam and then initView, and finally applies a transparent status bar through
 * ImmersionBar when getImmersionBar is true. onDestroy reverses this: it drops the progress
 * dialog, disposes compositeDisposable, releases adControl and unregisters from EventBus.
 * Subclasses override the hook methods to turn each feature on, and can also use a shared progress
 * dialog, alert and VIP dialogs, and a shortcut to this app's system settings page.
 */
package com.dalnoren.duoya.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.advert.control.AppConfig;

import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import app.dialog.TipsDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.dialog.DialogLogHintNew;
import com.dalnoren.duoya.net.CacheUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Set in onCreate before initView, so subclasses can use it from initView onward.
     */
    public V viewBinding;
    private ProgressDialog loadingDialog;
    /**
     * Null unless isUserADControl returns true; any subclass that calls adControl.showAd depends
     * on overriding that method.
     */
    public AppConfig adControl;
    /**
     * Created lazily by getCompositeDisposable; onDestroy disposes it only if it was created.
     */
    public CompositeDisposable compositeDisposable;

    public abstract int initContentView(Bundle savedInstanceState);

    public boolean getImmersionBar() {
        return true;
    }

    public boolean isUserADControl() {
        return false;
    }

    public void initParam() {
    }

    public void initView() {
    }

    private void onToolbarBackClick(View v) {
        finish();
    }

    private void onBackIconClick(View v) {
        onBackPressed();
    }

    public void onRightImageClick(View v) {}

    /**
     * Shows a new LoadingDialog on each call; nothing here keeps a reference to it.
     */
    private void showLoginDialog() {
        new LoadingDialog(this) {
        }.show();
    }

    /**
     * message is not used; the dialog shown is a LoginDialog whose success callback opens the
     * loading dialog.
     */
    private void showConfirmDialog(String message) {
        LoginDialog loginDialog = new LoginDialog(this);
        loginDialog.setLoginSuccessListener(() -> showLoginDialog());
        loginDialog.show();
    }

    /**
     * Called from the VIP dialog's unlock button. If a user name is stored, the loading dialog
     * opens directly; otherwise DialogLogHintNew is shown first and its callback opens the login
     * dialog. The method returns true in both cases.
     */
    private boolean onVipUnlockClick(View v) {
        String account = CacheUtils.getUserPassword().getUserName();
        if (!TextUtils.isEmpty(account)) {
            showLoginDialog();
        } else {
            DialogLogHintNew dlhn = DialogLogHintNew.newInstance();
            dlhn.setListener(account1 -> showConfirmDialog(account1));
            dlhn.show(getSupportFragmentManager(), "DialogLogHintNew");
        }
        return true;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The text goes only to a tvTitle view if the layout has one, so for layouts without it
        // the call has no effect.
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setRightImage(int resId) {
        ImageView ivRightImage = findViewById(R.id.ivRightImage);
        if (ivRightImage != null) {
            ivRightImage.setVisibility(View.VISIBLE);
            ivRightImage.setImageResource(resId);
            // The click goes to onRightImageClick, which subclasses override; the default does
            // nothing.
            ivRightImage.setOnClickListener(this::onRightImageClick);
        }
    }

    public CompositeDisposable getCompositeDisposable() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated so that vector drawables referenced from resources can
        // be used in its views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // initContentView is the first hook called, and it receives the same saved state.
        viewBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // Drop saved fragment state so fragments are not restored on recreation
        if (savedInstanceState != null) {
            savedInstanceState.remove("androidx.fragment.app.Fragment");
        }
        if (isUserADControl()) {
            adControl = new AppConfig();
        }

        // Runs after inflation because it looks up toolbar and ivBack in the new content view.
        setBackClick();

        if (isUserEvent()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // initParam runs before initView, and both run after adControl is created and EventBus
        // registration is done, so initView can already use ads and receive events.
        initParam();
        initView();
        // Runs after initView, so these settings are applied after any ImmersionBar setup a
        // subclass does there.
        if (getImmersionBar()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .transparentStatusBar()
                    .navigationBarColor(R.color.white)
                    .navigationBarEnable(false)
                    .init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog while the activity is being destroyed and clears its
        // reference.
        destroyProgress();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (adControl != null) {
            adControl.release();
        }
        // Mirrors onCreate; a subclass that registers on its own without overriding isUserEvent
        // has to unregister itself.
        if (isUserEvent()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    public void setBackClick() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            toolbar.setNavigationOnClickListener(this::onToolbarBackClick);
        }
        View ivBack = findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(this::onBackIconClick);
        }
    }

    public void showProgress() {
        showProgress("", "加载中...", false);
    }

    /**
     * Reuses one ProgressDialog across calls and updates its title, message and cancelable flag
     * each time; show is skipped if the dialog is already visible or the activity is finishing.
     */
    public synchronized void showProgress(String title, String message, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void destroyProgress() {
        hideProgress();
        // After this, the next showProgress call creates a new dialog.
        loadingDialog = null;
    }

    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isUserEvent() {
        return false;
    }

    /**
     * Null or empty button labels leave TipsDialog's own button texts unchanged; the
     * three-argument overload always takes that path.
     */
    public void showAlertDialog(String title, String content, String btnLeft, String btnRight, TipsDialog.ConfirmListener confirmListener) {
        TipsDialog tipsDialog = new TipsDialog(this);
        if(!TextUtils.isEmpty(btnLeft)) {
            tipsDialog.setCancelText(btnLeft);
        }
        if (!TextUtils.isEmpty(btnRight)) {
            tipsDialog.setConfirmText(btnRight);
        }
        tipsDialog.setTipsText(title);
        tipsDialog.setContentText(content);
        tipsDialog.setListener(confirmListener);
        tipsDialog.show();
    }

    public void showAlertDialog(String title, String content, TipsDialog.ConfirmListener confirmListener) {
        showAlertDialog(title, content, "", "", confirmListener);
    }

    public void showVipDialog(int type) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setTitle("VIP会员专享");
        builder.configDialog(params -> {
            params.canceledOnTouchOutside = true;
        });
        builder.setWidth(0.7f);
        // type 0 selects the first message; any other value, such as the 1 passed by
        // showScaleVipDialog, selects the second.
        builder.setText(type == 0 ? "当前无法操作，请先解锁VIP会员" : "想要继续放大，请解锁VIP会员");
        builder.setNegative("取消", null);
        // The unlock button hands off to onVipUnlockClick, whose true result is returned to
        // CircleDialog.
        builder.setPositive("解锁", view -> onVipUnlockClick(view));
        builder.show(getSupportFragmentManager());
    }

    public void showScaleVipDialog() {
        showVipDialog(1);
    }

    public void goIntentSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        try {
            // Opens this app's details page in the system settings with request code 111; if
            // starting it fails, the exception is only printed.
            startActivityForResult(intent, 111);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
