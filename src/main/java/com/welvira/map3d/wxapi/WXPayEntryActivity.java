/*
 * Receives WeChat payment results and rebroadcasts them as a PayEvent on the default EventBus.
 * onCreate and onNewIntent hand the incoming intent to the WXAPI, which calls back onReq or
 * onResp. onResp posts success with the order number, cancellation or failure, and then always
 * closes the activity.
 */
package com.welvira.map3d.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.szxgke.wxgqjj.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // The app id comes from the cached login config under the key "wxappId", with an empty
        // string as the default.
        wxApi = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery before handleIntent
        // dispatches it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("WXPayEntryActivity", "onPayReq, errCode = " + baseReq.getType());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode + baseResp.errStr + baseResp.openId + "transaction=" + baseResp.transaction);
        // Only pay responses post an event; responses of other types just close the activity.
        // errCode 0 posts succeed=true with PayResp.extData as the order number. -2 posts the
        // cancelled message, and any other code posts the failure message.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case 0:
                    EventBus.getDefault().post(new PayEvent().setSucceed(true).setOrderNo(((PayResp) baseResp).extData));
                    break;
                case -2:
                    EventBus.getDefault().post(new PayEvent().setSucceed(false).setMsg("已取消"));
                    break;
                default:
                    EventBus.getDefault().post(new PayEvent().setSucceed(false).setMsg("支付失败"));
                    break;
            }
        }
        finish();
    }
}
