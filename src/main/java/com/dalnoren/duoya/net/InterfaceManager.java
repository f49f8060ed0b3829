/*
 * Wraps the app server's endpoints in static calls that build a GET URL from name/value pairs,
 * parse the JSON body with Gson into a BaseResponse of the wanted data type, and turn any failure
 * into an error response with a fixed message. LoginInterface runs each call through
 * AppExecutors.runNetworkIO and reports only by posting an event on the default EventBus, after
 * writing successful results into CacheUtils. PayInterface calls return the response to the caller
 * instead, so they block the calling thread. loadConfigs and loadFeatures both write into the
 * object that CacheUtils.getLoginData() returns.
 */
package com.dalnoren.duoya.net;

import com.dalnoren.duoya.net.common.vo.ProductVO;
import com.dalnoren.duoya.net.event.AutoLoginEvent;
import com.dalnoren.duoya.net.event.DeleteUserEvent;
import com.dalnoren.duoya.net.event.RegisterLoginEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * The app server's endpoints. Requests are GETs with the parameters in the query; answers are
 * BaseResponse JSON.
 */
public class InterfaceManager {
    public static final String BASE_URL = "http://api.map3d.example/";
    /**
     * One Gson instance serves all requests; Gson is thread-safe, so concurrent network tasks can
     * share it.
     */
    private static final Gson GSON = new Gson();

    /**
     * Blocking; call it on the network thread. params: name, value, name, value...
     */
    static <T> BaseResponse<T> request(String path, Type dataType, Object... params) {
        try {
            // Parameters are read in pairs: the even index is the name, appended as is, and the
            // odd index is the value, URL-encoded after String.valueOf, so a null value is sent as
            // the text null. E.g. ("user/login", T, "userName", "a b", "password", "x&y") gives
            // user/login?userName=a+b&password=x%26y after the base URL.
            StringBuilder url = new StringBuilder(BASE_URL).append(path);
            // params must hold whole name/value pairs; with an odd count the last i + 1 reads past
            // the end and the call ends in the catch below.
            for (int i = 0; i < params.length; i += 2) {
                url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
            // getParameterized builds the type BaseResponse<dataType>, so the data field is parsed
            // as dataType instead of Gson's default maps and lists.
            BaseResponse<T> response = GSON.fromJson(HttpManager.get(url.toString()),
                    TypeToken.getParameterized(BaseResponse.class, dataType).getType());
            // Gson returns null for a null or empty body; that case is replaced by the same error
            // response a thrown exception gives.
            return response != null ? response : BaseResponse.<T>error("网络错误");
        } catch (Exception e) {
            // Any exception from building the URL, fetching or parsing ends here, so failures
            // reach the caller as a response rather than as an exception.
            return BaseResponse.error("网络错误");
        }
    }

    public static class LoginInterface {

        public static void Login(String userName, String password) {
            AppExecutors.runNetworkIO(() -> {
                BaseResponse<CacheUtils.LoginData> response = request("user/login", CacheUtils.LoginData.class,
                        "userName", userName, "password", password);
                if (response.isSuccess()) {
                    // The login is cached before the event is posted, so AutoLoginEvent
                    // subscribers already find the data in CacheUtils.
                    CacheUtils.saveLogin(userName, password, response.getData());
                }
                // Posted on success and on failure alike; the message is the server's or the fixed
                // network-error text.
                EventBus.getDefault().post(new AutoLoginEvent(response.isSuccess(), response.getMsg()));
            });
        }

        public static void registerLogin2(String userName, String password) {
            AppExecutors.runNetworkIO(() -> {
                BaseResponse<Object> response = request("user/register", Object.class,
                        "userName", userName, "password", password);
                // Registration stores nothing; subscribers learn only the success flag and the
                // message.
                EventBus.getDefault().post(new RegisterLoginEvent(response.isSuccess(), response.getMsg()));
            });
        }

        public static void loadConfigs() {
            AppExecutors.runNetworkIO(() -> {
                BaseResponse<Map<String, String>> response = request("config",
                        new TypeToken<Map<String, String>>() {
                        }.getType());
                // Only failure is reported: a failed config load reaches subscribers as a failed
                // AutoLoginEvent, while success posts nothing and just replaces the configs map.
                if (response.isSuccess()) {
                    CacheUtils.getLoginData().configs = response.getData();
                } else {
                    EventBus.getDefault().post(new AutoLoginEvent(false, response.getMsg()));
                }
            });
        }

        public static void logoutAccount(String userName) {
            AppExecutors.runNetworkIO(() -> {
                BaseResponse<Object> response = request("user/delete", Object.class, "userName", userName);
                if (response.isSuccess()) {
                    // The cached login is cleared only after the server confirms the deletion.
                    CacheUtils.exitLogin();
                }
                EventBus.getDefault().post(new DeleteUserEvent(response.isSuccess(), response.getMsg()));
            });
        }
    }

    /**
     * VIP purchase. Blocking calls for the network thread.
     */
    public static class PayInterface {

        public static BaseResponse<List<ProductVO>> loadProducts() {
            return request("product/list", new TypeToken<List<ProductVO>>() {
            }.getType());
        }

        /**
         * The order's WeChat pay request; its extData is the order number.
         */
        public static BaseResponse<PayReq> createOrder(String userName, long productId) {
            // productId goes into the query as its decimal text through String.valueOf.
            return request("order/create", PayReq.class, "userName", userName, "productId", productId);
        }

        /**
         * The user's features, from the user's paid orders; kept in CacheUtils.
         */
        public static BaseResponse<List<String>> loadFeatures(String userName) {
            BaseResponse<List<String>> response = request("user/features", new TypeToken<List<String>>() {
            }.getType(), "userName", userName);
            if (response.isSuccess()) {
                // The cached feature list is replaced only on success, so a failed call keeps the
                // previous list.
                CacheUtils.getLoginData().features = response.getData();
            }
            return response;
        }
    }
}
