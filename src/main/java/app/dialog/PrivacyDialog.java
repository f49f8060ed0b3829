/*
 * Centered consent dialog at 80% of the display width for the privacy policy and user agreement.
 * The two links open HttpPrivacy2Activity with the matching type and leave the dialog up. btOpen
 * dismisses and then calls onAgree. btClose dismisses and then calls onDecline. btCancel calls
 * onDecline without dismissing, so closing the dialog is left to the listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.ui.activity.HttpPrivacy2Activity;

/**
 * describe：隐私协议弹窗
 */
public class PrivacyDialog extends Dialog implements View.OnClickListener {

    public PrivacyListener listener;
    /**
     * Must be an Activity, because initViews casts it to read the display metrics.
     */
    public Context context;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_privacy_policy);
        // Back presses do not close it, so the user has to pick one of the buttons.
        setCancelable(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width is 80% of the display width in pixels, truncated; for example, 1080 gives 864.
            layoutParams.width = (int) (displayMetrics.widthPixels * 0.8);
            window.setAttributes(layoutParams);
        }
        findViewById(R.id.tvPrivacy).setOnClickListener(this);
        findViewById(R.id.tvUserAgreement).setOnClickListener(this);
        findViewById(R.id.btOpen).setOnClickListener(this);
        findViewById(R.id.btClose).setOnClickListener(this);
        // Unlike btClose, this path does not dismiss the dialog itself.
        findViewById(R.id.btCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDecline();
                }
            }
        });
    }

    public PrivacyDialog setListener(PrivacyListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPrivacy:
                HttpPrivacy2Activity.startIntent(context, HttpPrivacy2Activity.PRIVACY_POLICY);
                break;
            case R.id.tvUserAgreement:
                HttpPrivacy2Activity.startIntent(context, HttpPrivacy2Activity.USER_AGREEMENT);
                break;
            case R.id.btOpen:
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closing.
                this.dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
                break;
            case R.id.btClose:
                this.dismiss();
                if (listener != null) {
                    listener.onDecline();
                }
                break;
        }
    }

    public interface PrivacyListener {
        void onAgree();

        void onDecline();
    }
}
