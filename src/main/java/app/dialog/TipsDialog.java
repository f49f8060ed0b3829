/*
 * Centered confirm dialog whose chainable setters fill in the tip, content and button texts before
 * it is shown. Confirm and cancel call the matching ConfirmListener method when one is set, then
 * dismiss. The close icon dismisses with neither callback. Touches outside do not close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;

import com.szxgke.wxgqjj.R;

/**
 * describe：提示
 */
public class TipsDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional. Both buttons skip the callback when it is null but still dismiss.
     */
    public ConfirmListener listener;
    public TextView confirmButton, cancelButton;
    public TextView tipsText, contentText;

    public TipsDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        initViews();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_tips);
        Window window = this.getWindow();
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // 90% of ScreenUtils.getScreenWidth(), e.g. 1080 gives 972. Height follows the content.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        tipsText = findViewById(R.id.tips);
        confirmButton = findViewById(R.id.bt_ok);
        cancelButton = findViewById(R.id.tvCancel);
        contentText = findViewById(R.id.text1);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
    }

    /**
     * A null or empty value hides the cancel button, which gives a confirm-only dialog. A
     * non-empty value sets its text and shows it.
     */
    public TipsDialog setCancelText(String content) {
        if (!TextUtils.isEmpty(content)) {
            cancelButton.setText(content);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A null or empty value keeps the layout's text instead of clearing it. setConfirmText behaves
     * the same way.
     */
    public TipsDialog setContentText(String text) {
        if (!TextUtils.isEmpty(text)) {
            contentText.setText(text);
        }
        return this;
    }

    public TipsDialog setConfirmText(String confirm) {
        if (!TextUtils.isEmpty(confirm)) {
            confirmButton.setText(confirm);
        }
        return this;
    }

    public TipsDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only a non-empty value shows the tip view. An empty one never hides it, so the layout's own
     * visibility applies.
     */
    public TipsDialog setTipsText(String tipsTextStr) {
        if (!TextUtils.isEmpty(tipsTextStr)) {
            tipsText.setText(tipsTextStr);
            tipsText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_ok) {
            if (listener != null) {
                listener.onConfirm();
            }
            // In both branches the listener runs before dismiss, while the dialog is still
            // showing.
            dismiss();
        } else if (id == R.id.tvCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
