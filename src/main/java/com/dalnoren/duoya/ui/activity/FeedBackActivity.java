/*
 * Collects free-text feedback and handles a commit that only waits on a timer before confirming.
 * The commit button is ignored with a snackbar while the trimmed text is empty; otherwise a
 * progress indicator shows for two seconds, then a toast appears and the activity closes. A text
 * watcher restyles the button when the field moves between empty and non-empty, and cuts input to
 * a fixed length. Each resume shows an ad in the layout's ad container.
 */
package com.dalnoren.duoya.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.databinding.ActivityFeedBackBinding;

/**
 * 描述：投诉建议
 */
public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding> implements View.OnClickListener {

    /**
     * Upper bound on feedback length; afterTextChanged deletes every character at index 200 or
     * beyond.
     */
    private static final int MAX_NUM = 200;

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("投诉意见");
        if (getImmersionBar()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .navigationBarEnable(false)
                    .init();
        }

        viewBinding.btCommit.setOnClickListener(this);
        viewBinding.etContent.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btCommit) {
            // Trimming makes whitespace-only input count as empty, so it gets the snackbar and
            // never reaches commitInfo.
            if (TextUtils.isEmpty(viewBinding.etContent.getEditableText().toString().trim())) {
                Snackbar.make(viewBinding.etContent, "请输入内容", Snackbar.LENGTH_SHORT).show();
                return;
            }

            commitInfo();
        }
    }


    private void commitInfo() {
        showProgress();

        // 2000 ms total with 1000 ms ticks; onTick does nothing, so only onFinish matters: two
        // seconds after the tap the progress is hidden, the toast shown and the activity finished.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hideProgress();
                Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adContainer, this);
    }

    /**
     * Records whether the button currently has the filled style, so the background and text colour
     * change only when the text moves between empty and non-empty, not on every keystroke.
     */
    public boolean commitButtonFilled;
    public TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                if (!commitButtonFilled) {
                    viewBinding.btCommit.setBackgroundResource(R.drawable.nor_10_btn);
                    viewBinding.btCommit.setTextColor(Color.parseColor("#ffffff"));
                }
                commitButtonFilled = true;
            } else {
                if (commitButtonFilled) {
                    viewBinding.btCommit.setBackgroundResource(R.drawable.shape_white_cor10);
                    viewBinding.btCommit.setTextColor(Color.parseColor("#2E3033"));
                }
                commitButtonFilled = false;
            }
            // Example: pasting 250 characters deletes range 200..250, leaving 200; the delete
            // re-enters afterTextChanged with length 200, where this check then fails and
            // recursion stops.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }
        }
    };
}
