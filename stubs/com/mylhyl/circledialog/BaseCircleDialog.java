// Stand-in for the CircleDialog library (not served): the dialog a Builder shows: title, text, spinner with its text, two buttons.
package com.mylhyl.circledialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mylhyl.circledialog.params.ProgressParams;
import com.mylhyl.circledialog.view.listener.OnButtonClickListener;

public class BaseCircleDialog extends AbsBaseCircleDialog {
    CircleDialog.Builder builder;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        if (builder.title != null) {
            TextView title = addText(root, builder.title, 18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (builder.text != null) {
            addText(root, builder.text, 15);
        }
        if (builder.progressParams != null) {
            ProgressBar bar = new ProgressBar(context, null, builder.progressStyle == ProgressParams.STYLE_SPINNER
                    ? android.R.attr.progressBarStyle : android.R.attr.progressBarStyleHorizontal);
            bar.setIndeterminate(true);
            if (builder.progressParams.progressColor != 0) {
                bar.setIndeterminateTintList(ColorStateList.valueOf(builder.progressParams.progressColor));
            }
            root.addView(bar);
            if (builder.progressText != null) {
                addText(root, builder.progressText, 15);
            }
        }
        if (builder.negativeText != null || builder.positiveText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setPadding(0, pad, 0, 0);
            addButton(buttons, builder.negativeText, builder.negativeListener);
            addButton(buttons, builder.positiveText, builder.positiveListener);
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(builder.dialogParams.canceledOnTouchOutside);
    }

    private TextView addText(LinearLayout parent, String text, int sizeSp) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 8, 0, 8);
        parent.addView(view);
        return view;
    }

    private void addButton(LinearLayout parent, String text, OnButtonClickListener listener) {
        if (text == null) {
            return;
        }
        TextView button = new TextView(parent.getContext());
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 16, 0, 16);
        button.setOnClickListener(v -> {
            if (listener == null || listener.onClick(v)) {
                dismiss();
            }
        });
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
}
