/*
 * Shows a full-screen dialog with login and register tabs that share the phone and password
 * fields, validates input, and sends requests through LoginInterface. Results come back as
 * EventBus events, not return values. initViews subscribes the dialog to the default EventBus at
 * construction, and onDetachedFromWindow unsubscribes it. A tab tap sets mode and switches the
 * visible widgets. A submit tap trims the fields and calls login or register. A successful
 * register switches to the login view and logs in with the same fields, and a successful login
 * notifies the LoginSuccessListener and dismisses the dialog.
 */
package app.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import app.name.ToastUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigProgress;
import com.mylhyl.circledialog.params.ProgressParams;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.dialog.DialogLoginTextCheck;
import com.dalnoren.duoya.net.InterfaceManager.LoginInterface;
import com.dalnoren.duoya.net.event.AutoLoginEvent;
import com.dalnoren.duoya.net.event.RegisterLoginEvent;
import com.dalnoren.duoya.ui.activity.HttpPrivacy2Activity;
import com.dalnoren.duoya.view.GlideRectRound;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe：登录、注册
 */
public class LoginDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Optional; loginEvent calls it only after a successful login and skips it when null.
     */
    public LoginSuccessListener listener;
    public TextView loginTab, loginButton;
    public TextView registerTab, registerSubmitButton;
    public AppCompatEditText phoneInput, passwordInput;
    public AppCompatEditText confirmPasswordInput;
    public LinearLayout formLayout;
    public FragmentActivity activity;
    public CheckBox agreeCheckBox;
    /**
     * Active tab: 1 for login, 2 for register, 0 before any tab tap. Because it starts at 0, the
     * first tap on either tab clears the fields.
     */
    public int mode;
    /**
     * Spinner shown by login and dismissed by loginEvent; stays null until a login call passes
     * validation.
     */
    public BaseCircleDialog loadingDialog;

    /**
     * A FragmentActivity is required because login and register show dialogs through its support
     * FragmentManager.
     */
    public LoginDialog(@NonNull FragmentActivity context) {
        super(context, R.style.dialogTheme);
        this.activity = context;
        initViews();
    }

    public final void initViews() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initViews runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_login);
        Window window = getWindow();
        WindowManager.LayoutParams params = null;
        if (window != null) {
            params = window.getAttributes();
        }
        // params is non-null only when window is, so window is set inside this block.
        if (params != null) {
            // Width and height both come from ScreenUtils, so the dialog covers the whole screen.
            params.width = ScreenUtils.getScreenWidth();
            params.height = ScreenUtils.getScreenHeight();
            window.setAttributes(params);
        }
        registerSubmitButton = findViewById(R.id.tvLogin2);
        formLayout = findViewById(R.id.lin_alg_http);
        confirmPasswordInput = findViewById(R.id.etName2);
        phoneInput = findViewById(R.id.etPhone);
        passwordInput = findViewById(R.id.etPass);
        // Closes without calling the listener, so a dismissed dialog is not treated as a login.
        findViewById(R.id.clickFinish).setOnClickListener(this::onFinishClick);
        loginTab = findViewById(R.id.tvClickLogin);
        loginTab.setOnClickListener(this);

        registerTab = findViewById(R.id.tvClickRegis);
        registerTab.setOnClickListener(this);

        loginButton = findViewById(R.id.tvLogin);
        registerSubmitButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        agreeCheckBox = findViewById(R.id.checkbox);

        ImageView logo = findViewById(R.id.imgLogos);
        Glide.with(activity).load(R.drawable.icon)
                .transform(new GlideRectRound(activity, 10))
                .into(logo);

        findViewById(R.id.tvAgreement).setOnClickListener(this);
        findViewById(R.id.tvPrivacy).setOnClickListener(this);

    }

    private void onFinishClick(View v) {
        dismiss();
    }

    /**
     * 登录
     *
     * @param phone    手机号
     * @param password 密码
     */
    public final void login(String phone, String password) {
        // Phone is checked before password, so with both empty only the phone message shows.
        // Either failure returns before any spinner or request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showResource(activity, R.string.not_empty, Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showResource(activity, R.string.pass_not_empty, Toast.LENGTH_SHORT);
            return;
        }
        // The spinner is neither cancelable nor closed by an outside touch, so it stays up until
        // loginEvent dismisses it. Its width is set to 0.6.
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setWidth(0.6f);
        builder.setProgressText("登录中...");
        builder.configProgress(new ConfigProgress() {
            @Override
            public void onConfig(ProgressParams params) {
                params.progressColor = Color.parseColor("#E9AD44");
            }
        });
        builder.setProgressStyle(ProgressParams.STYLE_SPINNER);
        // Kept in loadingDialog so that loginEvent can close it when the result arrives.
        loadingDialog = builder.show(activity.getSupportFragmentManager());
        // The result arrives later as an AutoLoginEvent, handled by loginEvent on the main thread.
        LoginInterface.Login(phone, password);
    }

    /**
     * 显示登录
     */
    public void showLoginTab() {
        // Hides the register-only widgets and swaps the tab colors and backgrounds. It does not
        // change mode: registerEvent calls it while mode is 2, so a later tap on the login tab
        // still clears the fields.
        loginButton.setVisibility(View.VISIBLE);
        confirmPasswordInput.setVisibility(View.GONE);
        formLayout.setVisibility(View.GONE);
        registerSubmitButton.setVisibility(View.GONE);
        registerTab.setBackground(activity.getDrawable(R.drawable.shape_mine_item_bg_white));
        loginTab.setBackground(activity.getDrawable(R.drawable.shape_mine_item_bg));
        loginTab.setTextColor(Color.parseColor("#ffffff"));
        registerTab.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * 注册
     *
     * @param phone    手机号
     * @param password 密码
     * @param confirmPassword 确认密码
     */
    public final void register(String phone, String password, String confirmPassword) {
        // Checks run in order: phone, password, confirmation, match, agreement. The first failure
        // shows its own message and returns. Example: password "abc" with confirmation "abd"
        // passes the empty checks and stops at the mismatch message.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showResource(activity, R.string.not_empty, Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showResource(activity, R.string.pass_not_empty, Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showResource(activity, R.string.ok_pass_not_empty, Toast.LENGTH_SHORT);
            return;
        }
        // confirmPassword must equal password exactly after trimming.
        if (!password.equals(confirmPassword)) {
            ToastUtils.showResource(activity, R.string.two_input_inconformity, Toast.LENGTH_SHORT);
            return;
        }
        // Only registering requires the agreement box. When it is unchecked, DialogLoginTextCheck
        // opens and no request is sent.
        if (!agreeCheckBox.isChecked()) {
            DialogLoginTextCheck.newInstance().show(activity.getSupportFragmentManager(), "DialogLoginTextCheck");
            return;
        }
        // Uses the BaseDialog spinner, not loadingDialog. registerEvent closes it with hideLoading
        // when the RegisterLoginEvent arrives.
        showLoading();
        LoginInterface.registerLogin2(phone, password);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public LoginDialog setLoginSuccessListener(LoginSuccessListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 登录接口回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent loginEvent) {
        // The spinner is dismissed for every event, failures included, so a failed login returns
        // control to the form.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        if (loginEvent != null) {
            if (!loginEvent.isSuccess()) {
                // The empty-string prefix turns a null message into the text "null" instead of
                // throwing.
                ToastUtils.showText(activity, "" + loginEvent.getMsg(), Toast.LENGTH_SHORT);
            } else {
                if (null != listener) {
                    listener.onLoginSuccess();
                }
                // Only success closes the dialog. On failure it stays open with the typed fields
                // intact.
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Tab taps clear fields only when switching tabs; tapping the active tab keeps what was
        // typed. The login tab also clears confirmPasswordInput.
        if (id == R.id.tvClickLogin) {
            if (mode != 1) {
                phoneInput.setText("");
                passwordInput.setText("");
                confirmPasswordInput.setText("");
            }
            mode = 1;
            showLoginTab();
        }else
        if (id == R.id.tvClickRegis) {
            if (mode != 2) {
                phoneInput.setText("");
                passwordInput.setText("");
            }
            mode=2;
            loginButton.setVisibility(View.GONE);

            confirmPasswordInput.setVisibility(View.VISIBLE);
            formLayout.setVisibility(View.VISIBLE);
            registerSubmitButton.setVisibility(View.VISIBLE);
            loginTab.setTextColor(Color.parseColor("#333333"));
            registerTab.setTextColor(Color.parseColor("#ffffff"));
            loginTab.setBackground(activity.getDrawable(R.drawable.shape_mine_item_bg_white));
            registerTab.setBackground(activity.getDrawable(R.drawable.shape_mine_item_bg));
        }else
        if (id == R.id.tvLogin) {
            // Trimming drops surrounding spaces, and a field holding only spaces counts as empty
            // in login.
            String phone = phoneInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            login(phone, password);
        }else
        if (id == R.id.tvLogin2) {
            String phone = phoneInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            // The confirmation is trimmed the same way, so "abc " and "abc" match in register.
            String confirmPassword = confirmPasswordInput.getText().toString().trim();
            register(phone, password, confirmPassword);
        }else
        if (id == R.id.tvAgreement) {
            // Both links open HttpPrivacy2Activity and differ only in the type constant passed.
            HttpPrivacy2Activity.startIntent(activity, HttpPrivacy2Activity.USER_AGREEMENT);
        }else
        if (id == R.id.tvPrivacy) {
            HttpPrivacy2Activity.startIntent(activity, HttpPrivacy2Activity.PRIVACY_POLICY);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the registration in initViews, so the EventBus no longer holds this dialog after
        // its window is detached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 注册接口回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerEvent(RegisterLoginEvent registEvent) {
        // Closes the spinner opened by register through showLoading.
        hideLoading();
        if (registEvent != null) {
            if (!registEvent.isSuccess()) {
                ToastUtils.showText(activity, "" + registEvent.getMsg(), Toast.LENGTH_SHORT);
            } else {
                // On success the form switches to the login view and login runs at once with the
                // same phone and password, which opens the login spinner. The confirm field is
                // hidden, but its text stays.
                showLoginTab();
                ToastUtils.showResource(activity, R.string.register_success, Toast.LENGTH_SHORT);
                login(phoneInput.getText().toString().trim(), passwordInput.getText().toString().trim());
            }
        }
    }

    /**
     * Called once per successful login, before the dialog dismisses itself.
     */
    public interface LoginSuccessListener {
        void onLoginSuccess();
    }
}
