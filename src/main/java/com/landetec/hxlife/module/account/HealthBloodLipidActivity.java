/*
 * Shows one day's ECG record for either the logged-in user or a followed user, and lets the user
 * pick another day from a calendar dialog. onCreate binds the views, reads which person to show,
 * then sets up the title bar and loads today's record through refresh. Both the initial load and a
 * date chosen in the picker go through selectEcgByDay. That method posts the day and a
 * phone number and fills the three bound text views from the first record returned.
 * isFromAttention decides everywhere whether the phone comes from attentionEntity or from user.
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
import com.landetec.hxlife.entities.EcgResponse;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/***
 * 血脂
 */
public class HealthBloodLipidActivity extends BaseActivity {

    /**
     * These three views are filled only by selectEcgByDay: the result text, the raw ECG
     * value and the measure time.
     */
    @Bind(R.id.tv_result)
    TextView tv_result;
    @Bind(R.id.tv_listBoPulse)
    TextView tv_listBoPulse;
    @Bind(R.id.tv_test_date)
    TextView tv_test_date;
    /**
     * Created once in initViews and never moved afterwards, so both the first query and the
     * picker's preselected day are always the current date.
     */
    Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_lipid);
        ButterKnife.bind(this);
        // When the extra is absent this defaults to true, so the followed user's data is shown
        // unless the caller passes false.
        isFromAttention = getIntent().getBooleanExtra("isFromAttention", true);

        // initViews must run before refresh, because refresh reads calendar, which stays null
        // until initViews sets it.
        initTitleViews();
        initViews();
        refresh();
    }

    private void initViews() {
        calendar = Calendar.getInstance();
        // The picker later overwrites this title with the chosen date, and that title text is then
        // read back as the query day.
        tv_title_title.setText("心电图详细数据");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setBackgroundResource(R.mipmap.time_icon_normal);
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog preselected on calendar's date, with no limits on
                // the date range.
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                LogUtils.eLog(year + "-" + monthOfYear + "-" + dayOfMonth + "-");
                                // monthOfYear counts from zero, so one is added and single digits
                                // get a leading zero; monthOfYear 2 and dayOfMonth 5 become
                                // "-03-05".
                                tv_title_title.setText(year + "-" + (monthOfYear + 1 > 9 ? (monthOfYear + 1) : "0" + (monthOfYear + 1)) + "-" + (dayOfMonth > 9 ? dayOfMonth : "0" + dayOfMonth));
                                // The formatted title text is reused as the currentDay parameter,
                                // so the request always matches what the title shows.
                                selectEcgByDay(tv_title_title.getText().toString(), isFromAttention ? attentionEntity.getUserMobile() : user.getUserMobile());
                            }
                        })
                        .setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                        .setDateRange(null, null)
                        .setDoneText("确定")
                        .setCancelText("取消")
                        .setThemeLight();
                // The dialog is shown with a null tag.
                cdp.show(getSupportFragmentManager(), null);
            }
        });
    }

    private void refresh() {
        // When the user is not logged in, no request is made and the views keep their layout text.
        if (isLogin()) {//登录
            int day = calendar.get(Calendar.DAY_OF_MONTH); //获取日
            int month = calendar.get(Calendar.MONTH);//获取月份，0表示1月份
            int year = calendar.get(Calendar.YEAR);    //获取年份
            if (isFromAttention) {
                // The followed user is read from shared preferences under "attention_user". If
                // nothing is stored, no request is sent and attentionEntity keeps whatever value
                // it had before.
                if (SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user") != null) {
                    attentionEntity = (FollowListResponse.ResultEntity.UserEntity) SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user");
                    // This first query uses the month plus one without zero padding; month index 2
                    // and day 5 give "-3-5", unlike the padded form the picker sends.
                    selectEcgByDay(year + "-" + (month + 1) + "-" + day, attentionEntity.getUserMobile());
                }
            } else {
                selectEcgByDay(year + "-" + (month + 1) + "-" + day, user.getUserMobile());
            }
        }
    }

    /**
     * Opens the line chart screen with the same person's phone under the key "phone" and passes
     * false as the last argument to toActivity.
     */
    @OnClick(R.id.btn_line_chart)
        //血脂走势图
    void linechartClick() {
        Bundle bundle = new Bundle();
        bundle.putString("phone", isFromAttention ? attentionEntity.getUserMobile() : user.getUserMobile());
        toActivity(HealthBloodLipidLineChartActivity.class, bundle, false);
    }

    /* 按日期查询记录 */
    private void selectEcgByDay(String currentDay, String phone) {
        // The request body is a JSON object with exactly two keys, "currentDay" and "phone".
        Map<String, Object> map = new HashMap<>();
        map.put("currentDay", currentDay);
        map.put("phone", phone);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        // The same ECG-by-day endpoint serves both the initial load and every picked date; only
        // the callbacks below react to the reply.
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_ECG_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("onSuccess" + o.toString());
                try {
                    EcgResponse response = JsonUtils.parseBean(o.toString(), EcgResponse.class);
                    // The code is compared as the string "200". Any other code only shows a toast
                    // and leaves the views unchanged.
                    if (response.getCode().equals("200")) {
                        // An empty result list with code "200" shows the layout's no-data texts
                        // and no message.
                        if (response.getResult().size() != 0) {
                            // Only the first record is read. Its ecgResult string is matched
                            // against fixed codes, each mapped to its own message, and any code
                            // not listed falls through to the no-data text.
                            if (response.getResult().get(0).getEcgResult().equals("1")) {
                                tv_result.setText("心电：不正常");
                            } else if (response.getResult().get(0).getEcgResult().equals("2")) {
                                tv_result.setText("心电：正常");
                            } else if (response.getResult().get(0).getEcgResult().equals("5025")) {
                                tv_result.setText("节律无异常");
                            } else if (response.getResult().get(0).getEcgResult().equals("5026")) {
                                tv_result.setText("疑似心跳稍快，请注意休息");
                            } else if (response.getResult().get(0).getEcgResult().equals("5027")) {
                                tv_result.setText("疑似心跳过快，请注意休息");
                            } else if (response.getResult().get(0).getEcgResult().equals("5028")) {
                                tv_result.setText("疑似阵发性心跳过快");
                            } else if (response.getResult().get(0).getEcgResult().equals("5029")) {
                                tv_result.setText("疑似心跳稍缓，请注意休息");
                            } else if (response.getResult().get(0).getEcgResult().equals("5030")) {
                                tv_result.setText("疑似心跳过缓，请注意休息");
                            } else if (response.getResult().get(0).getEcgResult().equals("5031")) {
                                tv_result.setText("疑似心跳间期缩短");
                            } else if (response.getResult().get(0).getEcgResult().equals("5032")) {
                                tv_result.setText("疑似心跳间期不规则");
                            } else if (response.getResult().get(0).getEcgResult().equals("5033")) {
                                tv_result.setText("疑似心跳稍快伴有心跳间期缩短");
                            } else if (response.getResult().get(0).getEcgResult().equals("5034")) {
                                tv_result.setText("疑似心跳稍缓伴有心跳间期缩短");
                            } else if (response.getResult().get(0).getEcgResult().equals("5035")) {
                                tv_result.setText("疑似心跳稍缓伴有心跳间期不规则");
                            } else if (response.getResult().get(0).getEcgResult().equals("5036")) {
                                tv_result.setText("波形有漂移");
                            } else if (response.getResult().get(0).getEcgResult().equals("5037")) {
                                tv_result.setText("疑似心跳过快伴有波形漂移");
                            } else if (response.getResult().get(0).getEcgResult().equals("5038")) {
                                tv_result.setText("疑似心跳过缓伴有波形漂移");
                            } else if (response.getResult().get(0).getEcgResult().equals("5039")) {
                                tv_result.setText("疑似心跳间期缩短伴有波形漂移");
                            } else if (response.getResult().get(0).getEcgResult().equals("5040")) {
                                tv_result.setText("疑似心跳间期不规则伴有波形漂移");
                            } else if (response.getResult().get(0).getEcgResult().equals("5041")) {
                                tv_result.setText("信号较差，请重新测量");
                            } else {
                                tv_result.setText("心电：暂无数据");
                            }
                            // Concatenating with "" turns the ECG value into text, so a null value
                            // shows as "null".
                            tv_listBoPulse.setText("" + response.getResult().get(0).getEcg());
                            tv_test_date.setText("测试时间：" + response.getResult().get(0).getMeasureTime());
                        } else {
                            tv_result.setText("心电：暂无数据");
                            tv_listBoPulse.setText("--");
                            tv_test_date.setText("测试时间：--");
                        }
                    } else {
                        ToastUtil.getInstance(mActivity).showToast("暂无数据");
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailed(Object o) {
                // A failed request is only logged; the screen keeps its previous values.
                LogUtils.eLog("onFailed" + o.toString());
            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

}
