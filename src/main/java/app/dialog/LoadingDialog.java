/*
 * The constructor builds the layout, fills a horizontal product list and starts the product load
 * on the network executor. Each network result is handed back with runOnUiThread before any view
 * or adapter is touched. pay creates a server order for the selected product and passes the
 * returned PayReq to the WeChat SDK. The outcome arrives on the main thread only while the dialog
 * is started. A successful payment reloads the user's features, posts a PayResultEvent and closes
 * the dialog once MAP_VR is usable.
 */
package app.dialog;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.name.ToastUtils;

import com.dalnoren.duoya.dialog.PayVipDialogAdapter;
import com.dalnoren.duoya.net.AppExecutors;
import com.dalnoren.duoya.net.BaseResponse;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.InterfaceManager.PayInterface;
import com.dalnoren.duoya.net.common.vo.ProductVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.net.event.PayEvent;
import com.dalnoren.duoya.net.event.PayResultEvent;
import com.szxgke.wxgqjj.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The VIP purchase: the server's products, the first one selected, paid with WeChat Pay. The
 * answer comes back from WXPayEntryActivity as a PayEvent.
 */
public class LoadingDialog extends BaseDialog {
    public final Activity activity;
    public final PayVipDialogAdapter adapter;

    public LoadingDialog(@NonNull Activity activity) {
        super(activity, R.style.dialogTheme);
        this.activity = activity;
        setContentView(R.layout.dialog_pay_vip);
        // Comes after setContentView and makes the window as wide as the screen, with its height
        // following the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new PayVipDialogAdapter(activity);
        RecyclerView productList = findViewById(R.id.rvProducts);
        productList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        productList.setAdapter(adapter);
        findViewById(R.id.tvPay).setOnClickListener(v -> pay());
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        loadProducts();
    }

    /**
     * Fetches off the main thread, then switches back, because the adapter may only be changed on
     * the main thread.
     */
    private void loadProducts() {
        AppExecutors.runNetworkIO(() -> {
            BaseResponse<List<ProductVO>> response = PayInterface.loadProducts();
            activity.runOnUiThread(() -> showProducts(response));
        });
    }

    private void showProducts(BaseResponse<List<ProductVO>> response) {
        List<ProductVO> products = response.getData();
        // If the data is null or empty, the server message is toasted and the list keeps its
        // previous contents.
        if (products == null || products.isEmpty()) {
            ToastUtils.showText(activity, "" + response.getMsg(), Toast.LENGTH_SHORT);
            return;
        }
        // The first product is selected first, and the list is then handed over through the
        // chained call.
        adapter.selectProduct(products.get(0)).setProducts(products);
    }

    /**
     * Returns quietly until a product is selected; the WeChat app id is read from the cached
     * config.
     */
    private void pay() {
        ProductVO product = adapter.getSelectedProduct();
        if (product == null) {
            return;
        }
        String appId = CacheUtils.getConfig("wxappId", "");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        // This check runs before any order is requested, so no server order is created when WeChat
        // is missing.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showText(activity, "未安装微信", Toast.LENGTH_SHORT);
            return;
        }
        showLoading();
        String userName = CacheUtils.getUserPassword().getUserName();
        AppExecutors.runNetworkIO(() -> {
            BaseResponse<PayReq> response = PayInterface.createOrder(userName, product.getId());
            activity.runOnUiThread(() -> {
                hideLoading();
                // On success the PayReq is sent to WeChat; the payment outcome comes later as a
                // PayEvent, not here.
                if (response.isSuccess()) {
                    api.registerApp(appId);
                    api.sendReq(response.getData());
                } else {
                    ToastUtils.showText(activity, "" + response.getMsg(), Toast.LENGTH_SHORT);
                }
            });
        });
    }

    /**
     * Received on the main thread only while registered, which is between onStart and onStop. A
     * failed payment just shows its message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        if (!event.isSucceed()) {
            ToastUtils.showText(activity, "" + event.getMsg(), Toast.LENGTH_SHORT);
            return;
        }
        showLoading();
        String userName = CacheUtils.getUserPassword().getUserName();
        // Reloads the user's features after payment; the posted PayResultEvent carries whether
        // this request succeeded, not whether MAP_VR was unlocked.
        AppExecutors.runNetworkIO(() -> {
            BaseResponse<List<String>> response = PayInterface.loadFeatures(userName);
            activity.runOnUiThread(() -> {
                hideLoading();
                EventBus.getDefault().post(new PayResultEvent(response.isSuccess()));
                // Success is judged by CacheUtils.canUse(MAP_VR). If the request succeeded but
                // MAP_VR is still not usable, the toast says the order is unpaid; if the request
                // failed, the server message is shown.
                if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                    ToastUtils.showText(activity, "开通成功", Toast.LENGTH_SHORT);
                    dismiss();
                } else {
                    ToastUtils.showText(activity, response.isSuccess() ? "订单未支付" : "" + response.getMsg(), Toast.LENGTH_SHORT);
                }
            });
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered guard avoids EventBus's error when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the dialog has stopped, a PayEvent posted afterwards no longer reaches it.
        EventBus.getDefault().unregister(this);
    }
}
