/*
 * Shows one day's body-weight record for either the logged-in user or a followed user, chosen by
 * the "isFromAttention" intent extra (default true). onCreate binds the views, sets up the title
 * bar, then refresh queries the current day. The title-bar date picker re-runs the same query for
 * a picked day, and the chart button opens HealthBodyWeightLineChartActivity with the same phone.
 * Every query goes through selectBodyWeightByDay, whose callback fills the result, weight and
 * time text views.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.entities.WeightResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 体重详情界面
 */
public class HealthBodyWeightActivity extends BaseActivity {
    /**
     * Holds the moment the screen was created. It supplies the picker's preselected date and the
     * day refresh queries, and is not changed after initViews sets it.
     */
    Calendar calendar;
    @Bind(R.id.tv_result)
    TextView tv_result;
    @Bind(R.id.tv_listBoPulse)
    TextView tv_listBoPulse;
    @Bind(R.id.tv_test_date)
    TextView tv_test_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_weight);
        ButterKnife.bind(this);
        // Must be read before refresh and the click handlers, which all choose the phone number
        // from attentionEntity or user based on this flag.
        isFromAttention=getIntent().getBooleanExtra("isFromAttention", true);
        initTitleViews();
        // initViews creates calendar, so it has to run before refresh reads it.
        initViews();
        refresh();
    }

    private void initViews() {
        calendar=Calendar.getInstance();
        tv_title_title.setText("体重详细数据");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setBackgroundResource(R.mipmap.time_icon_normal);
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                LogUtils.eLog(year+"-"+monthOfYear+"-"+dayOfMonth+"-");
                                // The picker's month is zero-based, so 1 is added, and a month or
                                // day below 10 gets a leading zero; for example, monthOfYear 2 and
                                // dayOfMonth 7 end in "-03-07". The title text then doubles as the
                                // query date.
                                tv_title_title.setText(year + "-" + ((monthOfYear + 1 > 9) ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-" + ((dayOfMonth > 9) ? (dayOfMonth) : ("0" + dayOfMonth)));
                                // In follow mode this uses the attentionEntity that refresh loaded
                                // from shared preferences.
                                selectBodyWeightByDay(tv_title_title.getText().toString(), isFromAttention?attentionEntity.getUserMobile():user.getUserMobile());
                            }
                        })
                        .setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                        .setDateRange(null, null)
                        .setDoneText("确定")
                        .setCancelText("取消")
                        .setThemeLight();
                cdp.show(getSupportFragmentManager(), null);
            }
        });
    }
    /**
     * The generated ViewBinder wires this click. It passes the same phone the detail query uses,
     * under the key "phone".
     */
    @OnClick(R.id.btn_line_chart)void linechartClick(){
        Bundle bundle=new Bundle();
        bundle.putString("phone",isFromAttention?attentionEntity.getUserMobile():user.getUserMobile());
        toActivity(HealthBodyWeightLineChartActivity.class,bundle,false);
    }
    private void refresh(){
        // When not logged in, no request is made and the views keep their layout defaults.
        if (isLogin()){
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, hence the +1. This first query's date has no leading
            // zeros, so month index 2 and day 7 end in "-3-7".
            int month = calendar.get(Calendar.MONTH)+1;
            int year = calendar.get(Calendar.YEAR);
            if (isFromAttention){
                // The followed user is read from shared preferences under "attention_user". If it
                // is absent, no query is made.
                if (SharedPreferencesUtil.getObjectFromShare(mContext,"attention_user","attention_user")!=null){
                    attentionEntity= (FollowListResponse.ResultEntity.UserEntity)
                            SharedPreferencesUtil.getObjectFromShare(mContext,"attention_user","attention_user");
                    selectBodyWeightByDay(year + "-" + month + "-" + day, attentionEntity.getUserMobile());
                }
            }else{
                selectBodyWeightByDay(year + "-" + month + "-" + day, user.getUserMobile());
            }



        }
    }

    /**
     * 查询当天体重详情
     *
     * @param currentDay
     * @param phone
     */
    private void selectBodyWeightByDay(String currentDay,String phone) {
        // The request body is a JSON object with the keys currentDay and phone.
        Map<String, Object> map = new HashMap();
        map.put("currentDay", currentDay);
        map.put("phone", phone);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_HEIGHT_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.eLog("onSuccess" + result.toString());
                try {
                    WeightResponse response = JsonUtils.parseBean(result.toString(), WeightResponse.class);
                    // Only code "200" updates the views; any other code shows a "no data" toast.
                    if (response.getCode().equals("200")) {
                        tv_result.setVisibility(View.VISIBLE);
                        // An empty result list shows the layout's no-data texts. When there are
                        // several entries, only the first is shown.
                        if (response.getResult().size()!=0){
                            // heightResult values "-1", "0", "1" and "2" map to the four weight
                            // category labels; any other value hides tv_result.
                            if (response.getResult().get(0).getHeightResult().equals("-1")){
                                tv_result.setText("消瘦");
                            }else if (response.getResult().get(0).getHeightResult().equals("0")){
                                tv_result.setText("正常体重");
                            }else if (response.getResult().get(0).getHeightResult().equals("1")){
                                tv_result.setText("超重");
                            }else if (response.getResult().get(0).getHeightResult().equals("2")){
                                tv_result.setText("肥胖");
                            }else {
                                tv_result.setVisibility(View.GONE);
                            }
                            tv_listBoPulse.setText("您当前体重:"+response.getResult().get(0).getWeight()+" kg");
                            tv_test_date.setText("测试时间："+response.getResult().get(0).getMeasureTime());
                        }else {
                            tv_result.setText("体重：暂无数据");
                            tv_listBoPulse.setText("--");
                            tv_test_date.setText("测试时间：--");
                        }
                    } else {
                        ToastUtil.getInstance(mActivity).showToast("暂无数据");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object result) {
                // A failure is only logged, and onNotNetwork does nothing, so the screen keeps its
                // earlier content in both cases.
                LogUtils.eLog("onFailed" + result.toString());

            }

            @Override
            public void onNotNetwork() {
            }
        });
    }

}
