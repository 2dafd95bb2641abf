/*
 * Shows one day's blood sugar reading, either for the logged-in user or for a followed person.
 * Creation binds the views, reads the isFromAttention flag, sets up the title bar and queries
 * today's record through refresh. The title-bar button opens a date picker, and the chosen date
 * replaces the title and triggers the same query. selectBloodSugarByDay posts the day and phone,
 * then fills the result, value and time views from the first returned record. The inherited fields
 * isFromAttention, attentionEntity and user decide whose phone every query and the chart screen
 * use.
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
import com.landetec.hxlife.entities.BloodSugarResponse;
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

public class HealthBloodSugarActivity extends BaseActivity {
    @Bind(R.id.tv_result)
    TextView tv_result;
    @Bind(R.id.tv_listBoPulse)
    TextView tv_listBoPulse;
    @Bind(R.id.tv_test_date)
    TextView tv_test_date;
    /**
     * Set once in initViews to the moment the screen opens and never advanced, so refresh and the
     * picker's preselected date both always use that day.
     */
    Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_blood_sugar);
        ButterKnife.bind(this);
        // Defaults to true when the extra is absent, so the screen assumes a followed person
        // unless the caller says otherwise.
        isFromAttention = getIntent().getBooleanExtra("isFromAttention", true);
        initTitleViews();
        initViews();
        refresh();
    }

    /**
     * Opens the chart screen for the same person this screen shows, chosen by isFromAttention
     * exactly as the queries choose.
     */
    @OnClick(R.id.btn_line_chart)
    void linechartClick() {
        Bundle bundle = new Bundle();
        bundle.putString("phone", isFromAttention ? attentionEntity.getUserMobile() : user
                .getUserMobile());
        toActivity(HealthBloodSugareLineChartActivity.class, bundle, false);
    }

    /**
     * Must run before refresh, because refresh reads calendar, which is only assigned here.
     */
    private void initViews() {
        calendar = Calendar.getInstance();
        tv_title_title.setText("血糖详细数据");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setBackgroundResource(R.mipmap.time_icon_normal);
        // The title doubles as the date label: after a pick it holds the chosen day instead of the
        // screen name.
        tv_title_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener
                                () {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                LogUtils.eLog(year + "-" + monthOfYear + "-" + dayOfMonth
                                        + "-");
                                // monthOfYear is zero-based, so one is added before padding; month
                                // index 2 and day 5 become "-03-05" after the year.
                                tv_title_title.setText(year + "-" + (monthOfYear + 1 > 9 ?
                                        (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-" + (dayOfMonth > 9 ?
                                        (dayOfMonth) : ("0" + dayOfMonth)));
                                // The query reuses the title text just written, so the sent day is
                                // always in the zero-padded form built above.
                                selectBloodSugarByDay(tv_title_title.getText().toString(),isFromAttention?attentionEntity.getUserMobile():user.getUserMobile());
                            }
                        }).setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar
                                .MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                        .setDateRange(null, null)
                        .setDoneText("确定")
                        .setCancelText("取消")
                        .setThemeLight();
                // A null tag is passed, so nothing can find this dialog again by tag.
                cdp.show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Does nothing when not logged in, leaving the views at their layout defaults.
     */
    private void refresh() {
        if (isLogin()) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, hence the +1; no padding is added, so the fifth day of
            // the third month is sent as "-3-5" after the year.
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            if (isFromAttention) {
                // The followed person is read from shared preferences, not the intent. If nothing
                // is stored there, no query is made and attentionEntity keeps its prior value.
                if (SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user",
                        "attention_user") != null) {
                    attentionEntity = (FollowListResponse.ResultEntity.UserEntity)
                            SharedPreferencesUtil
                                    .getObjectFromShare(mContext, "attention_user", "attention_user");
                    selectBloodSugarByDay(year + "-" + month + "-" + day,attentionEntity.getUserMobile());
                }
            } else {
                selectBloodSugarByDay(year + "-" + month + "-" + day,user.getUserMobile());
            }

        }
    }

    /**
     * currentDay is sent as the caller built it, either padded or unpadded. Results arrive in the
     * callback and write straight into the three bound views.
     */
    private void selectBloodSugarByDay(String currentDay,String phone) {

        Map<String, Object> map = new HashMap<>();
        map.put("currentDay", currentDay);
        map.put("phone",phone);
        // The map becomes a JSON object such as {"currentDay":…,"phone":…}; key order follows the
        // HashMap, not the insertion order.
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BLOOD_SUGAR_BY_DAY_URL, new
                RequestUtils.OnCallbackListener() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtils.eLog("onSuccess" + o.toString());
                        try {
                            BloodSugarResponse response = JsonUtils.parseBean(o
                                    .toString(), BloodSugarResponse.class);
                            // Only the string code "200" counts as success; any other code shows a
                            // toast and leaves the current views untouched.
                            if (response.getCode().equals("200")) {
                                if (response.getResult().size() != 0) {
                                    // Only the first record is shown. The codes "-1", "0" and "1"
                                    // map to low, normal and high, and any other value shows a
                                    // no-data label.
                                    if (response.getResult().get(0).getBloodSugarResult()
                                            .equals("-1")) {
                                        tv_result.setText("低血糖");
                                    } else if (response.getResult().get(0).getBloodSugarResult
                                            ().equals("0")) {
                                        tv_result.setText("正常");
                                    } else if (response.getResult().get(0).getBloodSugarResult
                                            ().equals("1")) {
                                        tv_result.setText("高血糖");
                                    } else {
                                        tv_result.setText("血糖：暂无数据");
                                    }
                                    // The value is shown with a percent sign appended to the raw
                                    // server string.
                                    tv_listBoPulse.setText(response.getResult().get(0).getBloodSugar() + " %");
                                    tv_test_date.setText("测试时间：" + response.getResult().get(0)
                                            .getMeasureTime());
                                } else {
                                    tv_result.setText("血糖：暂无数据");
                                    tv_listBoPulse.setText("--");
                                    tv_test_date.setText("测试时间：--");
                                }
                            } else {
                                // Reached only for a non-200 code; a 200 reply with an empty list
                                // shows the layout's no-data texts and no message.
                                ToastUtil.getInstance(mActivity).showToast("暂无数据");
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onNotNetwork() {

                    }

                    // Failures are only logged; the screen keeps whatever it showed before.
                    @Override
                    public void onFailed(Object o) {
                        LogUtils.eLog("onFailed" + o.toString());
                    }
                });

    }
}
