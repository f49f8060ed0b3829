/*
 * Shows a Baidu map, finds the user's position, and routes the map's tool buttons to other screens
 * once GPS and location permission are in place. initViews wires the map and every button to
 * onClick; when the map finishes loading, checkLocationPermission runs the GPS check and
 * permission request before startLocation creates the location client. Each fix goes to
 * onLocationReceived, which writes the app-wide POI model, re-centres the map, draws a marker and
 * starts a street-view lookup whose result in panoramaStatus later gates the panorama button.
 * onPause and onResume stop and restart the location client, the my-location layer and the
 * orientation helper, and a status listener pulls the zoom back when a paid feature is locked.
 */
package com.dalnoren.duoya.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppConfig;
import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import app.dialog.StyleMenuDialog;
import app.helper.OrientationHelper;
import app.helper.PermissionGroup;
import app.helper.PermissionHelper;
import app.name.ToastUtils;
import lib.log.Logger;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.mylhyl.circledialog.CircleDialog;
import com.szxgke.wxgqjj.R;
import com.dalnoren.duoya.MyBaseApplication;
import com.dalnoren.duoya.bean.event.PanoramaEvent;
import com.dalnoren.duoya.bean.event.PositionEvent;
import com.dalnoren.duoya.databinding.FragmentMapBinding;
import com.dalnoren.duoya.dialog.DialogLogHintNew;
import com.dalnoren.duoya.net.AppExecutors;
import com.dalnoren.duoya.net.CacheUtils;
import com.dalnoren.duoya.net.constants.FeatureEnum;
import com.dalnoren.duoya.net.util.SharePreferenceUtils;
import com.dalnoren.duoya.ui.BaseFragment;
import com.dalnoren.duoya.ui.MagneticActivity;
import com.dalnoren.duoya.ui.SearAddressActivity;
import com.dalnoren.duoya.ui.SouthGActivity;
import com.dalnoren.duoya.ui.activity.BaiduStreetViewActivity;
import com.dalnoren.duoya.ui.activity.RadarActivity;
import com.dalnoren.duoya.ui.activity.SurveyingAndMappingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapFragment extends BaseFragment<FragmentMapBinding> implements BaiduMap.OnMapLoadedCallback, View.OnClickListener, OrientationHelper.OrientationListener {

  /**
   * Set in initViews; the lifecycle, location, zoom and map-type code all dereference it, so they
   * rely on initViews having already run.
   */
  public BaiduMap baiduMap;
  /**
   * Stays null until startLocation runs after a permission grant; the null checks in onPause,
   * onResume and moveToCurrentLocation depend on that.
   */
  public LocationClient locationClient;

  /**
   * While true, the next valid fix re-centres the map and redraws the marker. onLocationReceived
   * clears it after a fix is applied, and moveToCurrentLocation sets it again.
   */
  public boolean needLocate = true;
  public PanoramaRequest panoramaRequest;
  /**
   * Written on the network thread by checkStreetView and read by the panorama button, where only
   * the value 1 opens street view.
   */
  public Integer panoramaStatus;
  public LoadingDialog loadingDialog;
  public OrientationHelper orientationHelper;
  /**
   * True until the first valid fix, which is the only one that also sets zoom level 15.
   */
  public boolean firstLocation = true;

  /**
   * Every call builds a new dialog and replaces the field with it. The method is called after the
   * VIP unlock button when a user name is stored, and after a login succeeds.
   */
  public final void showLoadingDialog() {
    loadingDialog = new LoadingDialog(requireActivity());
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  /**
   * The only argument set is isSearchWorld = false.
   */
  public static MapFragment newInstance() {
    MapFragment fragment = new MapFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("isSearchWorld", false);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onMapLoaded() {
    // The child at index 1 is hidden only when it is an ImageView or a ZoomControls; a child of
    // any other type stays visible. Location checks begin here, so the marker and camera moves act
    // on a map that has finished loading.
    View childAt = binding.mapView.getChildAt(1);
    if ((childAt instanceof ImageView || childAt instanceof ZoomControls)) {
      childAt.setVisibility(View.INVISIBLE);
    }
    // 地图加载完成后检查GPS并开启定位
    checkLocationPermission();
  }

  @Override
  public void onPause() {
    // While the fragment is hidden, location updates, the my-location layer and the orientation
    // sensor are all stopped; onResume restarts them in the same order.
    binding.mapView.onPause();
    if (locationClient != null && locationClient.isStarted()) {
      locationClient.stop();
    }
    baiduMap.setMyLocationEnabled(false);

    orientationHelper.stop();
    super.onPause();
  }

  @Override
  public void onResume() {
    binding.mapView.onResume();
    // Before permission has been granted the client is still null, so no location is started here;
    // once it exists, each resume restarts it for a fresh fix.
    if (locationClient != null && !locationClient.isStarted()) {
      locationClient.start();
    }
    baiduMap.setMyLocationEnabled(true);
    orientationHelper.start();
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The map view keeps its own state, so the bundle is passed on to it after the fragment saves
    // its own.
    binding.mapView.onSaveInstanceState(outState);
  }

  @Override
  public boolean isUseAdControl() {
    return false;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The map view gets the saved bundle here, which lets it restore the state written by
    // onSaveInstanceState.
    binding.mapView.onCreate(getActivity(), savedInstanceState);
  }

  @Override
  public void initViews() {
    // 初始化全景请求
    panoramaRequest = PanoramaRequest.getInstance(requireActivity());
    orientationHelper = new OrientationHelper(requireActivity());
    orientationHelper.setOnOrientationListener(this);
    binding.ivMapType.setOnClickListener(this);
    binding.tvClickMap.setOnClickListener(this);
    binding.tvClickTool.setOnClickListener(this);
    binding.tvClickSurvey.setOnClickListener(this);
    binding.ivMyLocation.setOnClickListener(this);
    binding.ivPanorama.setOnClickListener(this);
    binding.ivMapPlus.setOnClickListener(this);
    binding.ivMapMinus.setOnClickListener(this);
    binding.cardSearch.setOnClickListener(this);
    binding.imgBack.setOnClickListener(this);
    // INVISIBLE rather than GONE, so the feature layout still takes up its space when the feature
    // is off.
    binding.layoutFeature.setVisibility(AppConfig.isFeatureOn() ? View.VISIBLE : View.INVISIBLE);
    binding.ivRadar.setOnClickListener(this);
    binding.mapView.showZoomControls(false);
    binding.tvMenuDCTC.setOnClickListener(this);
    // 初始化地图
    baiduMap = binding.mapView.getMap();
    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    // 监听地图状态，缩放超过限制时提示解锁VIP
    baiduMap.setOnMapStatusChangeListener(mapStatusListener);

    // 监听地图加载完成事件
    baiduMap.setOnMapLoadedCallback(this);
    // 判断功能开关
    binding.cardSearch.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.GONE);
  }

  /**
   * Stores the style last picked in StyleMenuDialog, which is passed back to the dialog as its
   * starting selection.
   */
  public int mapType = BaiduMap.MAP_TYPE_NORMAL;

  /**
   * 检查GPS状态，如果未开启则引导用户开启
   *
   * @return true表示GPS已开启，false表示未开启并已弹出对话框
   */
  public boolean checkGpsEnabled() {
    // Below API 23 this check is skipped and the method returns true. The dialog's positive button
    // goes to the location settings with request code 9007, which onActivityResult handles.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!isGpsEnabled(context)) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setTitle("提示");
        builder.configDialog(params -> params.canceledOnTouchOutside = true);
        builder.setWidth(0.5f);
        builder.setText("您的GPS未打开，某些功能不能使用，请打开GPS");
        builder.setNegative("暂不", null);
        builder.setPositive("打开", this::openLocationSettings);
        builder.show(getChildFragmentManager());
        return false;
      }
    }
    return true;
  }

  /**
   * Only the GPS provider counts, so a device with only network location turned on is treated as
   * having GPS off.
   */
  public static boolean isGpsEnabled(Context context) {
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
  }

  /**
   * Request code 9007 sends the user's return from the settings screen to onActivityResult.
   */
  private boolean openLocationSettings(View v) {
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    startActivityForResult(intent, 9007);
    return true;
  }

  /**
   * Does the same as openLocationSettings, with the same request code 9007, so both dialogs lead
   * to the same handling on return.
   */
  private boolean openGpsSettings(View v) {
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    startActivityForResult(intent, 9007);
    return true;
  }

  /**
   * 检查GPS状态，未开启时弹出对话框
   *
   * @return true表示GPS已开启，false表示未开启并已弹出对话框
   */
  public final boolean checkGpsEnabledWithDialog() {
    // Works like checkGpsEnabled but takes its context from requireActivity, so it throws
    // IllegalStateException if the fragment is not attached.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!isGpsEnabled(requireActivity())) {
        // 检查GPS未开启，弹出对话框让用户去手动打开GPS
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setTitle("提示");
        builder.configDialog(params -> params.canceledOnTouchOutside = true);
        builder.setWidth(0.5f);
        builder.setText("您的GPS未打开，某些功能不能使用，请打开GPS");
        builder.setNegative("暂不", null);
        builder.setPositive("打开", this::openGpsSettings);
        builder.show(getChildFragmentManager());
        return false;
      }
    }
    return true;
  }

  /**
   * 检查定位权限并启动定位
   */
  public void checkLocationPermission() {
    // When GPS is off, only the dialog is shown and location does not start. It can start later
    // through onActivityResult once the user comes back from the settings screen. Denying the
    // permission does nothing.
    if (checkGpsEnabledWithDialog()) {
      PermissionHelper.requestPermissions(this, PermissionHelper.REQUEST_CODE, PermissionGroup.LOCATION,
        new PermissionHelper.PermissionCallback() {
          @Override
          public void onGranted() {
            startLocation();
          }

          @Override
          public void onDenied() {
          }
        });
    }
  }

  /**
   * 开启定位
   */
  public void startLocation() {
    // Every call creates a new client and a new listener and stores them in locationClient.
    locationClient = new LocationClient(MyBaseApplication.getInstance());
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
    option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
    option.setOpenGps(true);//定位时打开gps
    // The interval is 10 s, but onLocationReceived stops the client after a fix is handled, so
    // each start usually yields a single applied fix.
    option.setScanSpan(1000 * 10); // 设置发起定位请求的间隔时间为10000ms
    option.setIsNeedAltitude(true);// 返回的定位结果包含海拔
    option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
    option.setIsNeedLocationDescribe(true); // 返回的定位结果包含地址描述
    option.setLocationNotify(true);//进行gps定位结果回调
    option.setNeedDeviceDirect(true);//返回的定位结果包含手持机方向
    // 配置定位图层显示方式
    MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null, Integer.MIN_VALUE, Integer.MIN_VALUE);
    baiduMap.setMyLocationConfiguration(configuration);

    locationClient.registerLocationListener(new BDAbstractLocationListener() {
      @Override
      public void onReceiveLocation(BDLocation location) {
        // onLocationReceived runs first and may skip the map update. The block below then
        // refreshes the shared POI model and posts PositionEvent for every valid fix, whether or
        // not the map moved.
        if (location == null) return;
        onLocationReceived(location);
        // A fix is rejected when either coordinate is 0 or Double.MIN_VALUE; these are the same
        // checks onLocationReceived makes.
        if (location.getLatitude() != 0 && location.getLongitude() != 0) {
          if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
            MyBaseApplication.getInstance().getPoiModel().setLongitude(location.getLongitude());
            MyBaseApplication.getInstance().getPoiModel().setLatitude(location.getLatitude());
            MyBaseApplication.getInstance().getPoiModel().setName("我的位置");
            MyBaseApplication.getInstance().getPoiModel().setCity(location.getCity());
            MyBaseApplication.getInstance().getPoiModel().setAltitude(location.getAltitude());
            MyBaseApplication.getInstance().getPoiModel().setAddress(location.getAddrStr());
            EventBus.getDefault().post(new PositionEvent());
          }
        }
      }
    });
    locationClient.setLocOption(option);
    locationClient.start();
  }

  /**
   * 处理定位结果
   */
  public final void onLocationReceived(BDLocation location) {
    // Acts only while firstLocation or needLocate is set. Example: the first valid fix clears both
    // flags and stops the client; after a resume the client restarts, the next fix skips this
    // block and the client is stopped again.
    if (location == null) return;

    // 第一次定位或需要重新定位时更新位置
    if (firstLocation || needLocate) {
      // 检查定位是否有效
      if (location.getLatitude() == 0 || location.getLongitude() == 0 ||
        location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
        // The early return also skips locationClient.stop(), so the client keeps polling at its 10
        // s interval until a valid fix arrives.
        SharePreferenceUtils.put("location_permission", false);
        return;
      }


      SharePreferenceUtils.put("location_permission", true);
      MyBaseApplication.getInstance().getPoiModel().setLongitude(location.getLongitude());
      MyBaseApplication.getInstance().getPoiModel().setLatitude(location.getLatitude());
      MyBaseApplication.getInstance().getPoiModel().setName("我的位置");
      MyBaseApplication.getInstance().getPoiModel().setCity(location.getCity());
      MyBaseApplication.getInstance().getPoiModel().setAltitude(location.getAltitude());
      MyBaseApplication.getInstance().getPoiModel().setAddress(location.getAddrStr());
      // 构建地图状态
      MapStatus.Builder builder = new MapStatus.Builder().target(new LatLng(location.getLatitude(), location.getLongitude()));

      // 第一次定位时设置默认缩放级别
      if (firstLocation) {
        // Only the first fix sets a zoom level; later re-centres keep whatever zoom the user has.
        builder.zoom(15.0f);
        firstLocation = false;
      }
      //绘制自定义点
      LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
      BitmapDescriptor point = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_marker);
      OverlayOptions option = new MarkerOptions().position(latLng).icon(point);
      // Each re-centring replaces the marker of the fix before.
      baiduMap.clear();
      baiduMap.addOverlay(option);

      // 更新地图状态
      baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

      // 标记定位完成
      needLocate = false;
      // 检查当前位置是否有街景
      checkStreetView(location.getLongitude(), location.getLatitude());
    }
    // Reached both after a fix has been applied and when no re-centre was needed, but not after an
    // invalid fix during a re-centre.
    locationClient.stop();
  }

  /**
   * 移动到当前位置
   */
  public void moveToCurrentLocation() {
    // 设置需要重新定位的标志
    needLocate = true;

    // 重新触发定位
    if (locationClient != null) {
      locationClient.start();
      // This builder has no zoom, so the jump keeps the current zoom level.
      MapStatus.Builder builder = new MapStatus.Builder();
      double lat = MyBaseApplication.getInstance().getPoiModel().getLatitude();
      double lng = MyBaseApplication.getInstance().getPoiModel().getLongitude();
      if (lat == 0 || lng == 0) return;
      if (lat == Double.MIN_VALUE || lng == Double.MIN_VALUE) return;
      builder.target(new LatLng(lat, lng));
      baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
      Toast.makeText(requireActivity(), "已移动到当前位置", Toast.LENGTH_SHORT).show();
    } else {
      checkLocationPermission();
    }
  }

  public BMapManager mapManager = null;

  /**
   * 检查当前位置是否有街景
   */
  public final void checkStreetView(double longitude, double latitude) {
    // The lookup runs on the network executor. panoramaStatus stays null until a lookup finishes,
    // and a lookup that throws counts as no street view.
    AppExecutors.runNetworkIO(new Runnable() {
      @Override
      public void run() {
        try {
          BaiduPanoData panoData = panoramaRequest.getPanoramaInfoByLatLon(longitude, latitude);
          // If the request returns null, the NullPointerException is caught below, and that also
          // counts as no street view.
          if (panoData.hasStreetPano()) {
            panoramaStatus = 1;
            Logger.log("有街景 = " + panoData.toString());
          } else {
            panoramaStatus = 0;
            Logger.log("无街景");
          }
        } catch (Exception e) {
          panoramaStatus = 0;
          e.printStackTrace();
        }
      }
    });

  }

  /**
   * One manager is kept per fragment instance, but init runs on every call. A failed init only
   * shows a long toast, and the error callback does nothing.
   */
  public void initBMapManager(Context context) {
    if (mapManager == null) {
      mapManager = new BMapManager(context);
    }
    // 初始化百度Sdk
    if (!mapManager.init(generalError -> {
    })) {
      Toast.makeText(MyBaseApplication.getInstance(), "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // The SDK manager is set up with the application context before the base onCreate runs.
    initBMapManager(MyBaseApplication.getInstance());
    super.onCreate(savedInstanceState);
  }

  /**
   * Only onMapStatusChangeFinish acts. A zoom above 17 in pay mode without the MAP_VR feature is
   * animated back to 15 and the VIP dialog is shown; 17 itself is allowed. Example: a pinch to
   * 18.2 goes back to 15. That animation fires this callback again at 15, which is under the
   * limit, so the reset does not repeat.
   */
  public BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
    @Override
    public void onMapStatusChangeStart(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {

    }

    @Override
    public void onMapStatusChange(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
      Logger.log("map.zoom = " + status.zoom);
      if (status.zoom > 17) {
        try {
          if (CacheUtils.isNeedPay()) {
            if (!CacheUtils.canUse(FeatureEnum.MAP_VR)) {
              baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(15));
              CircleDialog.Builder builder = new CircleDialog.Builder();
              builder.setTitle("VIP会员专享");
              builder.configDialog(params -> params.canceledOnTouchOutside = true);
              builder.setWidth(0.5f);
              builder.setText("继续放大地图，请解锁VIP会员");
              builder.setNegative("取消", null);
              // With a stored user name, only the loading dialog is shown. Without one, a login
              // hint dialog opens, its listener opens LoginDialog, and a successful login shows
              // the loading dialog.
              builder.setPositive("解锁", v -> {
                if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                  showLoadingDialog();
                  return true;
                }
                DialogLogHintNew dialog = DialogLogHintNew.newInstance();
                dialog.setListener(text -> showLogin(text));
                dialog.show(getChildFragmentManager(), DialogLogHintNew.class.getSimpleName());
                return true;
              });
              builder.show(getChildFragmentManager());
            }
          }
        } catch (NumberFormatException ignored) {
        }
      }
    }

    private void showLogin(String text) {
      // The qualified this is needed because this code runs inside the anonymous listener class.
      LoginDialog loginDialog = new LoginDialog(MapFragment.this.requireActivity());
      loginDialog.setLoginSuccessListener(this::onLoginSuccess);
      loginDialog.show();
    }

    private void onLoginSuccess() {
      showLoadingDialog();
    }

  };


  @Override
  public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return R.layout.fragment_map;
  }

  @SuppressLint("NonConstantResourceId")
  @Override
  public void onClick(View v) {
    // Back and the magnetic menu item close the drawer, the tool item opens the right drawer, and
    // search opens directly. The zoom buttons are not gated either. Every other action first needs
    // GPS to be on and then the location permission, and a denial does nothing.
    switch (v.getId()) {
      case R.id.imgBack:
        binding.drawerLayout.closeDrawers();
        break;

      case R.id.tvMenuDCTC:
        startActivity(new Intent(requireActivity(), MagneticActivity.class));
        binding.drawerLayout.closeDrawers();
        break;

      case R.id.tvClickTool:
        binding.drawerLayout.openDrawer(Gravity.RIGHT);
        break;

      case R.id.cardSearch:
        // Opens the address search screen and passes it the value 1.
        SearAddressActivity.startIntent(requireActivity(), 1);
        break;

      case R.id.tvClickSurvey:
        if (checkGpsEnabled()) {
          // 检查定位权限，有才跳转
          PermissionHelper.requestPermissions(this, PermissionHelper.REQUEST_CODE, PermissionGroup.LOCATION,
            new PermissionHelper.PermissionCallback() {
              @Override
              public void onGranted() {
                // 跳转到测量绘图页面
                startActivity(new Intent(requireActivity(), SurveyingAndMappingActivity.class));
              }

              @Override
              public void onDenied() {
              }
            });
        }
        break;

      case R.id.tvClickMap:
        if (checkGpsEnabled()) {
          PermissionHelper.requestPermissions(this, PermissionHelper.REQUEST_CODE, PermissionGroup.LOCATION,
            new PermissionHelper.PermissionCallback() {
              @Override
              public void onGranted() {
                startActivity(new Intent(requireActivity(), SouthGActivity.class));
              }

              @Override
              public void onDenied() {
              }
            });
        }
        break;

      case R.id.ivMyLocation:
        // 移动到当前位置
        if (checkGpsEnabled()) {
          PermissionHelper.requestPermissions(this, PermissionHelper.REQUEST_CODE, PermissionGroup.LOCATION,
            new PermissionHelper.PermissionCallback() {
              @Override
              public void onGranted() {
                moveToCurrentLocation();
              }

              @Override
              public void onDenied() {
              }
            });
        }
        break;

      case R.id.ivPanorama:
        // 跳转到百度全景
        if (checkGpsEnabled()) {
          PermissionHelper.requestPermissions(this, PermissionHelper.REQUEST_CODE, PermissionGroup.LOCATION,
            new PermissionHelper.PermissionCallback() {
              @Override
              public void onGranted() {
                try {
                  // A lookup that is still running leaves panoramaStatus null, and that shows the
                  // same no-street-view toast as a lookup that found none.
                  if (panoramaStatus != null && panoramaStatus == 1 && MyBaseApplication.getInstance().getPoiModel() != null) {
                    // Only the latitude is checked here; the longitude is passed on as it is.
                    if (MyBaseApplication.getInstance().getPoiModel().getLatitude() != 0
                      && MyBaseApplication.getInstance().getPoiModel().getLatitude() != Double.MIN_VALUE) {
                      BaiduStreetViewActivity.startMe(requireActivity(), MyBaseApplication.getInstance().getPoiModel().getLatitude(), MyBaseApplication.getInstance().getPoiModel().getLongitude());
                    } else {
                      ToastUtils.showText(requireActivity(), "当前暂无街景", Toast.LENGTH_SHORT);
                    }
                  } else {
                    ToastUtils.showText(requireActivity(), "当前暂无街景", Toast.LENGTH_SHORT);
                  }
                } catch (Exception e) {
                  ToastUtils.showText(requireActivity(), "获取街景数据失败，请稍后再试", Toast.LENGTH_SHORT);
                }
              }

              @Override
              public void onDenied() {
              }
            });
        }
        break;

      case R.id.ivMapPlus:
        zoomIn();
        break;

      case R.id.ivMapMinus:
        zoomOut();
        break;

      case R.id.ivMapType:
        // 检查定位权限，有才选择地图类型
        if (checkGpsEnabled()) {
          PermissionHelper.requestPermissions(this, PermissionHelper.REQUEST_CODE, PermissionGroup.LOCATION,
            new PermissionHelper.PermissionCallback() {
              @Override
              public void onGranted() {
                new StyleMenuDialog(requireActivity(), new StyleMenuDialog.StyleSelectListener() {
                  @Override
                  public void onStyleSelected(int style) {
                    // The choice is stored before it is applied, so the next time the dialog opens
                    // it starts from this style.
                    mapType = style;
                    applyMapType(style);
                  }
                }, mapType).show();
              }

              @Override
              public void onDenied() {
              }
            });
        }
        break;
      case R.id.ivRadar:
        // The drawers close even when the GPS check then stops the radar screen from opening.
        binding.drawerLayout.closeDrawers();
        // 检查定位权限，有才跳转
        if (checkGpsEnabled()) {
          PermissionHelper.requestPermissions(this, PermissionHelper.REQUEST_CODE, PermissionGroup.LOCATION,
            new PermissionHelper.PermissionCallback() {
              @Override
              public void onGranted() {
                startActivity(new Intent(requireActivity(), RadarActivity.class));
              }

              @Override
              public void onDenied() {
              }
            });
        }
        break;
    }
  }

  /**
   * At the maximum zoom nothing is animated, so repeated taps at the limit have no effect.
   */
  public void zoomIn() {
    float currentZoom = baiduMap.getMapStatus().zoom;
    // 获取缩放级别范围
    float maxZoom = baiduMap.getMaxZoomLevel(); // 最大缩放级别
    // 如果当前缩放级别小于最大值，则放大
    if (maxZoom > currentZoom) {
      baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }
  }

  /**
   * At the minimum zoom nothing is animated, which mirrors zoomIn.
   */
  public void zoomOut() {
    float currentZoom = baiduMap.getMapStatus().zoom;
    // 获取缩放级别范围
    float minZoom = baiduMap.getMinZoomLevel(); // 最小缩放级别
    // 如果当前缩放级别大于最小值，则缩小
    if (minZoom < currentZoom) {
      baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }
  }

  /**
   * 应用地图类型
   */
  public void applyMapType(int mapType) {
    switch (mapType) {
      case BaiduMap.MAP_TYPE_NORMAL:
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setTrafficEnabled(false);
        break;
      case 2: // 路况图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setTrafficEnabled(true);
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
        break;
      case 3: // 卫星图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        baiduMap.setTrafficEnabled(false);
        break;
      default:
        baiduMap.setMapType(mapType);
        baiduMap.setTrafficEnabled(false);
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Coming back from the settings screen asks for the permission, and a grant runs
    // checkLocationPermission. That checks GPS again, showing the dialog once more if it is still
    // off, and asks for the permission again before startLocation.
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 9007) {
      // 从设置页返回后，重新检查权限并启动定位
      PermissionHelper.requestPermissions(this, PermissionHelper.REQUEST_CODE, PermissionGroup.LOCATION,
        new PermissionHelper.PermissionCallback() {
          @Override
          public void onGranted() {
            checkLocationPermission();
          }

          @Override
          public void onDenied() {
          }
        });
    }
  }

  @Override
  public void onOrientationChanged(float azimuth) {

  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void panoramaEvent(PanoramaEvent event) {
  }

  @Override
  public boolean isUseEventBus() {
    return true;
  }
}
