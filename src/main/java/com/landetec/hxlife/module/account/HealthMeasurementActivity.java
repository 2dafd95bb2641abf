/*
 * Shows a waist-hip measurement for one day, for either the signed-in user or a followed user, as
 * chosen by the isFromAttention extra. On creation, refresh loads today's record. Picking a date
 * in the title picker reloads that date. The chart button passes the same phone number to the line
 * chart screen. Every load goes through selectMeasureByDay, which posts the day and phone as JSON
 * and fills the result, measurement and time views from the first record returned.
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
import com.landetec.hxlife.entities.MeasurementResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class HealthMeasurementActivity extends BaseActivity {
    @Bind(R.id.tv_result)
    TextView tv_result;
    @Bind(R.id.tv_listBoPulse)
    TextView tv_listBoPulse;
    @Bind(R.id.tv_test_date)
    TextView tv_test_date;
    Calendar calendar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_measure);
        ButterKnife.bind(this);
        // A missing extra defaults to true, so the followed-user path is taken unless the caller
        // passes false.
        isFromAttention = getIntent().getBooleanExtra("isFromAttention",true);
        initTitleViews();
        initViews();
        refresh();
    }

    private void initViews() {
         // Holds the moment the screen opened; refresh reads today's date from it, the picker
         // preselects it, and nothing here changes it.
         calendar = Calendar.getInstance();
        tv_title_title.setText("三围详细数据");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setBackgroundResource(R.mipmap.time_icon_normal);
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
        //设置时间控件属性
        CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                    @Override
                    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                        LogUtils.eLog(year+"-"+monthOfYear+"-"+dayOfMonth+"-");
                        // Month and day are zero-padded to two digits: monthOfYear 2 and
                        // dayOfMonth 5 give year-03-05, while 10 and 12 give year-11-12.
                        tv_title_title.setText(year+"-"+(monthOfYear+1>9?(monthOfYear+1):("0"+(monthOfYear+1)))+"-"+(dayOfMonth>9?dayOfMonth:("0"+dayOfMonth)));
                        // The padded title text itself becomes the query day. The phone is the
                        // followed user's when isFromAttention is set, otherwise the signed-in
                        // user's.
                        selectMeasureByDay( tv_title_title.getText().toString(),isFromAttention?attentionEntity.getUserMobile():user.getUserMobile());
                    }
                })
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                .setDateRange(null,null)
                .setDoneText("确定")
                .setCancelText("取消")
                .setThemeLight();
        cdp.show(getSupportFragmentManager(), null);

            }
        });
    }
    @OnClick(R.id.btn_line_chart)
    void linechartClick(){
        Bundle bundle = new Bundle();
        bundle.putString("phone",isFromAttention?attentionEntity.getUserMobile():user.getUserMobile());
        toActivity(HealthMeasurementLineChartActivity.class,bundle,false);
    }

    private void refresh() {
        // Nothing is loaded unless isLogin reports a signed-in user.
        if(isLogin()){
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar months are zero-based, hence the +1. Unlike the picker path, no padding is
            // added, so the fifth day of the third month is sent as year-3-5.
            int month = calendar.get(Calendar.MONTH)+1;
            int year = calendar.get(Calendar.YEAR);
            if(isFromAttention) {
                // The followed user is read from shared preferences into attentionEntity, which
                // the picker and chart button read later; when nothing is stored, no request is
                // made.
                if (SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user") != null) {
                    attentionEntity = (FollowListResponse.ResultEntity.UserEntity) SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user");
                    selectMeasureByDay( year + "-" + month + "-" + day,attentionEntity.getUserMobile());
                }
            }else{
                selectMeasureByDay( year + "-" + month + "-" + day,user.getUserMobile());
            }
        }
    }

    private void selectMeasureByDay(String currentDay,String phone) {
        Map<String,Object> map = new HashMap<>();
        map.put("currentDay", currentDay);
        map.put("phone", phone);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_WHR_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object obj) {
                LogUtils.eLog("onSuccess" + obj.toString());
                // Any exception while parsing or updating views is caught and dropped, so a
                // malformed reply leaves the screen as it was.
                try {
                    MeasurementResponse response = JsonUtils.parseBean(obj.toString(), MeasurementResponse.class);
                    // Only code "200" counts as success. An empty result list then shows the
                    // no-data texts the layout opens with, and any other code shows the no-data
                    // toast.
                    if (response.getCode().equals("200")) {
                        tv_result.setVisibility(View.VISIBLE);
                        if (response.getResult().size()!=0){
                            // Only the first record is shown: whrResult -1 means pear shape, 0
                            // normal and 1 apple shape, and any other value hides the result line.
                            if (response.getResult().get(0).getWhrResult().equals("-1")) {
                                tv_result.setText("三围：雪梨型身材");
                            }else  if (response.getResult().get(0).getWhrResult().equals("0")) {
                                tv_result.setText("三围：正常");
                            }else  if (response.getResult().get(0).getWhrResult().equals("1")) {
                                tv_result.setText("三围：苹果型身材");
                            }else {
                                tv_result.setVisibility(View.GONE);
                            }
                            // The waist-hip ratio is printed with a percent sign appended to
                            // whatever value the server sent.
                            tv_listBoPulse.setText("您当前腰围:"+response.getResult().get(0).getWaistline() + "  臀围:"+response.getResult().get(0).getHipline()+ "  腰臀比:"+response.getResult().get(0).getWhr() + "%");
                            tv_test_date.setText("测试时间：" + response.getResult().get(0).getMeasureTime());
                        } else {
                            tv_result.setText("三围：暂无数据");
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
            public void onFailed(Object obj) {
                // Failures are only logged, so no message reaches the user, and onNotNetwork does
                // nothing.
                LogUtils.eLog("onFailed" + obj.toString());
            }
            @Override
            public void onNotNetwork() {
            }
        });
    }
}
