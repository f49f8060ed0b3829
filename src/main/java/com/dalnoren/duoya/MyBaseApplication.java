/*
 * Application subclass that publishes itself through a static instance, holds one shared PoiModel
 * and sets up libraries at startup. onCreate stores instance, initializes the utility and cache
 * helpers, then reads the privacy flag. If the flag is not set, onCreate only pre-initializes
 * UMConfigure. initBaiduSdk is separate and runs only when something calls it.
 */
package com.dalnoren.duoya;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.dalnoren.duoya.bean.PoiModel;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.NetApplication;
import com.dalnoren.duoya.net.util.PublicUtil;
import com.dalnoren.duoya.net.util.SharePreferenceUtils;

public class MyBaseApplication extends NetApplication {

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    public static MyBaseApplication instance;

    public PoiModel poiModel;

    public static MyBaseApplication getInstance() {
        return instance;
    }

    /**
     * Created on the first call and reused afterwards, so every caller shares one PoiModel.
     */
    public PoiModel getPoiModel() {
        if (poiModel == null)
            poiModel = new PoiModel();
        return poiModel;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 解决方法数超过65536的的问题
        MultiDex.install(this);
    }

    /**
     * If initializing with the application context throws, it retries with the application object
     * itself. The BD09LL coordinate type is set only after an initialize call has returned.
     */
    public void initBaiduSdk() {
        try {
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            SDKInitializer.initialize(this);
        }
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);

        CacheUtils.init(this);
        // A missing flag defaults to false, so a fresh install takes the pre-init branch below.
        boolean isReadPrivacy = (Boolean) SharePreferenceUtils.get("isReadPrivacy", Boolean.FALSE);
        // 未同意隐私政策时只做友盟预初始化
        if (!isReadPrivacy)
            UMConfigure.preInit(this,
                    PublicUtil.metadata(this, "UMENG_APPKEY"),
                    PublicUtil.metadata(this, "UMENG_CHANNEL"));

        // 设置空的VmPolicy，7.0及以上不再检查file://的Uri暴露
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }
}
