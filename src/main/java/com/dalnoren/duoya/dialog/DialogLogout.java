/*
 * Shows a dialog with a text field and No, OK and close controls. On OK, whatever is typed in the
 * et_user field is passed to the listener as the result, then the dialog dismisses; the other
 * controls only dismiss.
 */
package com.dalnoren.duoya.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.common.dialog.callback.DialogResultListener;
import com.common.widget.dialog.values.DialogDimens;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.szxgke.wxgqjj.R;

public class DialogLogout extends AbsBaseCircleDialog {

    public DialogResultListener listener;

    public static DialogLogout newInstance() {
        DialogLogout hintDialog = new DialogLogout();
        hintDialog.setRadius(10);
        hintDialog.setWidth(DialogDimens.DIALOG_SIZE);
        return hintDialog;
    }

    private void onNoClick(View v) {
        dismiss();
    }

    private void onOkClick(EditText editText, View v) {
        // Passes the raw text without trimming; an untouched field yields an empty string. The
        // listener must already be set.
        listener.onResult(editText.getText().toString());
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
        View rootView = inflater.inflate(R.layout.dialog_login_out, parent, false);
        rootView.findViewById(R.id.clickNo).setOnClickListener(v -> onNoClick(v));
        // Looked up once here and captured by the OK lambda, so the text is read when the button
        // is tapped, not when the view is created.
        EditText editText = rootView.findViewById(R.id.et_user);
        rootView.findViewById(R.id.clickOk).setOnClickListener(v -> onOkClick(editText, v));
        // No and close share the same dismiss-only behaviour.
        rootView.findViewById(R.id.imgClose3).setOnClickListener(v -> onCloseClick(v));
        return rootView;
    }
}
