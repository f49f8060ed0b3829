/*
 * Shows one PoiModel, received through the "mPoi" intent extra, on a Baidu map, with a marker,
 * zoom buttons, a map type toggle, a navigation dialog and a street-view thumbnail. initParam
 * copies the point's coordinates into mLat and mLng. The background panorama lookups read those
 * fields, both at start-up and when the thumbnail is tapped. The street list for the point's
 * region is fetched only when JsonCache lacks it, and it arrives through EventBus in
 * getStreetListEvent, which writes it back to the cache. Map setup waits for the map-loaded
 * callback, and zoom past a limit is reversed for users who must pay and cannot use MAP_VR.
 */
package com.dalnoren.duoya.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.dialog.MapNavDialog;
import app.name.JsonCache;
import app.helper.OrientationHelper;
import app.name.StatusBarUtils;
import app.config.AppConfig;
import lib.log.Logger;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.MyBaseApplication;
import com.dalnoren.duoya.bean.PoiModel;
import com.dalnoren.duoya.bean.event.BaseMessageEvent;
import com.dalnoren.duoya.bean.event.PanoramaEvent;
import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.dalnoren.duoya.databinding.ActivityAddPoiBinding;
import com.dalnoren.duoya.net.AppExecutors;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.PagedList;
import com.dalnoren.duoya.net.StreetViewListAPI;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.ui.activity.BaiduStreetViewActivity;
import com.dalnoren.duoya.ui.activity.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own click, map-loaded and orientation listener, so every view and callback it
 * registers is handled by methods of this class.
 */
