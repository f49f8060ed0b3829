/*
 * Shows a notice dialog built by newInstance with a 10 radius and the shared dialog width. Both
 * the close icon and OK only dismiss it; no result is reported to any caller.
 */
package com.dalnoren.duoya.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.widget.dialog.values.DialogDimens;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.szxgke.wxgqjj.R;

public class DialogLoginTextCheck extends AbsBaseCircleDialog {

    public static DialogLoginTextCheck newInstance() {
        DialogLoginTextCheck hintDialog = new DialogLoginTextCheck();
        hintDialog.setRadius(10);
        hintDialog.setWidth(DialogDimens.DIALOG_SIZE);
        return hintDialog;
    }

    private void onNoClick(View v) {
        dismiss();
    }

    private void onOkClick(View v) {
        dismiss();
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.dialog_login_check_not, parent, false);
        // The close icon is wired to onNoClick, so closing and confirming behave the same.
        rootView.findViewById(R.id.imgClose3).setOnClickListener(v -> onNoClick(v));
        rootView.findViewById(R.id.clickOk).setOnClickListener(v -> onOkClick(v));
        return rootView;
    }
}
