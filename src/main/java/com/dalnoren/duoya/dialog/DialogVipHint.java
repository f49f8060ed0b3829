/*
 * Shows a VIP hint dialog with only OK and close controls, created by newInstance with a 10 radius
 * and the shared dialog width. OK passes "1" to the listener and dismisses; close just dismisses.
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

public class DialogVipHint extends AbsBaseCircleDialog {

    public DialogResultListener listener;

    public static DialogVipHint newInstance() {
        DialogVipHint hintDialog = new DialogVipHint();
        hintDialog.setRadius(10);
        hintDialog.setWidth(DialogDimens.DIALOG_SIZE);
        return hintDialog;
    }

    private void onOkClick(View v) {
        // setListener has to be called before this point, as there is no null check here.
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
        View rootView = inflater.inflate(R.layout.dialog_vip_hint, parent, false);
        rootView.findViewById(R.id.clickOk).setOnClickListener(v -> onOkClick(v));
        // Closing never calls the listener, so callers cannot tell a close from the dialog never
        // being shown.
        rootView.findViewById(R.id.imgClose3).setOnClickListener(v -> onCloseClick(v));
        return rootView;
    }
}