public class AddPoiActivity extends BaseActivity<ActivityAddPoiBinding> implements View.OnClickListener,
        BaiduMap.OnMapLoadedCallback, OrientationHelper.OrientationListener {

    /**
     * Request code that startIntent passes to startActivityForResult.
     */
    public static final int REQUEST_SETTING_HOME = 166;
    private BaiduMap baiduMap;
    private PoiModel mPoi;
    /**
     * mLat and mLng are set once in initParam and then read from network threads by the panorama
     * lookups.
     */
    private double mLat;
    private double mLng;
    private OrientationHelper myOrientationListener;
    /**
     * True until showPoiLocation first runs, so only the first centring sets the zoom level.
     */
    private boolean isFirstRequest = true;
    private boolean isRequestLocation = false;
    //当前手机方向
    private int mXDirection = -1;

    //地图类型标志：1为普通地图，2为卫星地图
    private int mMapType = BaiduMap.MAP_TYPE_SATELLITE;
    /**
     * Created once by initEngineManager and reused if it already exists.
     */
    private BMapManager mBMapManager = null;//引擎管理类

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_poi;
    }

    /**
     * The cache key and request tag both follow isWorld: a world point uses "worldStreet" and
     * "google", other points use "baiduStreet" and "baidu". A missing or empty cached list
     * triggers a fetch of page 0. Expects mPoi to be set by initParam.
     */
    private void loadStreetListIfUncached() {
        List<ScenicSpotVO> streetList = JsonCache.get(mPoi.isWorld() ? "worldStreet" : "baiduStreet", new TypeToken<List<ScenicSpotVO>>() {
        }.getType());
        if (streetList == null || streetList.isEmpty()) {
            // The reply is delivered as StreetViewListMessageEvent3 to getStreetListEvent, which
            // is why initView registers with EventBus before calling this.
            StreetViewListAPI.getStreetListNew("", mPoi.isWorld() ? "google" : "baidu", mPoi.isWorld(), 0, new StreetMessageEvent.StreetViewListMessageEvent3());
        }
    }

    /**
     * Runs the lookup off the main thread and switches back to the UI thread only to change the
     * thumbnail's visibility. It then posts a PanoramaEvent that carries whether a panorama exists
     * and its id.
     */
    private void requestPanorama() {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    //1、创建请求类实例
                    PanoramaRequest mPanoramaRequest = PanoramaRequest.getInstance(AddPoiActivity.this);
                    //2、反查全景图信息,baiduPanoData.hasStreetPano()返回是否有街景数据
                    BaiduPanoData baiduPanoData;
                    // Arguments are passed in the order longitude, latitude.
                    baiduPanoData = mPanoramaRequest.getPanoramaInfoByLatLon(mLng, mLat);
                    if (baiduPanoData.hasStreetPano()) {
                        Logger.log("有街景 = " + baiduPanoData.toString());
                        runOnUiThread(this::showThumbnail);
                    } else {
                        Logger.log("无街景");
                        runOnUiThread(this::hideThumbnail);
                    }
                    PanoramaEvent event = new PanoramaEvent();
                    event.success = baiduPanoData.hasStreetPano();
                    event.result = baiduPanoData.getPid();
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    // A failed lookup posts no PanoramaEvent and leaves the thumbnail as it was.
                    e.printStackTrace();
                }
            }

            private void showThumbnail() {
                viewBinding.ivThumbnail.setVisibility(View.VISIBLE);
            }

            private void hideThumbnail() {
                viewBinding.ivThumbnail.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The point travels as a Parcelable extra under "mPoi", the key initParam reads back.
     */
    public static void startIntent(Activity activity, PoiModel poi) {
        Intent intent = new Intent(activity, AddPoiActivity.class);
        intent.putExtra("mPoi", poi);
        activity.startActivityForResult(intent, REQUEST_SETTING_HOME);
    }

    /**
     * Delivered on the main thread. Any reply, even a null event, hides the progress indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.StreetViewListMessageEvent3 event) {
        hideProgress();
        if (event != null) {
            PagedList<ScenicSpotVO> data = event.response.getData();
            // An empty content list is still cached, but loadStreetListIfUncached treats an empty
            // list as missing, so the next visit fetches again.
            if (data != null && data.getContent() != null) {
                List<ScenicSpotVO> streetList = data.getContent();
                if (mPoi != null) {
                    JsonCache.put(mPoi.isWorld() ? "worldStreet" : "baiduStreet", streetList);
                }
            }
        }
    }

    /**
     * With no extra, mPoi stays null: the coordinates stay 0 and the name fields are not filled.
     */
    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            mPoi = getIntent().getParcelableExtra("mPoi");
        }
        if (mPoi != null) {
            mLat = mPoi.getLatitude();
            mLng = mPoi.getLongitude();
            // A zero in either coordinate is enough to warn the user, but the screen still goes on
            // to show the name and address.
            if (mLat == 0 || mLng == 0) {
                showAlertDialog("", "抱歉，没有查到该位置的地理信息", null);
            }
            viewBinding.tvName.setText(mPoi.getName());
            viewBinding.tvAddress.setText(mPoi.getAddress());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The engine manager is set up before the base class's onCreate runs.
        initEngineManager(MyBaseApplication.getInstance());//地图引擎管理类
        super.onCreate(savedInstanceState);
        // Passing savedInstanceState lets the map view restore what onSaveInstanceState stored in
        // the same bundle.
        viewBinding.mapView.onCreate(this, savedInstanceState); //Activity生命周期函数中，执行对应的MapView生命周期函数
    }

    public void initEngineManager(Context context) {
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }
        // A false return from init only shows a long toast; the screen carries on either way.
        if (!mBMapManager.init(result -> {

        })) {
            Toast.makeText(MyBaseApplication.getInstance().getApplicationContext(),
                    "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        myOrientationListener = new OrientationHelper(this);
        myOrientationListener.setOnOrientationListener(this);  //屏幕方向改变监听器
        // The isRegistered check keeps a second initView call from registering this instance
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        baiduMap = viewBinding.mapView.getMap();
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.ivMyLocation.setOnClickListener(this);
        viewBinding.cardGoThere.setOnClickListener(this);
        viewBinding.ivMapType.setOnClickListener(this);
        viewBinding.ivMapPlus.setOnClickListener(this);
        viewBinding.ivMapMinus.setOnClickListener(this);
        viewBinding.ivThumbnail.setOnClickListener(this);
        baiduMap.setOnMapLoadedCallback(this);
        viewBinding.featureView.setVisibility(AppConfig.isFeatureOn() ? View.VISIBLE : View.INVISIBLE);
        // Both requests start here, before the map has loaded, since neither depends on it.
        loadStreetListIfUncached();
        requestPanorama();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivMyLocation:
                showPoiLocation(mPoi);
                break;
            case R.id.ivMapType:
                setMapType();
                break;
            // The lookup is repeated on tap with the same coordinates, on the network thread. With
            // no panorama the tap does nothing. Users who need not pay or who can use MAP_VR go to
            // street view; the rest see the VIP dialog.
            case R.id.ivThumbnail:
                AppExecutors.runNetworkIO(() -> {
                    //1、创建请求类实例
                    PanoramaRequest mPanoramaRequest = PanoramaRequest.getInstance(this);
                    //2、反查全景图信息,baiduPanoData.hasStreetPano()返回是否有街景数据
                    BaiduPanoData baiduPanoData = mPanoramaRequest.getPanoramaInfoByLatLon(mLng, mLat);
                    runOnUiThread(() -> {
                        if (baiduPanoData.hasStreetPano()) {
                            if (!CacheUtils.canUse(FeatureEnum.MAP_VR) && CacheUtils.isNeedPay()) {
                                showVipDialog(0);
                            } else {
                                BaiduStreetViewActivity.startMe(this, mLat, mLng);
                            }
                        }
                    });
                });
                break;
            case R.id.cardGoThere:
                MapNavDialog mapNavDialog = new MapNavDialog(this);
                mapNavDialog.setPoiModel(mPoi);
                mapNavDialog.show();
                break;
            case R.id.ivMapPlus:
                zoomIn();
                break;
            case R.id.ivMapMinus:
                zoomOut();
                break;
        }
    }

    @Override
    public void onMapLoaded() {
        initLocationSdk();
    }

    /**
     * Runs only after the map reports it has loaded. It hides the built-in zoom controls and
     * matches the starting satellite type held in mMapType. It installs the zoom limit listener
     * and turns on the location layer configuration before centring on the point.
     */
    public void initLocationSdk() {
        viewBinding.mapView.showZoomControls(false);
        // 设置地图类型
        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        baiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);
        // 定位初始化

        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                true, null, Integer.MIN_VALUE, Integer.MIN_VALUE);
        baiduMap.setMyLocationConfiguration(myLocationConfiguration);
        showPoiLocation(mPoi);
    }

    /**
     * Of all the callbacks, only the finish of a map change is acted on, so the zoom limit is
     * checked once each gesture or animation ends.
     */
    public BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            Logger.log("zoom = " + mapStatus.zoom);
            // The limit is 8 for a world point and 17 otherwise. Example: a local point zoomed to
            // 18 by a user who must pay and lacks MAP_VR is animated back to 15 and shown the
            // scale VIP dialog.
            float zoom = mPoi != null && mPoi.isWorld() ? 8.0F : 17.0F;
            if (mapStatus.zoom > zoom) {
                if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(mPoi != null && mPoi.isWorld() ? 7.0F : 15.0F));
                    showScaleVipDialog();
                }
            }
        }

    };

    /**
     * The zoom-in step is animated only while the current zoom is below the map's maximum. zoomOut
     * mirrors this against the minimum.
     */
    public void zoomIn() {
        float maxZoomLevel = baiduMap.getMaxZoomLevel();
        float zoom = baiduMap.getMapStatus().zoom;
        if (maxZoomLevel > zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    public void zoomOut() {
        float minZoomLevel = baiduMap.getMinZoomLevel();
        float zoom = baiduMap.getMapStatus().zoom;
        if (minZoomLevel < zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    /**
     * Switches between normal and satellite only; any other value in mMapType becomes normal on
     * the next call.
     */
    public void setMapType() {
        if (mMapType == BaiduMap.MAP_TYPE_NORMAL) {
            mMapType = BaiduMap.MAP_TYPE_SATELLITE;
        } else {
            mMapType = BaiduMap.MAP_TYPE_NORMAL;
        }
        baiduMap.setMapType(mMapType);
    }

    /**
     * Each call adds a marker at the point and animates the camera there. After the first call the
     * zoom is left as the user set it, for example when the my-location button is tapped.
     */
    public void showPoiLocation(PoiModel poi) {
        if (poi != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            LatLng target = new LatLng(poi.getLatitude(), poi.getLongitude());
            builder.target(target);
            //第一次定位时设置缩放级别
            if (isFirstRequest) {
                // A world point starts at 7 and a local point at 15, below the limits of 8 and 17
                // that the status listener enforces.
                builder.zoom(poi.isWorld() ? 7.0F : 15.0F);
                isFirstRequest = false;
            }
            LatLng point = new LatLng(poi.getLatitude(), poi.getLongitude());
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_marker);
            MarkerOptions option = new MarkerOptions().position(point).icon(bitmapDescriptor);
            baiduMap.addOverlay(option);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Keeps the heading from OrientationHelper as an integer in mXDirection.
     */
    @Override
    public void onOrientationChanged(float x) {
        mXDirection = (int) x;
        if (baiduMap != null) {
            baiduMap.getLocationData();
        }
    }

    /**
     * The map view, location layer and orientation sensor run only while the screen is resumed;
     * onPause undoes each of the three.
     */
    @Override
    public void onResume() {
        viewBinding.mapView.onResume();
        baiduMap.setMyLocationEnabled(true);
        myOrientationListener.start();
        super.onResume();
    }

    @Override
    public void onPause() {
        viewBinding.mapView.onPause();
        baiduMap.setMyLocationEnabled(false);
        myOrientationListener.stop();
        super.onPause();
    }

    /**
     * Unregisters the subscriber that initView registered, so no street list events reach a
     * destroyed screen.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The map's state is written after the base class's, into the bundle that onCreate later hands
     * to the map view.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.mapView.onSaveInstanceState(outState);
    }

}
