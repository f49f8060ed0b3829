/*
 * Drives the "mine" page. It shows whether a user is logged in and whether the account has VIP
 * access, and routes taps to login, membership, leaving the login, account deletion, the policy
 * pages, feedback and about. Login state is read from CacheUtils each time refreshLoginState runs.
 * That happens at setup, on every resume, after a login or exit from login, and when a pay or
 * deletion event arrives on the main thread. Account deletion is a chain: DialogLogout collects a
 * name, DialogLogoutOk collects a second value, then a request goes out. Its DeleteUserEvent
 * result hides the loading indicator and, on success, refreshes the page.
 */
package com.dalnoren.duoya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import app.name.ToastUtils;

import com.mylhyl.circledialog.CircleDialog;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.databinding.FragmentMineBinding;
import com.dalnoren.duoya.dialog.DialogLogHintNew;
import com.dalnoren.duoya.dialog.DialogLogout;
import com.dalnoren.duoya.dialog.DialogLogoutOk;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.InterfaceManager.LoginInterface;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.net.event.DeleteUserEvent;
import com.dalnoren.duoya.net.event.PayEvent;
import com.dalnoren.duoya.net.event.PayResultEvent;
import com.dalnoren.duoya.ui.activity.About2Activity;
import com.dalnoren.duoya.ui.activity.FeedBackActivity;
import com.dalnoren.duoya.ui.activity.HttpPrivacy2Activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener {

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }


    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        // Each caller gets a new fragment whose isSearchWorld argument is false.
        bundle.putBoolean("isSearchWorld", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void initClickListeners() {
        binding.linLoginNotVip.setOnClickListener(this);
        binding.clickLogOut.setOnClickListener(this);
        binding.clickOutLogin.setOnClickListener(this);
        binding.imgAlg3.setOnClickListener(this);
        binding.tvNotLogin.setOnClickListener(this);

        binding.clickHttp.setOnClickListener(this);
        binding.clickPrivacy.setOnClickListener(this);
        binding.cardFeekClick.setOnClickListener(this);
        binding.aboutCardView.setOnClickListener(this);
        // The views are put into the state the cache holds as soon as the listeners are attached,
        // before the first resume.
        refreshLoginState();
    }

    public final void refreshLoginState() {
        // VIP status means access to the MAP_VR feature, and a non-empty stored user name is what
        // counts as logged in.
        boolean vip = CacheUtils.canUse(FeatureEnum.MAP_VR);
        if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            binding.clickOutLogin.setVisibility(View.VISIBLE);
            binding.tvName.setText("用户名: " + CacheUtils.getUserPassword().getUserName());
            binding.tvLoginHeaderStatue.setVisibility(View.VISIBLE);
            binding.tvLoginHeaderStatue.setText(vip ? "VIP会员" : "普通会员");
            // The membership entry is hidden for VIP users and shown for ordinary members.
            binding.linLoginNotVip.setVisibility(vip ? View.GONE : View.VISIBLE);
            binding.tvNotLogin.setVisibility(View.GONE);
            binding.clickLogOut.setVisibility(View.VISIBLE);
            binding.tvLoginHeaderStatue.setBackground(vip ? getResources().getDrawable(R.drawable.shape_login_header_bg_4) : getResources().getDrawable(R.drawable.shape_login_header_bg_3));
            binding.imgAlg3.setImageResource(R.mipmap.mine_headers);
        } else {
            binding.clickOutLogin.setVisibility(View.GONE);
            binding.tvLoginHeaderStatue.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, hides the deletion entry but keeps its space in the layout.
            binding.clickLogOut.setVisibility(View.INVISIBLE);
            binding.tvNotLogin.setVisibility(View.VISIBLE);
            binding.tvName.setText("还未登录？");
            binding.imgAlg3.setImageResource(R.mipmap.header_nor);
        }
    }

    @Override
    public void initViews() {
        initClickListeners();
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public boolean isUseAdControl() {
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linLoginNotVip:
                // A logged-in user gets the LoadingDialog at once. A guest first sees
                // DialogLogHintNew; confirming it leads to login and then the same dialog, through
                // onLoginHintConfirmed and showVipPayDialog.
                if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                    new LoadingDialog(requireActivity()) {
                    }.show();
                } else {
                    DialogLogHintNew dialogLogHint = DialogLogHintNew.newInstance();
                    dialogLogHint.setListener(this::onLoginHintConfirmed);
                    dialogLogHint.show(getChildFragmentManager(), "DialogLogHintNew");
                }
                break;
            case R.id.clickLogOut:
                DialogLogout dialogLogout = DialogLogout.newInstance();
                dialogLogout.setListener(this::showLogoutOkDialog);
                dialogLogout.show(getChildFragmentManager(), "DialogLogin");
                break;
            case R.id.clickOutLogin:
                // Tapping outside or the negative button dismisses the dialog. Only the positive
                // button clears the login, through onExitLoginClick.
                new CircleDialog.Builder()
                        .setTitle("提示")
                        .configDialog(params -> params.canceledOnTouchOutside = true)
                        .setWidth(0.6f)
                        .setText("是否退出登录状态")
                        .setNegative("暂不", null)
                        .setPositive("退出", view -> onExitLoginClick(view))
                        .show(getChildFragmentManager());
                break;
            case R.id.tvNotLogin:
            case R.id.img_alg3:
                // The name label and the avatar open login only for guests; when a user is logged
                // in, the tap does nothing.
                if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                    LoginDialog dialog = new LoginDialog(requireActivity());
                    dialog.setLoginSuccessListener(new LoginDialog.LoginSuccessListener() {
                        @Override
                        public void onLoginSuccess() {
                            refreshLoginState();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.clickHttp:
                HttpPrivacy2Activity.startIntent(requireActivity(), HttpPrivacy2Activity.USER_AGREEMENT);
                break;
            case R.id.clickPrivacy:
                HttpPrivacy2Activity.startIntent(requireActivity(), HttpPrivacy2Activity.PRIVACY_POLICY);
                break;
            case R.id.cardFeekClick:
                startActivity(new Intent(requireActivity(), FeedBackActivity.class));
                break;
            case R.id.aboutCardView:
                startActivity(new Intent(requireActivity(), About2Activity.class));
                break;
        }
    }

    /**
     * Lets code that holds an instance redraw its login state. The instance must have its binding
     * set, since refreshLoginState writes to the views.
     */
    public static void refreshFromDialog(MineFragment mineFragment) {
        mineFragment.refreshLoginState();
    }

    private void onLoginHintConfirmed(String content) {
        LoginDialog dialog = new LoginDialog(requireActivity());
        dialog.setLoginSuccessListener(new LoginDialog.LoginSuccessListener() {
            @Override
            public void onLoginSuccess() {
                // After a login started from the membership hint, the page is refreshed and the
                // LoadingDialog opens without a second tap.
                showVipPayDialog();
            }
        });

        dialog.show();
    }

    private void showVipPayDialog() {
        refreshLoginState();
        new LoadingDialog(requireActivity()) {
        }.show();
    }

    private boolean onExitLoginClick(View view) {
        // Clears the cached login, then redraws so the page falls back to the guest layout. The
        // true result goes back to the CircleDialog positive-button callback.
        CacheUtils.exitLogin();
        refreshLoginState();
        return true;
    }

    private void confirmLogout(String userName, String password) {
        // The loading indicator stays up until layoutEvent receives the DeleteUserEvent and hides
        // it.
        showLoading();
        LoginInterface.logoutAccount(userName);
    }

    private void showLogoutOkDialog(String name) {
        // An empty name ends the chain with a toast asking for input. Otherwise the name is
        // captured in the DialogLogoutOk listener and paired with the value that dialog returns.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showText(requireActivity(), "请输入内容", Toast.LENGTH_SHORT);
        } else {
            DialogLogoutOk dialogLogoutOk = DialogLogoutOk.newInstance();
            dialogLogoutOk.setListener(pwd -> confirmLogout(name, pwd));
            dialogLogoutOk.show(getChildFragmentManager(), "DialogLogoutOk");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up login or payment changes made on other screens.
        refreshLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void layoutEvent(DeleteUserEvent deleteUserEvent) {
        // Progress is hidden before the null check, so the indicator closes for every delivered
        // event, including a null one.
        hideProgress();
        if (deleteUserEvent != null) {
            if (!deleteUserEvent.isSuccess()) {
                // Concatenating with "" turns a null message into the text "null" instead of
                // throwing.
                Toast.makeText(context, "" + deleteUserEvent.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
                refreshLoginState();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        try {
            // A null event throws inside the try and is only logged, so the page stays as it was.
            if (payEvent.isSucceed()) {
                refreshLoginState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent payResultEvent) {
        try {
            // Here a null event is filtered out directly. The catch only guards against exceptions
            // from isSuccess or the refresh.
            if (payResultEvent != null && payResultEvent.isSuccess()) {
                refreshLoginState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
