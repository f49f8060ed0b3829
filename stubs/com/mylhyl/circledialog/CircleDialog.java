// Stand-in for the CircleDialog library (not served): CircleDialog.Builder collects what to show and shows a BaseCircleDialog.
package com.mylhyl.circledialog;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigProgress;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ProgressParams;
import com.mylhyl.circledialog.view.listener.OnButtonClickListener;

public class CircleDialog {

    public static class Builder {
        String title;
        String text;
        String negativeText;
        String positiveText;
        OnButtonClickListener negativeListener;
        OnButtonClickListener positiveListener;
        String progressText;
        int progressStyle;
        ProgressParams progressParams;
        final DialogParams dialogParams = new DialogParams();
        private float width = 0.9f;
        private boolean cancelable = true;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder configDialog(ConfigDialog configDialog) {
            configDialog.onConfig(dialogParams);
            return this;
        }

        public Builder setNegative(String text, OnButtonClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositive(String text, OnButtonClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialogParams.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setProgressText(String progressText) {
            this.progressText = progressText;
            progressParams();
            return this;
        }

        public Builder setProgressStyle(int progressStyle) {
            this.progressStyle = progressStyle;
            progressParams();
            return this;
        }

        public Builder configProgress(ConfigProgress configProgress) {
            configProgress.onConfig(progressParams());
            return this;
        }

        private ProgressParams progressParams() {
            if (progressParams == null) {
                progressParams = new ProgressParams();
            }
            return progressParams;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            BaseCircleDialog dialog = new BaseCircleDialog();
            dialog.builder = this;
            dialog.setWidth(width);
            dialog.setRadius(10);
            dialog.setCancelable(cancelable);
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
