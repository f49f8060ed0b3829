/*
 * Drives the VIP purchase flow under Robolectric against standIn.server: a logged-in user opens
 * the purchase dialog from the settings tab and picks a product, and WeChat's pay answer is fed
 * back through WXPayEntryActivity. Each test calls openPurchase first, which sets the main and
 * purchase fields that wechatAnswers and zoomTo18 then read. The outcome is checked three ways: by
 * the toast, by the membership label on the settings tab, and by the map zoom, which comes back as
 * 15 for an ordinary user and 18 for a VIP.
 */
package com.dalnoren.duoya;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.dalnoren.duoya.ui.MainActivity;
import com.dalnoren.duoya.ui.fragment.MapFragment;
import com.szxgke.wxgqjj.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvira.map3d.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP purchase dialog from the settings tab, paying without WeChat, and WeChat's pay answer.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
    /**
     * Gives each test standIn.server, whose orders list the tests read and fill before WeChat
     * answers.
     */
    @Rule
    public StandIn standIn = new StandIn();

    private MainActivity main;
    private Dialog purchase;

    /**
     * Logs in, opens the settings tab and taps the open-VIP link, then waits until "128" shows in
     * the dialog, so the products have arrived before a test acts; returns the settings tab's
     * view.
     */
    private View openPurchase() throws Exception {
        Ui.loggedIn("13700000000", "111111");
        main = Ui.settingsTab();
        Ui.tap(main.getWindow().getDecorView(), "立即开通 ›");
        // Taken right after the tap, so this is the purchase dialog; later checks use it for its
        // views and isShowing.
        purchase = ShadowDialog.getLatestDialog();
        Ui.waitUntil(() -> Ui.find(purchase.getWindow().getDecorView(), "128") != null);
        return main.getWindow().getDecorView();
    }

    /** WeChat's pay answer as WeChat sends it: the SDK's message with the PayResp and its checksum. */
    private void wechatAnswers(int errCode, String orderNo) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // extData carries the order number that paidOrderMakesVip matches against the server order
        // WX1.
        resp.extData = orderNo;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        args.targetPkgName = main.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "pay";
        // Robolectric only records the start, so the intent is taken back and the activity is
        // built from it by hand.
        assertTrue(MMessageActV2.send(main, args));
        Intent intent = shadowOf(main.getApplication()).getNextStartedActivity();
        // setup creates, starts and resumes the activity, which must have called finish by then.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
    }

    /**
     * Posts a zoom to 18 on the map fragment's BaiduMap and reads the zoom after Ui.idle runs the
     * posted update; per the two tests, 18 holds only for a VIP and becomes 15 otherwise.
     */
    private float zoomTo18() {
        MapFragment map = (MapFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MapFragment).findFirst().get();
        map.baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(18));
        Ui.idle();
        return map.baiduMap.getMapStatus().zoom;
    }

    /** The server's products, one selected; no WeChat; cancelled, failed and unpaid answers leave the user as he was. */
    @Test
    public void purchaseStaysUnpaid() throws Exception {
        View mine = openPurchase();
        View dialog = purchase.getWindow().getDecorView();
        // Title, then three price and term pairs from the server, then the pay button, in that
        // order.
        assertEquals(Arrays.asList("开通VIP会员", "18", "1个月", "68", "1年", "128", "终身", "微信支付"), Ui.texts(dialog));
        RecyclerView products = purchase.findViewById(R.id.rvProducts);
        // The first product starts selected, and a click on the second moves the selection there.
        assertTrue(products.getChildAt(0).findViewById(R.id.ll_product_wrapper).isSelected());
        products.getChildAt(1).performClick();
        Ui.idle();
        assertFalse(products.getChildAt(0).findViewById(R.id.ll_product_wrapper).isSelected());
        assertTrue(products.getChildAt(1).findViewById(R.id.ll_product_wrapper).isSelected());

        // No WeChat is installed under Robolectric, so paying stops at a toast and no order
        // reaches the server.
        Ui.click(dialog, "微信支付");
        assertEquals("未安装微信", Ui.toast());
        assertTrue(standIn.server.orders.isEmpty());
        // WeChat's codes: -2 is a cancel and -1 a failure, each answered only by a toast.
        wechatAnswers(-2, null);
        assertEquals("已取消", Ui.toast());
        wechatAnswers(-1, null);
        assertEquals("支付失败", Ui.toast());
        wechatAnswers(0, "WX1");
        // Success code, but WX1 is not on the server as paid, so the reply comes after a server
        // round trip, hence the wait.
        Ui.waitUntil(() -> "订单未支付".equals(Ui.toast()));
        assertTrue(purchase.isShowing());
        assertNotNull(Ui.find(mine, "普通会员"));
        assertEquals(15, zoomTo18(), 0);
    }

    /** A paid order (marked by this test on the stand-in): the same answer makes the user VIP and lifts the zoom gate. */
    @Test
    public void paidOrderMakesVip() throws Exception {
        View mine = openPurchase();
        StandInServer.Order order = new StandInServer.Order("WX1", "13700000000", 2);
        // Paid before the answer arrives, so the app's check of WX1 finds it paid.
        order.paid = true;
        standIn.server.orders.add(order);
        wechatAnswers(0, "WX1");
        Ui.waitUntil(() -> Ui.find(mine, "VIP会员") != null);
        assertEquals("开通成功", Ui.toast());
        assertFalse(purchase.isShowing());
        // A VIP no longer sees the open-VIP link.
        assertNull(Ui.find(mine, "立即开通 ›"));
        assertEquals(18, zoomTo18(), 0);
    }
}
