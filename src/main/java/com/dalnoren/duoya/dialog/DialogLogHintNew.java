/*
 * Shows a login-hint dialog with OK, No and close controls. newInstance builds it with a 10 radius
 * and the shared dialog width. createView wires the buttons, and only OK reports back, passing "1"
 * to the listener before dismissing.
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

public class DialogLogHintNew extends AbsBaseCircleDialog {

    public DialogResultListener listener;

    /**
     * Use this factory rather than the constructor so the radius and width are applied.
     */
    public static DialogLogHintNew newInstance() {
        DialogLogHintNew hintDialog = new DialogLogHintNew();
        hintDialog.setRadius(10);
        hintDialog.setWidth(DialogDimens.DIALOG_SIZE);
        return hintDialog;
    }

    private void onNoClick(View v) {
        dismiss();
    }

    private void onOkClick(View v) {
        // setListener must be called before the user taps OK, because the listener is invoked
        // without a null check.
        listener.onResult("1");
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
        View rootView = inflater.inflate(R.layout.dialog_login_hint_new, parent, false);
        // No and close both just dismiss, so the listener hears nothing when the dialog is
        // declined.
        rootView.findViewById(R.id.clickNo).setOnClickListener(v -> onNoClick(v));
        rootView.findViewById(R.id.clickOk).setOnClickListener(v -> onOkClick(v));
        rootView.findViewById(R.id.imgClose3).setOnClickListener(v -> onCloseClick(v));
        return rootView;
    }
}
