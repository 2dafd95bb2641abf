/*
 * Lets the user mark a rectangular electronic fence for a followed user on an AMap map, name it,
 * pick start and end times and weekdays, and submit it. onCreate binds the views, loads the
 * followed user from shared preferences, sets up map touch handling and place search, then asks
 * the server for an existing fence; if none exists it shows the followed user's latest GPS point
 * instead. A two-finger touch fills the four corner fields through setInfo, and request() reads
 * those same fields when sending. Typing in the search box fetches input tips, whose coordinates
 * are kept in points, index-aligned with the dropdown names.
 */
package com.landetec.hxlife.module.account;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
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
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.EnclosureResponse;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.entities.GpsListResponse;
import com.landetec.hxlife.entities.OptionResponse;
import com.landetec.hxlife.module.account.adapter.AlarmWeeksAdapter;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.AMapUtil;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is itself the listener for weekday clicks, POI search results, search-box text
 * changes and input tips, so each of those callbacks below runs on this instance.
 */
public class LocationEletronicRaillingActivity extends BaseActivity implements AlarmWeeksAdapter.ItemClickListener, PoiSearch.OnPoiSearchListener, TextWatcher, Inputtips.InputtipsListener {

    private MapView mapView;
    private AMap aMap;

    @Bind(R.id.rv_weeks)
    RecyclerView rv_weeks;
    private AlarmWeeksAdapter adapter;
    boolean isFirstLoc = true;
    @Bind(R.id.ed_enclosure_name)
    EditText ed_enclosure_name;
    @Bind(R.id.ed_start_time)
    TextView ed_start_time;
    @Bind(R.id.ed_end_time)
    TextView ed_end_time;
    @Bind(R.id.keyWord)
    AutoCompleteTextView searchText;
    /**
     * The query is kept so onPoiSearched can tell whether a result belongs to the latest search.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private PoiResult poiResult;
    private int currentPage = 0;
    /**
     * Screen pixel coordinates: pair 1 is where the first finger lands, pair 2 the second finger,
     * and pairs 3 and 4 are the other two rectangle corners derived in setInfo.
     */
    float startX_1 = 0;
    float startY_1 = 0;
    float startX_2 = 0;
    float startY_2 = 0;
    float startX_3 = 0;
    float startY_3 = 0;
    float startX_4 = 0;
    float startY_4 = 0;
    /**
     * Parallel to the dropdown names built in onGetInputtips, so a name's index there indexes the
     * matching coordinate here.
     */
    List<LatLonPoint> points = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_electronic_railing);
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
        // The map view's onCreate must receive the saved state before init() calls
        // mapView.getMap().
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // refresh() has to run before requestEnclosure(), which reads attentionEntity to build its
        // request.
        refresh();
        init();
        initMap();
        requestEnclosure();
    }


    private void initMap() {
        searchText = ((AutoCompleteTextView) findViewById(R.id.keyWord));
        // Every edit of the search box then reaches onTextChanged, which fires an input-tips
        // request.
        searchText.addTextChangedListener(this);
    }

    /**
     * Starts an asynchronous POI search on page 0 with up to 10 items, storing the query so the
     * callback can discard results from older searches.
     */
    protected void doSearchQuery(String keyWord) {
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    private void initViews() {
        tv_title_title.setText("设置电子围栏");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("确定");
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (name, start time, end time, fence) and only the first
                // missing item is reported, so the user fixes one thing at a time.
                if (ed_enclosure_name.getText().toString().equals("")) {
                    ToastUtil.getInstance(mActivity).showToast("请输入名称");
                } else if (ed_start_time.getText().toString().equals("")) {
                    ToastUtil.getInstance(mActivity).showToast("请选择开始时间");
                } else if (ed_end_time.getText().toString().equals("")) {
                    ToastUtil.getInstance(mActivity).showToast("请选择结束时间");
                } else if (latLng4 == null && latLng1 == null) {
                    ToastUtil.getInstance(mActivity).showToast("请用两指设置电子围栏");
                } else {
                    request();
                }
            }
        });
        // The adapter gets this activity as its click listener, so taps on a weekday land in
        // onItemClick below.
        adapter = new AlarmWeeksAdapter(mContext, this);
        adapter.initMaps();
        LogUtils.eLog("map size:" + adapter.getSelectMaps().size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The weekday row scrolls horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_weeks.setLayoutManager(linearLayoutManager);
        rv_weeks.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int positon) {
        LogUtils.eLog("onItemClick..." + positon);
        // Toggles the flag for the tapped position; request() later turns every true position into
        // the weekTime list.
        if (adapter.getSelectMaps().get(positon)) {
            adapter.getSelectMaps().put(positon, false);
        } else {
            adapter.getSelectMaps().put(positon, true);
        }
        adapter.notifyDataSetChanged();
    }

    private void init() {
        // The null check keeps map setup and the touch listener from being attached more than
        // once.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 是否显示定位按钮
            aMap.setMyLocationEnabled(true);
            aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent me) {
                    // Only the first finger landing (ACTION_DOWN) and the second finger landing
                    // (ACTION_POINTER_DOWN) are recorded; moves and lifts are ignored, so the
                    // fence is fixed by where the fingers first touch.
                    switch (me.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            startX_1 = me.getX(me.getActionIndex());//获得第一个手指的X坐标值
                            startY_1 = me.getY(me.getActionIndex());//获得第一个手指的Y坐标值
                            // With one finger down the pointer count is 1, so setInfo does nothing
                            // here; the outline is drawn only from the ACTION_POINTER_DOWN call.
                            setInfo(me, "ACTION_DOWN  ", me.getActionIndex());
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            startX_2 = me.getX(me.getActionIndex());//获得第二个手指的X坐标值
                            startY_2 = me.getY(me.getActionIndex());//获得第二个手指的Y坐标值
                            setInfo(me, "ACTION_POINTER_DOWN  ", me.getActionIndex());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Fence corners in map coordinates: 1 and 2 are the two finger points (opposite corners), 3
     * and 4 the remaining corners; request() sends all four.
     */
    LatLng latLng1;
    LatLng latLng2;
    LatLng latLng3;
    LatLng latLng4;

    /**
     * Draws a rectangle only when exactly two pointers are down, treating the finger points as
     * diagonal corners. With finger 1 at (100,200) and finger 2 at (300,500), corner 3 is
     * (300,200) and corner 4 is (100,500), and the ring 1→3→2→4→1 walks the rectangle's edges in
     * order.
     */
    public void setInfo(MotionEvent m, String Identify, int index) {
        if (m.getPointerCount() == 2) {
            // The branch chooses corners 3 and 4 so that the 1→3→2→4 order still goes around the
            // rectangle rather than crossing it; equal x values fall to the else branch.
            if (startX_2 > startX_1) {
                LogUtils.eLog("startX_2>startX_1");
                startX_3 = startX_2;
                startY_3 = startY_1;
                startX_4 = startX_1;
                startY_4 = startY_2;

                LogUtils.eLog("StartX1:" + startX_1 + "\nStartY1:" + startY_1);
                LogUtils.eLog("StartX2:" + startX_2 + "\nStartY2:" + startY_2);
                LogUtils.eLog("distance x:" + Math.abs(startX_2 - startX_1) / 2);
                LogUtils.eLog("distance y:" + Math.abs(startY_2 - startY_1) / 2);

                // Float coordinates are truncated to whole pixels for Point.
                android.graphics.Point point1 = new android.graphics.Point((int) startX_1, (int) startY_1);
                android.graphics.Point point2 = new Point((int) startX_2, (int) startY_2);
                android.graphics.Point point3 = new android.graphics.Point((int) startX_3, (int) startY_3);
                android.graphics.Point point4 = new Point((int) startX_4, (int) startY_4);

                // Conversion uses the current camera, so the same finger positions give a
                // different fence after panning or zooming.
                LatLng latLng1 = aMap.getProjection().fromScreenLocation(point1);
                LatLng latLng2 = aMap.getProjection().fromScreenLocation(point2);
                LatLng latLng3 = aMap.getProjection().fromScreenLocation(point3);
                LatLng latLng4 = aMap.getProjection().fromScreenLocation(point4);
                // The locals shadow the fields, so they are copied out explicitly for request() to
                // read later.
                this.latLng1 = latLng1;
                this.latLng2 = latLng2;
                this.latLng3 = latLng3;
                this.latLng4 = latLng4;
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.add(latLng1);
                polylineOptions.add(latLng3);
                polylineOptions.add(latLng2);
                polylineOptions.add(latLng4);
                // Repeating corner 1 closes the outline.
                polylineOptions.add(latLng1);
                polylineOptions.width(10);
                polylineOptions.color(Color.RED);
                polylineOptions.visible(true);
                // Clearing first leaves only one fence outline, and also removes any search
                // markers or POI overlay.
                aMap.clear();
                aMap.addPolyline(polylineOptions);
            } else {
                LogUtils.eLog("startX_2<startX_1");
                // Mirror case: finger 1 at (300,200) and finger 2 at (100,500) give corner 3
                // (300,500) and corner 4 (100,200), so 1→3→2→4→1 again traces the edges.
                startX_3 = startX_1;
                startY_3 = startY_2;
                startX_4 = startX_2;
                startY_4 = startY_1;

                LogUtils.eLog("StartX1:" + startX_1 + "\nStartY1:" + startY_1);
                LogUtils.eLog("StartX2:" + startX_2 + "\nStartY2:" + startY_2);
                LogUtils.eLog("distance x:" + Math.abs(startX_2 - startX_1) / 2);
                LogUtils.eLog("distance y:" + Math.abs(startY_2 - startY_1) / 2);

                android.graphics.Point point1 = new android.graphics.Point((int) startX_1, (int) startY_1);
                android.graphics.Point point2 = new Point((int) startX_2, (int) startY_2);
                android.graphics.Point point3 = new android.graphics.Point((int) startX_3, (int) startY_3);
                android.graphics.Point point4 = new Point((int) startX_4, (int) startY_4);

                LatLng latLng1 = aMap.getProjection().fromScreenLocation(point1);
                LatLng latLng2 = aMap.getProjection().fromScreenLocation(point2);
                LatLng latLng3 = aMap.getProjection().fromScreenLocation(point3);
                LatLng latLng4 = aMap.getProjection().fromScreenLocation(point4);
                this.latLng1 = latLng1;
                this.latLng2 = latLng2;
                this.latLng3 = latLng3;
                this.latLng4 = latLng4;
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.add(latLng1);
                polylineOptions.add(latLng3);
                polylineOptions.add(latLng2);
                polylineOptions.add(latLng4);
                polylineOptions.add(latLng1);
                polylineOptions.width(10);
                polylineOptions.color(Color.RED);
                polylineOptions.visible(true);
                aMap.clear();
                aMap.addPolyline(polylineOptions);
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // MapView has its own lifecycle, so each activity callback is forwarded to it.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This saved state is what onCreate hands back to mapView.onCreate on recreation.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view's resources when the activity goes away.
        mapView.onDestroy();
    }

    @OnClick(R.id.ed_start_time)
    void selectStartTimeClick() {
        RadialTimePickerDialogFragment rtpd = new RadialTimePickerDialogFragment()
                .setOnTimeSetListener(new RadialTimePickerDialogFragment.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
                        // Zero-pads each part, so hour 9 and minute 5 become "09:05" while 14 and
                        // 30 stay "14:30".
                        ed_start_time.setText((hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute));
                    }
                })
                .setDoneText("确认")
                .setCancelText("取消")
                .setThemeCustom(R.style.MyCustomBetterPickerTheme)
                .setThemeLight();
        // The dialog is shown without a fragment tag.
        rtpd.show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.ed_end_time)
    void selectEndTimeClick() {
        RadialTimePickerDialogFragment rtpd = new RadialTimePickerDialogFragment()
                .setOnTimeSetListener(new RadialTimePickerDialogFragment.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
                        // Same "HH:mm" formatting as the start time; the end time is not compared
                        // with the start time.
                        ed_end_time.setText((hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute));
                    }
                })
                .setDoneText("确认")
                .setCancelText("取消")
                .setThemeCustom(R.style.MyCustomBetterPickerTheme)
                .setThemeLight();
        rtpd.show(getSupportFragmentManager(), null);
    }

    private void refresh() {
        if (isLogin()) {
            // The object is read twice from the same preference entry and assigned only when it is
            // present.
            if (SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user") != null) {
                attentionEntity = (FollowListResponse.ResultEntity.UserEntity) SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user");
            }
        }
    }

    /**
     * Builds the fence payload from the form and corner fields and posts it; the activity closes
     * only on a "200" reply.
     */
    private void request() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("toUserId", attentionEntity.getUserId());
        map.put("userId", user.getUserId());
        map.put("enclosureName", ed_enclosure_name.getText().toString());
        map.put("startTime", ed_start_time.getText().toString());
        map.put("endTime", ed_end_time.getText().toString());
        StringBuffer sb = new StringBuffer();
        LogUtils.eLog("size:" + adapter.getSelectMaps().size());
        // Walks keys 0 to size-1, so the selection map must use contiguous integer keys from 0.
        // With 1, 3 and 5 selected the buffer becomes "1,3,5,".
        for (int i = 0; i < adapter.getSelectMaps().size(); i++) {
            LogUtils.eLog("map:" + adapter.getSelectMaps().get(i));
            if (adapter.getSelectMaps().get(i)) {
                sb.append(i);
                sb.append(",");
            }
        }
        // With no weekday selected the whole send is skipped without any message. Otherwise the
        // trailing comma is cut, so "1,3,5," becomes weekTime "1,3,5".
        if (!sb.toString().equals("")) {
            String weekTime = sb.toString().substring(0, sb.toString().lastIndexOf(","));
            LogUtils.eLog("weekTime:" + weekTime);
            map.put("weekTime", weekTime);
            map.put("longitude1", latLng1.longitude);
            map.put("latitude1", latLng1.latitude);
            map.put("longitude2", latLng2.longitude);
            map.put("latitude2", latLng2.latitude);
            map.put("longitude3", latLng3.longitude);
            map.put("latitude3", latLng3.latitude);
            map.put("longitude4", latLng4.longitude);
            map.put("latitude4", latLng4.latitude);
            JSONObject jsonObject = new JSONObject(map);
            String jsonParam = jsonObject.toJSONString();
            LogUtils.eLog("jsonParam:" + jsonParam);
            RequestUtils.normalRequest(jsonParam, HttpApi.ELDER_INSERTUSERENCLOSURE_URL, new RequestUtils.OnCallbackListener() {
                @Override
                public void onSuccess(Object json) {
                    LogUtils.eLog("ELDER_INSERTUSERENCLOSURE_URL:" + json.toString());
                    try {
                        OptionResponse optionResponse = JsonUtils.parseBean(json.toString(), OptionResponse.class);
                        // Any other code, or a parse exception, leaves the screen open with no
                        // message.
                        if (optionResponse.getCode().equals("200")) {
                            ToastUtil.getInstance(mActivity).showToast("电子围栏添加成功");
                            closeActivity();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailed(Object error) {

                }

                @Override
                public void onNotNetwork() {

                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();
        // Blank or whitespace-only text sends no tips request. Every other keystroke sends one,
        // and the raw field text is passed as the query's second argument.
        if (!AMapUtil.IsEmptyOrNullString(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, searchText
                    .getText().toString());
            Inputtips inputTips = new Inputtips(mActivity,
                    inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A non-success code is shown as a toast; on success, results are used only if they carry
        // a query.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results from an older query are dropped silently.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    if (poiItems != null && poiItems.size() > 0) {
                        // Clearing also removes a drawn fence outline before the POI markers are
                        // added and the camera fits them.
                        aMap.clear();// 清理之前的图标
                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        // With no POIs, the server's suggested cities are listed instead.
                        showSuggestCity(suggestionCities);
                    } else {
                        ToastUtil.getInstance(mActivity).showToast("no result");
                    }
                }
            } else {
                ToastUtil.getInstance(mActivity).showToast("no result");
            }
        } else {
            ToastUtil.getInstance(mActivity).showToast("rcode" + rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // The names and points lists are rebuilt together with the same indexes, so a name's index
        // in listString is its coordinate's index in points.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            List<String> listString = new ArrayList<String>();
            points.clear();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
                points.add(tipList.get(i).getPoint());
            }
            // A fresh adapter is created for each tips response.
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
                    getApplicationContext(), R.layout.route_inputs, listString);
            searchText.setAdapter(aAdapter);
            // The click handler reads points at click time, so it always reflects the latest tips
            // response.
            searchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Selecting a tip clears the map, including any fence outline, then centres on
                    // the tip without changing zoom. Tips without a point give no marker.
                    aMap.clear();
                    LogUtils.eLog("points position :" + position);
                    // The dropdown filters its names as the user types, so position counts only the
                    // shown ones; the picked name, the same String as in listString, gives the index.
                    int index = 0;
                    while (listString.get(index) != parent.getItemAtPosition(position)) {
                        index++;
                    }
                    if (points.get(index) != null) {
                        LatLng latLng = new LatLng(points.get(index).getLatitude(), points.get(index).getLongitude());
                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.mipmap.icon_gcoding));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(markerOptions.getPosition()));
                        aMap.addMarker(markerOptions);
                    }
                }
            });
            aAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.getInstance(mActivity).showToast("rcode" + rCode);
        }
    }

    /**
     * Joins every suggested city's name, city code and ad code into one toast.
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtil.getInstance(mActivity).showToast(infomation);

    }

    /**
     * Fills the form from a stored fence. A null result means no fence is stored, so the view
     * falls back to the followed user's last GPS point.
     */
    private void initEnclosureData(EnclosureResponse.ResultEntity resultEntity) {
        if (resultEntity == null) {
            //当前用户没有设置过电子围栏，获取当前的位置信息
            ToastUtil.getInstance(mActivity).showToast("当前用户未设置电子围栏");
            requestSelectGpsInfo();
        } else {
            ed_enclosure_name.setText(resultEntity.getEnclosureName());
            ed_start_time.setText(resultEntity.getStartTime());
            ed_end_time.setText(resultEntity.getEndTime());
            try {
                // "1,3,5" marks keys 1, 3 and 5; a single "4" marks key 4; a single value above 7,
                // such as "8", resets the selection. Any parse failure, including a null weekTime,
                // also resets it.
                if (resultEntity.getWeekTime().contains(",")) {
                    String[] weeks = resultEntity.getWeekTime().split(",");
                    for (int i = 0; i < weeks.length; i++) {
                        adapter.getSelectMaps().put(Integer.parseInt(weeks[i]), true);
                    }
                } else {
                    if (Integer.parseInt(resultEntity.getWeekTime()) > 7) {
                        adapter.initMaps();
                    } else {
                        adapter.getSelectMaps().put(Integer.parseInt(resultEntity.getWeekTime()), true);
                    }
                }
            } catch (Exception e) {
                adapter.initMaps();
            }

            adapter.notifyDataSetChanged();
            // Coordinates are parsed as float before widening to double, so digits beyond float
            // precision are lost. LatLng takes latitude first.
            latLng1 = new LatLng(Float.parseFloat(resultEntity.getLatitude1()), Float.parseFloat(resultEntity.getLongitude1()));
            latLng2 = new LatLng(Float.parseFloat(resultEntity.getLatitude2()), Float.parseFloat(resultEntity.getLongitude2()));
            latLng3 = new LatLng(Float.parseFloat(resultEntity.getLatitude3()), Float.parseFloat(resultEntity.getLongitude3()));
            latLng4 = new LatLng(Float.parseFloat(resultEntity.getLatitude4()), Float.parseFloat(resultEntity.getLongitude4()));

            LogUtils.eLog("gps1:" + resultEntity.getLatitude1() + "," + resultEntity.getLongitude1());
            LogUtils.eLog("gps2:" + resultEntity.getLatitude2() + "," + resultEntity.getLongitude2());
            LogUtils.eLog("gps3:" + resultEntity.getLatitude3() + "," + resultEntity.getLongitude3());
            LogUtils.eLog("gps4:" + resultEntity.getLatitude4() + "," + resultEntity.getLongitude4());

            // Same 1→3→2→4→1 ring as setInfo. The map is not cleared first, because this runs once
            // when the screen opens.
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.add(latLng1);
            polylineOptions.add(latLng3);
            polylineOptions.add(latLng2);
            polylineOptions.add(latLng4);
            polylineOptions.add(latLng1);
            polylineOptions.width(10);
            polylineOptions.color(Color.RED);
            polylineOptions.visible(true);
            aMap.addPolyline(polylineOptions);
            // Centres on corner 1 at zoom 18.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 18));
        }

    }

    /**
     * Asks the server for the fence stored for the followed user (toUserId) on behalf of the
     * logged-in user (userId); only a "200" reply is applied.
     */
    private void requestEnclosure() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("toUserId", attentionEntity.getUserId());
        map.put("userId", user.getUserId());
        JSONObject jsonObject = new JSONObject(map);
        final String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.SELECT_USER_ENCLOSURE_TRAIL_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object json) {
                LogUtils.eLog("电子围栏数据:" + json.toString());
                EnclosureResponse enclosureResponse = JsonUtils.parseBean(json.toString(), EnclosureResponse.class);
                if (enclosureResponse.getCode().equals("200")) {
                    // A "200" reply with no result still reaches initEnclosureData, which then
                    // loads the GPS fallback.
                    initEnclosureData(enclosureResponse.getResult());
                }
            }

            @Override
            public void onFailed(Object error) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /**
     * Fetches the followed user's location records; here the followed user's id goes in the userId
     * key.
     */
    private void requestSelectGpsInfo() {
        LogUtils.eLog("-------requestSelectGpsInfo");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", attentionEntity.getUserId());
        JSONObject jsonObject = new JSONObject(map);
        final String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.ELDER_SELECT_USER_ENCLOSURE_TRAIL_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object json) {
                LogUtils.eLog("--用户轨迹SELECT_USER_ENCLOSURE_TRAIL_URL:" + json.toString());
                GpsListResponse gpsListResponse = JsonUtils.parseBean(json.toString(), GpsListResponse.class);
                if (gpsListResponse.getCode().equals("200")) {
                    // Only the first record is used: a marker is placed there and the camera moves
                    // to it at zoom 15. An empty list shows a toast.
                    if (gpsListResponse.getResult().size() > 0) {
                        currentLatLng = new LatLng(Double.parseDouble(gpsListResponse.getResult().get(0).getLatitude()), Double.parseDouble(gpsListResponse.getResult().get(0).getLongitude()));
                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(currentLatLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding));
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 15));
                        aMap.addMarker(markerOptions);
                    } else {
                        ToastUtil.getInstance(mActivity).showToast("当前用户没有GPS定位数据");
                    }
                }
            }

            @Override
            public void onFailed(Object error) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    LatLng currentLatLng;
}
