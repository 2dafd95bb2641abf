/*
 * Shows where a followed person is on an AMap map and lists the alerts raised when that person
 * leaves a fence area. onCreate loads the followed user from shared preferences, fills the header,
 * starts the alert list and schedules a GPS poll every 30 seconds. Each poll places a marker at
 * the newest fix. The first fix fetches the fence, which fills points and draws its outline, and
 * later fixes test the fix against points with isInPolygon. Leaving the fence inside the
 * configured weekdays and hours posts an alert, shows a toast and vibrates, and a successful post
 * reloads the alert list. The two tab buttons switch between the map and the list.
 */
package com.landetec.hxlife.module.account;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.ElderListResponse;
import com.landetec.hxlife.entities.EnclosureResponse;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.entities.GpsListResponse;
import com.landetec.hxlife.entities.OptionResponse;
import com.landetec.hxlife.module.account.adapter.AlertListAdapter;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.ImageLoaderUtils;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.TimeUtils;
import com.landetec.hxlife.utils.ToastUtil;
import com.landetec.hxlife.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * description : 卫星定位 - 定位老人
 */
public class LocationPersonActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Tab buttons: btn_map shows the map and btn_info shows the alert list, and isMap records
     * which one is active.
     */
    @Bind(R.id.btn_map)
    Button btn_map;
    @Bind(R.id.btn_info)
    Button btn_info;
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
    /**
     * Alert list, paged by requestAlertInfo, with pull-to-refresh and load-more.
     */
    @Bind(R.id.mlv_info)
    EasyRecyclerView mlv_info;
    private AMap aMap;
    /**
     * True while the map tab is visible; mapClick and infoClick only restyle the buttons when this
     * changes.
     */
    boolean isMap = true;
    AlertListAdapter adapter;
    private MapView mapView;
    /**
     * Paging state for requestAlertInfo: onRefresh resets page to 1 and sets isRefresh so the
     * result replaces the list, while onLoadMore increments page and appends.
     */
    int pageSize = 10;
    boolean isRefresh = false;
    int page = 1;
    /**
     * Last fence response, null until requestEnclosure succeeds; while it is null the poll skips
     * the time-window check.
     */
    EnclosureResponse enclosureResponse;
    /**
     * Created lazily by startVibrator and cancelled in onDestroy.
     */
    Vibrator vibrator;
    /**
     * Drives the GPS poll. onStop cancels it, and as a cancelled java.util.Timer cannot schedule
     * again, onRestart polls on a new one when the screen comes back.
     */
    Timer timer;

    //电子围栏区域和标注点
    LatLng latLng1;
    LatLng latLng2;
    LatLng latLng3;
    LatLng latLng4;
    /**
     * Latest GPS fix, set by each successful poll and read by initEnclosureData.
     */
    LatLng currentLatLng;
    //电子围栏区域顶点集合
    List<LatLng> points = new ArrayList<LatLng>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_person);
        ButterKnife.bind(this);
        // 获取地图控件引用
        mapView = (MapView) findViewById(R.id.map);
        // 在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        // refresh must come before initViews and initData because both read attentionEntity;
        // initViews also sends the first alert request through onRefresh.
        initTitleViews();
        refresh();
        initViews();

        // Timer(true) runs its tasks on a background daemon thread.
        timer = new Timer(true);

        // aMap must exist before the first poll, which uses it to place markers and move the
        // camera.
        init();

        initData();
        // A second page-1 request while isRefresh is still true, so whichever response arrives
        // replaces the list.
        requestAlertInfo(); //报警信息
        //启动定时器
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                //(这里面的内容定时执行);
                LogUtils.eLog("request gps.....");
                requestSelectGpsInfo(); //获取最新GPS数据
            }
        };
        // First poll after 1000 ms, then one every 30 000 ms.
        timer.schedule(task, 1000, 30 * 1000);      //(要执行的方法，延时时间，每次执行时间)
    }


    /**
     * Sets the title bar, with the right-hand text opening the real-time track screen. Configures
     * the list with refresh colours, dividers and the load-more, no-more and error views, then
     * loads page 1.
     */
    private void initViews() {
        tv_title_title.setText("老人定位");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("实时轨迹");
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(LocationRealTimeActivity.class, false);
            }
        });

        adapter = new AlertListAdapter(mContext);
        mlv_info.setRefreshingColor(Color.parseColor("#2583e4"), Color.parseColor("#2583e4"), Color.parseColor("#2583e4"), Color.parseColor("#2583e4"));
        mlv_info.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        mlv_info.setLayoutManager(new LinearLayoutManager(mContext));
        mlv_info.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Load-more starts stopped; requestAlertInfo stops it again on the last page, and a click
        // on the error view resumes it.
        adapter.stopMore();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
                LogUtils.eLog("Services resumeMore");
            }
        });
        mlv_info.setRefreshListener(this);
        onRefresh();
    }


    /**
     * When logged in and a user is saved under attention_user, that user becomes attentionEntity;
     * otherwise attentionEntity is not assigned here.
     */
    private void refresh() {
        if (isLogin() && SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user") != null) {
            attentionEntity = (FollowListResponse.ResultEntity.UserEntity) SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user");
            LogUtils.eLog("attentionEntity id:" + attentionEntity.getUserId());
        }
    }

    /**
     * The name falls back to the mobile number when it is null, and the contact lines show the
     * logged-in user.
     */
    private void initData() {
        tv_name.setText(attentionEntity.getUserName() != null ? attentionEntity.getUserName() : attentionEntity.getUserMobile());
        tv_phone.setText("电话：" + attentionEntity.getUserMobile());
        tv_contact.setText("第一联系人：" + (user.getUserName() != null ? user.getUserName() : user.getUserMobile()));
        tv_contact_phone.setText("电话：" + user.getUserMobile());

        // The logo URL is a fixed server prefix joined with the user's logo path.
        ImageLoader.getInstance().displayImage(HttpApi.HOST + "hexi/" + attentionEntity.getUserLogoUrl(), iv_user_logo, ImageLoaderUtils.getLogoDisplayImageOptions());
    }


    /**
     * Shows the map, hides the list and restyles both buttons; does nothing if the map is already
     * shown.
     */
    @OnClick(R.id.btn_map)
    void mapClick() {
        if (!isMap) {
            btn_map.setBackgroundResource(R.drawable.red_bg_fill_corner_left);
            btn_info.setBackgroundResource(R.drawable.red_bg_not_fill_corner_right);
            btn_map.setTextColor(Color.parseColor("#ffffff"));
            btn_info.setTextColor(Color.parseColor("#414141"));
            mlv_info.setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
            isMap = true;
        }
    }

    /**
     * Same as mapClick, but for the alert list.
     */
    @OnClick(R.id.btn_info)
    void infoClick() {
        if (isMap) {
            btn_map.setBackgroundResource(R.drawable.red_bg_not_fill_corner_left);
            btn_info.setBackgroundResource(R.drawable.red_bg_fill_corner_right);
            btn_info.setTextColor(Color.parseColor("#ffffff"));
            btn_map.setTextColor(Color.parseColor("#414141"));
            mlv_info.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
            isMap = false;
        }
    }

    @OnClick(R.id.btn_setting)
    void settClick() {
        toActivity(LocationEletronicRaillingActivity.class, false);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // Fetches the map only once, so repeated calls keep the same AMap.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();

        // The timer may already have been cancelled by onStop; calling Timer.cancel a second time
        // has no effect.
        if (timer != null) {
            timer.cancel();
        }

        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Requests one page of alerts for the followed user. On code 200 it clears the list first when
     * isRefresh is set, then appends the records. Load-more stops once page * pageSize reaches
     * getTotalRecord() (the record count), so a total of 25 stops after page 3. Parse exceptions and failed or offline
     * calls are swallowed, and the list stays as it was.
     */
    private void requestAlertInfo() {

        //json参数
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("toUserId", attentionEntity.getUserId());
        map.put("userId", user.getUserId());
        map.put("pageNumber", page);
        map.put("pageSize", pageSize);

        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.ELDER_SELECT_USER_ENCLOSURE_ALERT_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("报警信息查询ELDER_SELECT_USER_ENCLOSURE_ALERT_URL:" + object.toString());
                try {
                    ElderListResponse elderListResponse = JsonUtils.parseBean(object.toString(), ElderListResponse.class);
                    if (elderListResponse.getCode().equals("200")) {
                        if (isRefresh) {
                            adapter.clear();
                        }
                        adapter.addAll(elderListResponse.getResult().getRecords());
                        if (page * pageSize >= elderListResponse.getResult().getTotalRecord()) {
                            adapter.stopMore();
                        }
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onNotNetwork() {

            }

            @Override
            public void onFailed(Object object) {

            }
        });
    }


    private void requestSelectGpsInfo() {
        LogUtils.eLog("-------requestSelectGpsInfo");
        //json参数
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", attentionEntity.getUserId());


        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.ELDER_SELECT_USER_ENCLOSURE_TRAIL_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("--用户轨迹SELECT_USER_ENCLOSURE_TRAIL_URL:" + object.toString());
                GpsListResponse gpsListResponse = JsonUtils.parseBean(object.toString(), GpsListResponse.class);
                if (gpsListResponse.getCode().equals("200")) {
                    if (gpsListResponse.getResult().size() > 0) {
                        // Only the first entry of the result is used. Latitude and longitude
                        // arrive as strings, and Double.parseDouble throws if either is not a
                        // number.
                        currentLatLng = new LatLng(Double.parseDouble(gpsListResponse.getResult().get(0).getLatitude()), Double.parseDouble(gpsListResponse.getResult().get(0).getLongitude()));

                        MarkerOptions markerOption = new MarkerOptions().position(currentLatLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding));

                        // Each poll recentres the map at zoom 15 and adds a new marker; earlier
                        // markers are not removed.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerOption.getPosition(), 15));
                        aMap.addMarker(markerOption);

                        // Until a fence is loaded, each poll fetches it, and initEnclosureData
                        // then does the first inside check. For a user with no fence, points stays
                        // empty, so every poll fetches again.
                        if (points.size() == 0) {
                            requestEnclosure();
                        } else if (!isInPolygon(currentLatLng, points)) {
                            // No alert is raised without a stored fence response, because its time
                            // window is needed.
                            if (enclosureResponse == null){
                                return;
                            }
                            //在设定时间段内离开电子围栏才报警
                            if (matchCondition(enclosureResponse.getResult().getStartTime(), enclosureResponse.getResult().getEndTime(),
                                    enclosureResponse.getResult().getWeekTime())) {
                                requestAddAlertInfo();
                                ToastUtil.getInstance(mActivity).showToast("关爱对象已离开电子围栏区域");
                                startVibrator();
                            }
                        }
                    } else {
                        ToastUtil.getInstance(mActivity).showToast("当前用户没有GPS定位数据");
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
     * Fetches the fence corners and time window for the followed user. The parsed response is
     * stored in enclosureResponse even when its code is not 200, but points is only filled on 200.
     */
    private void requestEnclosure() {
        //json参数
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("toUserId", attentionEntity.getUserId());
        map.put("userId", user.getUserId());

        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.SELECT_USER_ENCLOSURE_TRAIL_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("电子围栏SELECT_USER_ENCLOSURE_TRAIL_URL:" + object.toString());
                enclosureResponse = JsonUtils.parseBean(object.toString(), EnclosureResponse.class);
                if (enclosureResponse.getCode().equals("200")) {
                    initEnclosureData(enclosureResponse.getResult());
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
     * A null result means no fence, so it shows a toast and leaves points empty. Otherwise it
     * builds four corners, appends them to points and draws a red closed outline 10 wide. It then
     * checks currentLatLng at once and centres the map on it.
     */
    private void initEnclosureData(EnclosureResponse.ResultEntity result) {
        if (result == null) {
            ToastUtil.getInstance(mActivity).showToast("当前用户未设置电子围栏");
        } else {
            latLng1 = new LatLng(Float.parseFloat(result.getLatitude1()), Float.parseFloat(result.getLongitude1()));
            latLng2 = new LatLng(Float.parseFloat(result.getLatitude2()), Float.parseFloat(result.getLongitude2()));
            latLng3 = new LatLng(Float.parseFloat(result.getLatitude3()), Float.parseFloat(result.getLongitude3()));
            latLng4 = new LatLng(Float.parseFloat(result.getLatitude4()), Float.parseFloat(result.getLongitude4()));


            // isInPolygon walks the corners in the outline's order, 1, 3, 2, 4 (1 and 2 are
            // opposite corners), and closes back to 1.
            points.add(latLng1);
            points.add(latLng3);
            points.add(latLng2);
            points.add(latLng4);

            LogUtils.eLog("gps1:" + result.getLatitude1() + "," + result.getLongitude1());
            LogUtils.eLog("gps2:" + result.getLatitude2() + "," + result.getLongitude2());
            LogUtils.eLog("gps3:" + result.getLatitude3() + "," + result.getLongitude3());
            LogUtils.eLog("gps4:" + result.getLatitude4() + "," + result.getLongitude4());

            // The outline is drawn in the order 1, 3, 2, 4 and then 1 again, which closes it.
            PolylineOptions options = new PolylineOptions();
            options.add(latLng1);
            options.add(latLng3);
            options.add(latLng2);
            options.add(latLng4);
            options.add(latLng1);
            options.width(10);
            options.color(Color.RED);
            options.visible(true);

            aMap.addPolyline(options);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 15));

            // currentLatLng is already set here, because only the poll calls requestEnclosure, and
            // it does so after storing the fix.
            if (!isInPolygon(currentLatLng, points)) {
                //在设定时间段内离开电子围栏才报警
                if (matchCondition(result.getStartTime(), result.getEndTime(),
                        result.getWeekTime())){
                    requestAddAlertInfo();
                    ToastUtil.getInstance(mActivity).showToast("关爱对象已离开电子围栏区域");
                    startVibrator();
                }
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
        }

    }

    /**
     * Ray-casting test: counts the edges crossed by a ray from the point toward larger latitude at
     * the point's longitude, and an odd count means inside. Example with corners (lat,lon)
     * (0,0),(0,1),(1,1),(1,0) and point (0.5,0.5): the lat-0 edge gives x 0, not above; the lat-1
     * edge gives x 1, counted; the two edges with a fixed longitude are skipped. nCross is 1, so
     * the result is inside. An empty list gives false.
     */
    public boolean isInPolygon(LatLng point, List<LatLng> APoints) {
        int nCross = 0;
        for (int i = 0; i < APoints.size(); i++) {
            LatLng p1 = APoints.get(i);
            // The modulo wraps the last vertex back to the first, so the polygon is closed.
            LatLng p2 = APoints.get((i + 1) % APoints.size());

            if (p1.longitude == p2.longitude)
                continue;
            // The longitude range is half-open, so a vertex that lies exactly on the ray is
            // counted for only one of its two edges.
            if (point.longitude < Math.min(p1.longitude, p2.longitude))
                continue;
            if (point.longitude >= Math.max(p1.longitude, p2.longitude))
                continue;

            // Latitude at which the edge crosses the point's longitude, found by linear
            // interpolation.
            double x = (point.longitude - p1.longitude) * (p2.latitude - p1.latitude)
                    / (p2.longitude - p1.longitude) + p1.latitude;
            if (x > point.latitude)
                nCross++;
        }

        return (nCross % 2 == 1);
    }


    /**
     * Posts an alert stamped with the current time. On code 200 it reloads the list from page 1,
     * as a pull-to-refresh does, so the new alert shows at the top.
     */
    private void requestAddAlertInfo() {
        LogUtils.eLog("-------requestAddAlertInfo");
        //json参数
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("toUserId", attentionEntity.getUserId());
        map.put("userId", user.getUserId());
        map.put("alertInfo", "关爱对象已离开电子围栏范围，请注意");
        map.put("createDate", TimeUtils.formatDateTime(System.currentTimeMillis()));


        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.ELDER_INSERT_USERENCLOSUREALERT_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("--上传报警信息ELDER_INSERT_USERENCLOSUREALERT_URL:" + object.toString());
                OptionResponse optionResponse = JsonUtils.parseBean(object.toString(), OptionResponse.class);
                if (optionResponse.getCode().equals("200")) {
                    LogUtils.eLog("上传报警信息成功");
                    //报警信息更新
                    onRefresh();
                }
            }

            @Override
            public void onNotNetwork() {

            }

            @Override
            public void onFailed(Object object) {
                LogUtils.eLog("上传报警信息ELDER_INSERT_USERENCLOSUREALERT_URL error:" + object.toString());
            }
        });
    }

    @Override
    public void onLoadMore() {
        page++;
        isRefresh = false;
        requestAlertInfo();
    }


    @Override
    public void onRefresh() {
        page = 1;
        isRefresh = true;
        requestAlertInfo();
    }

    private void startVibrator() {
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Off 100 ms, on 400 ms, off 100 ms, on 400 ms; repeat index -1 plays the pattern once.
        long[] pattern = {100, 400, 100, 400};
        vibrator.vibrate(pattern, -1);
    }

    /**
     * True when now lies between today's startTime and endTime and today's weekday is in the
     * comma-separated weeks list. Any exception, such as a number in the list that will not parse
     * or a time that getTimestamp cannot parse, shows a toast and returns true, so the alert still
     * fires.
     */
    private boolean matchCondition(String startTime, String endTime, String weeks) {
        boolean result = true;
        try {
            Calendar c = Calendar.getInstance();
            c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DATE);
            long current = System.currentTimeMillis();


            // DAY_OF_WEEK is Sunday 1 to Saturday 7 whatever the locale's first weekday, and
            // becomes Monday 1 to Sunday 7.
            int week = c.get(Calendar.DAY_OF_WEEK);
            week = week - 1;
            if (week == 0) {
                week = 7;
            }

            //日期判断
            boolean wkContain = false;
            String[] wks = weeks.split(",");
            for (String w : wks) {
                // Compares week - 1, so the entries in the list are zero-based. For example, a
                // Wednesday has DAY_OF_WEEK 4, which becomes week 3 and matches an entry of 2.
                if (week - 1 == Integer.parseInt(w)) {
                    wkContain = true;
                    break;
                }
            }

            // Joins today's year, 1-based month and day with the HH:mm string. getTimestamp
            // returns seconds, so multiplying by 1000 gives milliseconds comparable with current.
            long startLong = Long.parseLong(getTimestamp(year + "-" + (month + 1) + "-" + day + " " + startTime)) * 1000;
            long endLong = Long.parseLong(getTimestamp(year + "-" + (month + 1) + "-" + day + " " + endTime)) * 1000;
            LogUtils.eLog("current week:" + (week - 1));
            LogUtils.eLog("current time:" + current);
            LogUtils.eLog("start time:" + startLong);
            LogUtils.eLog("end time:" + endLong);
            //时间段判断
            return startLong <= current && current <= endLong && wkContain;
        } catch (Exception e) {
            ToastUtil.getInstance(mActivity).showToast("week:" + e.toString());
        }
        return result;
    }

    /**
     * Parses yyyy-MM-dd HH:mm in the default time zone and keeps the first ten digits of the
     * millisecond value, which are the seconds for any 13-digit value: 1700000000000 becomes
     * 1700000000. A parse failure returns an empty string, which makes Long.parseLong in
     * matchCondition throw.
     */
    private String getTimestamp(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String re_time = "";
        try {
            Date d = sdf.parse(time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str.substring(0, 10);
        } catch (Exception e) {
        }
        return re_time;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops polling whenever the activity leaves the screen; onRestart starts it again.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from onStop: a new timer polls as onCreate's does, first after 1000 ms, then every
        // 30 000 ms.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.eLog("request gps.....");
                requestSelectGpsInfo(); //获取最新GPS数据
            }
        }, 1000, 30 * 1000);
    }
}
