/*
 * Robolectric tests of the account flows reached from the settings tab: registering, logging out
 * and logging in through the login dialog, deleting an account, and logging in again at launch.
 * Each test runs under the StandIn rule, whose server field is used to add orders. The tests then
 * check toasts, dialog texts, the settings header and what CacheUtils holds.
 */
package com.dalnoren.duoya;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.InterfaceManager;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.net.util.SharePreferenceUtils;
import com.dalnoren.duoya.ui.LaunchActivity;
import com.dalnoren.duoya.ui.MainActivity;
import com.szxgke.wxgqjj.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.dialog.LoginDialog;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the settings tab: login dialog (its checks, register, login), logout, account deletion, auto-login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Fills the dialog's three fields and taps one of two buttons: a null confirm taps tvLogin and
     * anything else taps tvLogin2, so one helper drives both login and register. It returns the
     * Ui.toast result read after Ui.idle.
     */
    private static String submit(LoginDialog login, String phone, String password, String confirm) {
        login.phoneInput.setText(phone);
        login.passwordInput.setText(password);
        login.confirmPasswordInput.setText(confirm);
        login.findViewById(confirm == null ? R.id.tvLogin : R.id.tvLogin2).performClick();
        Ui.idle();
        return Ui.toast();
    }

    /** Register (each empty or wrong field and the unticked agreement send nothing), logout, then login. */
    @Test
    public void registerLogoutLogin() {
        View mine = Ui.settingsTab().getWindow().getDecorView();
        Ui.tap(mine, "点击登录 / 注册 ›");
        LoginDialog login = (LoginDialog) ShadowDialog.getLatestDialog();
        // Each submission below is rejected with its own message: a blank phone, a password of a
        // single space (treated like an empty one), an empty confirmation, then two passwords that
        // differ.
        Ui.click(login.getWindow().getDecorView(), "注册");
        assertEquals("手机号不能为空", submit(login, "", "", ""));
        assertEquals("密码不能为空", submit(login, "13800000000", " ", ""));
        assertEquals("确认密码不能为空", submit(login, "13800000000", "123456", ""));
        assertEquals("两次输入的密码不一致", submit(login, "13800000000", "123456", "12345"));
        // With every field valid but the agreement box unticked, a notice dialog appears instead
        // of a registration.
        submit(login, "13800000000", "123456", "123456");
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(check.getWindow().getDecorView()).contains("请先阅读并勾选同意《用户协议》和《隐私政策》"));
        Ui.click(check.getWindow().getDecorView(), "我知道了");
        login.agreeCheckBox.setChecked(true);
        // No ProgressDialog has been shown yet, so none of the rejected submissions above started
        // loading.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
        submit(login, "13800000000", "123456", "123456");
        // This time the registration shows a ProgressDialog, which must be closed by the time the
        // login dialog has gone.
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get();
        Ui.waitUntil(() -> !login.isShowing());
        assertFalse(loading.isShowing());
        assertEquals("注册成功", Ui.toast());
        assertNotNull(Ui.find(mine, "用户名: 13800000000"));
        assertNotNull(Ui.find(mine, "普通会员"));

        Ui.tap(mine, "退出登录");
        Ui.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        // After logout the cached user name is the empty string, not null.
        assertEquals("", CacheUtils.getUserPassword().getUserName());
        assertNotNull(Ui.find(mine, "还未登录？"));
        assertNull(Ui.find(mine, "普通会员"));

        Ui.tap(mine, "点击登录 / 注册 ›");
        LoginDialog again = (LoginDialog) ShadowDialog.getLatestDialog();
        Ui.click(again.getWindow().getDecorView(), "登录");
        assertEquals("手机号不能为空", submit(again, " ", "123456", null));
        assertEquals("密码不能为空", submit(again, "13800000000", "", null));
        // The rejected login submissions never create the dialog's loadingDialog.
        assertNull(again.loadingDialog);
        submit(again, "13800000000", "654321", null);
        // A wrong password keeps the dialog open; the right one then closes it, and the header
        // shows the member label again.
        Ui.waitUntil(() -> "密码错误".equals(Ui.toast()));
        assertTrue(again.isShowing());
        submit(again, "13800000000", "123456", null);
        Ui.waitUntil(() -> !again.isShowing());
        assertNotNull(Ui.find(mine, "普通会员"));
    }

    /** Account deletion: a name is asked for, then confirmed; the server deletes the user and the header logs out. */
    @Test
    public void deleteAccount() throws Exception {
        Ui.loggedIn("13600000000", "222222");
        MainActivity main = Ui.settingsTab();
        View mine = main.getWindow().getDecorView();
        Ui.tap(mine, "注销账号");
        // The first next tap has an empty name field and only gives a toast, so the deletion
        // dialog is opened a second time.
        Ui.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下一步");
        assertEquals("请输入内容", Ui.toast());
        Ui.tap(mine, "注销账号");
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_user)).setText("13600000000");
        Ui.click(name.getWindow().getDecorView(), "下一步");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.clickOk).performClick();
        Ui.waitUntil(() -> "注销成功".equals(Ui.toast()));
        assertNotNull(Ui.find(mine, "还未登录？"));
        assertEquals("", CacheUtils.getUserPassword().getUserName());
        // Logging in with the deleted account directly at the server's login endpoint must answer
        // that the user does not exist, which shows the deletion reached the server and not only
        // the local cache.
        String answer = new String(new URL(InterfaceManager.BASE_URL + "user/login?userName=13600000000&password=222222")
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("用户不存在"));
    }

    /** At the next launch the stored user is logged in again (a paid order shows as VIP); a refused login is reported. */
    @Test
    public void autoLoginAtLaunch() throws Exception {
        Ui.loggedIn("13500000000", "333333");
        // A paid order for the stored user is added to the server before launch, so the login at
        // launch should find the account to be VIP.
        StandInServer.Order order = new StandInServer.Order("WX1", "13500000000", 3);
        order.paid = true;
        standIn.server.orders.add(order);
        SharePreferenceUtils.put("isReadPrivacy", true);
        Context app = RuntimeEnvironment.getApplication();
        CacheUtils.init(app);
        // Before launch MAP_VR is not usable, so the VIP label seen later comes from the login
        // done at launch.
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The test waits until LaunchActivity has started another activity before reading the
        // settings tab.
        Ui.waitUntil(() -> shadowOf(launch).getNextStartedActivity() != null);
        assertNotNull(Ui.find(Ui.settingsTab().getWindow().getDecorView(), "VIP会员"));

        // A wrong password is written to the login cache, and CacheUtils.init is called again so
        // the next launch uses it; that launch must show the initialisation failure message.
        app.getSharedPreferences("login_cache", Context.MODE_PRIVATE).edit().putString("password", "000000").commit();
        CacheUtils.init(app);
        View screen = Robolectric.buildActivity(LaunchActivity.class).setup().get().getWindow().getDecorView();
        Ui.waitUntil(() -> Ui.find(screen, "初始化失败，请退出应用重新进入！") != null);
    }
}
