/*
 * Shows a followed user on a map: their name, phone and avatar, the logged-in user as first
 * contact, their fence outline and their recorded track. onCreate hands savedInstanceState to the
 * MapView before it fetches the AMap. It then reads the saved followed user and sends two
 * independent requests, whose callbacks draw on the same AMap. The activity is also the map's
 * LocationSource and the location client's listener. activate starts a client whose fixes pass
 * through onLocationChanged to the map's listener, and deactivate, also run from onPause, tears
 * that client down. Every activity lifecycle callback is forwarded to the MapView.
 */
package com.landetec.hxlife.module.account;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.EnclosureResponse;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.entities.GpsListResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.ImageLoaderUtils;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class LocationRealTimeActivity extends BaseActivity implements LocationSource, AMapLocationListener {

    /**
     * Hosts the map. Each activity lifecycle callback below must be passed on to it.
     */
    private MapView mapView;
    /**
     * Fetched once in init. All drawing in the request callbacks goes through it.
     */
    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate. onLocationChanged forwards fixes only while it is
     * non-null.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created lazily in activate, then destroyed and set to null in deactivate, so a later
     * activate builds a new client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Fence corners, filled in initEnclosureData from the enclosure response.
     */
    LatLng latLng1;
    LatLng latLng2;
    LatLng latLng3;
    LatLng latLng4;

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_contact)
    TextView tv_contact;
    @Bind(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    @Bind(R.id.iv_user_logo)
    ImageView iv_user_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time_location);
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
        // mapView.onCreate must run before init calls getMap.
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        init();
        // initData has to run before the two requests, because both of them read attentionEntity's
        // user id.
        initData();
        requestEnclosure();
        // The two requests are independent, so their callbacks may arrive in either order; both
        // draw on the same map without clearing it, so the fence and the track both stay.
        requestSelectGpsInfo();
    }

    private void initData() {
        // attentionEntity is replaced only when the user is logged in and a followed user has been
        // saved; otherwise its existing value is used.
        if (isLogin()) {
            if (SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user") != null) {
               // Casts the object stored by ListAttentionActivity back to the followed user's
               // UserEntity.
               attentionEntity = (FollowListResponse.ResultEntity.UserEntity) SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user");
            }
        }

        // Falls back to the mobile number when the user name is null, so a user with no name shows
        // their mobile number here.
        tv_name.setText(attentionEntity.getUserName()!=null?attentionEntity.getUserName():attentionEntity.getUserMobile());
        tv_phone.setText("电话：" + attentionEntity.getUserMobile());

        // The logged-in user is listed as the first contact, with the same fallback from name to
        // mobile number.
        tv_contact.setText("第一联系人：" + (user.getUserName()!=null?user.getUserName():user.getUserMobile()));
        tv_contact_phone.setText("电话：" + user.getUserMobile());

        // The avatar address is a fixed server prefix followed by the followed user's relative
        // logo path.
        ImageLoader.getInstance().displayImage(HttpApi.HOST + "hexi/" + attentionEntity.getUserLogoUrl(), iv_user_logo, ImageLoaderUtils.getLogoDisplayImageOptions());
    }

    private void initViews() {
        tv_title_title.setText("实时轨迹");
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The guard means getMap and setUpMap run only once, even if init is called again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    private void setUpMap() {
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 显示定位层并触发定位
    }


    /**
     * 获取关注用户的轨迹
     */
    private void requestSelectGpsInfo() {
        // Asks for the track of the followed user's id alone. The points come back as strings, and
        // Double.parseDouble turns them into numbers.
        LogUtils.eLog("-------requestSelectGpsInfo");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", attentionEntity.getUserId());
        JSONObject jsonObject = new JSONObject(map);
        final String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.ELDER_SELECT_USER_ENCLOSURE_TRAIL_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("--用户轨迹SELECT_USER_ENCLOSURE_TRAIL_URL:" + object.toString());
                GpsListResponse response = JsonUtils.parseBean(object.toString(), GpsListResponse.class);
                // Only a "200" code is handled. Other codes, and the failure and no-network
                // callbacks, do nothing.
                if (response.getCode().equals("200")) {
                    if (response.getResult().size() > 0) {
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.width(30);
                        polylineOptions.color(Color.RED);
                        for (int i = 0; i < response.getResult().size(); i++) {
                            polylineOptions.add(new LatLng(Double.parseDouble(response.getResult().get(i).getLatitude()),
                                    Double.parseDouble(response.getResult().get(i).getLongitude())));
                            // Index 0 gets the icon_end marker and the last index gets the
                            // icon_start marker, so with three points, indexes 0 and 2 are marked.
                            // Each marker also moves the camera at zoom 15, so the camera ends on
                            // the last point. With one point, only the icon_end marker is drawn.
                            if (i == 0) {
                                MarkerOptions markerOptions = new MarkerOptions().
                                        position(new LatLng(Double.parseDouble(response.getResult().get(0).getLatitude()), Double.parseDouble(response.getResult().get(0).getLongitude()))).
                                        icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end));
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 15));
                                aMap.addMarker(markerOptions);
                            } else if (i == response.getResult().size() - 1) {
                                MarkerOptions markerOptions = new MarkerOptions().
                                        position(new LatLng(Double.parseDouble(response.getResult().get(i).getLatitude()), Double.parseDouble(response.getResult().get(i).getLongitude()))).
                                        icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start));
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 15));
                                aMap.addMarker(markerOptions);
                                Polyline polyline = aMap.addPolyline(polylineOptions);
                                LogUtils.eLog(i + "--" + polyline.getPoints().size());
                            }

                        }
                    } else {
                        // Shown when the result list is empty. The map is then left as it was.
                        ToastUtil.getInstance(mActivity).showToast("当前用户GPS定位数据");
                    }
                }

            }

            @Override
            public void onFailed(Object object) {
            }

            @Override
            public void onNotNetwork() {

            }
        });

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes map rendering along with the activity.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the map and stops location, so the client does not keep running while the
        // activity is in the background.
        mapView.onPause();
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the same bundle that onCreate later passes back
        // to it.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources together with the activity.
        mapView.onDestroy();
    }

    /**
     * 定位回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are dropped when no map listener is attached, for example after deactivate.
        if (mListener != null && amapLocation != null) {
            // An error code of 0 marks a successful fix. Any other code is only logged, together
            // with its error info.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                LogUtils.eLog("amapLocation:" + amapLocation.getAddress());

                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                // Each successful fix sets the zoom to 18 and leaves the centre where it is.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(18));

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but a client is built only when none exists yet.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mLocationOption.setNeedAddress(true);
            // 500 * 1000 ms gives an interval of 500 seconds between fixes.
            mLocationOption.setInterval(500 * 1000);//可选，设置定位间隔
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            // The client is stopped before it is destroyed, and the field is then set to null so
            // that activate will create a new one.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /////////////////////////////////////////////////////////////// 电子围栏//////////
    private void requestEnclosure() {
        // The fence request carries both ids: toUserId for the followed user and userId for the
        // logged-in user.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("toUserId", attentionEntity.getUserId());
        map.put("userId", user.getUserId());
        JSONObject jsonObject = new JSONObject(map);
        final String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.SELECT_USER_ENCLOSURE_TRAIL_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("电子围栏SELECT_USER_ENCLOSURE_TRAIL_URL:" + object.toString());
                EnclosureResponse response = JsonUtils.parseBean(object.toString(), EnclosureResponse.class);
                // Only a "200" response leads to drawing the fence.
                if (response.getCode().equals("200")) {
                    initEnclosureData(response.getResult());
                }

            }

            @Override
            public void onFailed(Object object) {
            }

            @Override
            public void onNotNetwork() {

            }
        });

    }


    /**
     * 用户画电子围栏
     *
     * @param entity 围栏四个顶点
     */
    private void initEnclosureData(EnclosureResponse.ResultEntity entity) {
        // A null result draws nothing and leaves the corner fields unchanged.
        if (entity != null) {
            // Each corner string is parsed as a float and then widened to double for LatLng. Every
            // coordinate therefore keeps only float precision, about seven significant digits, so
            // a value such as 30.1234567 can come back slightly changed.
            latLng1 = new LatLng(Float.parseFloat(entity.getLatitude1()), Float.parseFloat(entity.getLongitude1()));
            latLng2 = new LatLng(Float.parseFloat(entity.getLatitude2()), Float.parseFloat(entity.getLongitude2()));
            latLng3 = new LatLng(Float.parseFloat(entity.getLatitude3()), Float.parseFloat(entity.getLongitude3()));
            latLng4 = new LatLng(Float.parseFloat(entity.getLatitude4()), Float.parseFloat(entity.getLongitude4()));

            // Corners 1 and 2 are projected to screen pixels under the current camera so their
            // horizontal positions can be compared.
            float startX_1 = aMap.getProjection().toScreenLocation(latLng1).x;
            float startX_2 = aMap.getProjection().toScreenLocation(latLng2).x;

            LogUtils.eLog("startX_1:" + startX_1);
            LogUtils.eLog("startX_2:" + startX_2);
            if (startX_2 > startX_1) {
                LogUtils.eLog("startX_2>startX_1");
                // The outline visits corners 1, 3, 2 and 4 and returns to 1, so the line closes on
                // itself.
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.add(latLng1);
                polylineOptions.add(latLng3);
                polylineOptions.add(latLng2);
                polylineOptions.add(latLng4);
                polylineOptions.add(latLng1);
                polylineOptions.width(10f);
                polylineOptions.color(Color.RED);
                polylineOptions.visible(true);
                aMap.addPolyline(polylineOptions);
            } else {
                LogUtils.eLog("startX_2<startX_1");
                // Same corner order, width and colour as the other branch.
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.add(latLng1);
                polylineOptions.add(latLng3);
                polylineOptions.add(latLng2);
                polylineOptions.add(latLng4);
                polylineOptions.add(latLng1);
                polylineOptions.width(10f);
                polylineOptions.color(Color.RED);
                polylineOptions.visible(true);
                aMap.addPolyline(polylineOptions);
            }

        }
    }

}
