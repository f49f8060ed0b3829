/*
 * Shows a confirmation dialog with No, OK and close controls, created by newInstance with a 10
 * radius and the shared dialog width. Only OK notifies the listener, passing an empty string as
 * the result, then dismisses.
 */
package com.dalnoren.duoya.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.dialog.callback.DialogResultListener;
import com.common.widget.dialog.values.DialogDimens;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.szxgke.wxgqjj.R;

public class DialogLogoutOk extends AbsBaseCircleDialog {

    public DialogResultListener listener;

    public static DialogLogoutOk newInstance() {
        DialogLogoutOk hintDialog = new DialogLogoutOk();
        hintDialog.setRadius(10);
        hintDialog.setWidth(DialogDimens.DIALOG_SIZE);
        return hintDialog;
    }

    private void onNoClick(View v) {
        dismiss();
    }

    private void onOkClick(View v) {
        // The listener must be set before OK is tapped; it is called without a null check.
        listener.onResult("");
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public void setListener(DialogResultListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.dialog_login_out_ok, parent, false);
        // No and close only dismiss, so the listener is not called when the user backs out.
        rootView.findViewById(R.id.clickNo).setOnClickListener(v -> onNoClick(v));
        rootView.findViewById(R.id.clickOk).setOnClickListener(v -> onOkClick(v));
        rootView.findViewById(R.id.imgClose3).setOnClickListener(v -> onCloseClick(v));
        return rootView;
    }
}
