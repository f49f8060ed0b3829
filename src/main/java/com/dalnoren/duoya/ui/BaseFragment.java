/*
 * Base fragment that inflates a data-binding layout once and reuses the cached root view whenever
 * the view is recreated. Subclasses choose the layout and decide through two boolean hooks whether
 * to register with EventBus and whether to create an AppConfig ad helper. After the view exists,
 * onViewCreated runs initData, initListeners and initViews in that order. One lazily created
 * ProgressDialog backs the progress helpers, and onDestroy releases it along with the ad helper
 * and the EventBus registration.
 */
package com.dalnoren.duoya.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.advert.control.AppConfig;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment {
    public V binding;
    public View rootView;
    public Context context;
    public ProgressDialog progressDialog;
    public AppConfig adControl;

    /**
     * 释放资源
     */
    public void releaseProgress() {
        //防止没有关闭
        hideProgress();
        // Clearing the field makes the next showProgressDialog build a fresh dialog.
        progressDialog = null;
    }

    /**
     * 隐藏加载中
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        showProgressDialog("", "加载中...", true);
    }

    /**
     * 显示对话框
     *
     * @param title
     * @param message
     * @param cancelable
     */
    public synchronized void showProgressDialog(String title, String message,
                                                boolean cancelable) {
        if (progressDialog == null) {
            // Built from rootView's context, so this can only be called after onCreateView has set
            // rootView.
            progressDialog = new ProgressDialog(rootView.getContext());
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is reused, binding and adControl keep the values from the first inflation;
        // only the parent link is reset.
        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，
            //如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(inflater, container, savedInstanceState), container, false);
            binding = DataBindingUtil.bind(rootView);
            if (isUseAdControl()) adControl = new AppConfig();
        }
        // Registration happens on each onCreateView pass, while unregistering happens only in
        // onDestroy.
        if (isUseEventBus()) EventBus.getDefault().register(this);
        context = getContext();
        // binding was bound to rootView, so this returns the cached root view.
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseProgress();
        if (adControl != null) {
            adControl.release();
            adControl = null;
        }
        // The isRegistered check avoids unregistering a fragment that never registered.
        if (isUseEventBus() && EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public void initData(Bundle savedInstanceState) {
    }

    public abstract void initViews();

    public void initListeners() {
    }

    public boolean isUseEventBus() {
        return false;
    }

    public boolean isUseAdControl() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data first, then listeners, then views, so initViews can use whatever initData prepared.
        initData(savedInstanceState);
        initListeners();
        initViews();
    }
}
