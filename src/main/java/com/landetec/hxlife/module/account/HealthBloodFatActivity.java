/*
 * Shows one day's blood-fat reading for either the logged-in user or a followed user, and lets the
 * viewer pick another day or open a chart. onCreate binds views, reads whether the screen was
 * opened for a followed user, sets up the title bar, then refresh queries today's date; the
 * title-bar date picker queries a chosen date instead. Both paths go through selectBloodFatByDay,
 * which posts the date and a phone number as JSON and fills the three bound TextViews from the
 * first record returned. The phone number comes from attentionEntity when isFromAttention is set
 * and from user otherwise, and the chart button makes the same choice.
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
import com.landetec.hxlife.entities.BloodFatResponse;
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

public class HealthBloodFatActivity extends BaseActivity {
    @Bind(R.id.tv_result)
    TextView tv_result;
    @Bind(R.id.tv_listBoPulse)
    TextView tv_listBoPulse;
    @Bind(R.id.tv_test_date)
    TextView tv_test_date;
    /**
     * Assigned only in initViews, to the time the screen was built, so it supplies both the first
     * query date and the day the picker opens on, even after another day has been picked.
     */
    Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_fat);
        ButterKnife.bind(this);
        // A missing extra counts as true, so the followed user's data is shown unless the caller
        // passes false.
        isFromAttention = getIntent().getBooleanExtra("isFromAttention", true);
        initTitleViews();
        // Must run before refresh, which reads calendar and would meet a null field otherwise.
        initViews();
        refresh();
    }

    private void initViews() {
        calendar = Calendar.getInstance();
        tv_title_title.setText("血脂详细数据");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setBackgroundResource(R.mipmap.time_icon_normal);
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                LogUtils.eLog(year + "-" + monthOfYear + "-" + dayOfMonth + "-");
                                // monthOfYear is zero-based, so one is added, and month and day
                                // are zero-padded to two digits: monthOfYear 2 and dayOfMonth 5
                                // become year-03-05.
                                tv_title_title.setText(year + "-" + ((monthOfYear + 1) > 9 ? (monthOfYear + 1) : "0" + (monthOfYear + 1)) + "-" + ((dayOfMonth > 9) ? dayOfMonth : ("0" + dayOfMonth)));
                                // The title text is read back as the query date, so the title both
                                // shows and carries the selected day.
                                selectBloodFatByDay(tv_title_title.getText().toString(), isFromAttention ? attentionEntity.getUserMobile() : user.getUserMobile());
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

    private void refresh() {
        if (isLogin()) {
            // Calendar months are zero-based, hence the +1 below; unlike the picker path these
            // parts are not padded, so the fifth of March is sent as year-3-5.
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            if (isFromAttention) {
                // With no saved followed user, no request is made at all.
                if (SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user") != null) {
                    attentionEntity = (FollowListResponse.ResultEntity.UserEntity) SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user");
                    selectBloodFatByDay(year + "-" + month + "-" + day, attentionEntity.getUserMobile());
                }
            } else {
                selectBloodFatByDay(year + "-" + month + "-" + day, user.getUserMobile());
            }
        }
    }

    @OnClick(R.id.btn_line_chart)
    void linechartClick() {
        Bundle bundle = new Bundle();
        // The chart screen gets the same phone number the day query used, under the key phone.
        bundle.putString("phone", isFromAttention ? attentionEntity.getUserMobile() : user.getUserMobile());
        toActivity(HealthBloodFatLineChartActivity.class, bundle, false);
    }

    /**
     * Builds a JSON body with the keys currentDay and phone and sends it to the fat-by-day
     * endpoint; the result arrives through the callback, so this method returns before any view
     * changes.
     */
    private void selectBloodFatByDay(String currentDay, String phone) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("currentDay", currentDay);
        map.put("phone", phone);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_FAT_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("onSuccess" + o.toString());
                try {
                    BloodFatResponse response = JsonUtils.parseBean(o.toString(), BloodFatResponse.class);
                    // The code is compared as a string; any code other than 200 shows a no-data
                    // toast, while 200 with an empty result list shows the no-data texts the
                    // layout opens with.
                    if (response.getCode().equals("200")) {
                        tv_result.setVisibility(View.VISIBLE);
                        if (response.getResult().size() != 0) {
                            // "-1" low, "0" normal, "1" high; anything else hides the rating
                            if (response.getResult().get(0).getFatResult().equals("-1")) {
                                tv_result.setText("血脂：低");
                            } else if (response.getResult().get(0).getFatResult().equals("0")) {
                                tv_result.setText("血脂：正常");
                            } else if (response.getResult().get(0).getFatResult().equals("1")) {
                                tv_result.setText("血脂：高");
                            } else {
                                tv_result.setVisibility(View.GONE);
                            }

                            // Only the first record is shown, and its fat value is displayed with
                            // a percent sign appended.
                            tv_listBoPulse.setText(response.getResult().get(0).getFat() + " %");
                            tv_test_date.setText("测试时间：" + response.getResult().get(0).getMeasureTime());

                        } else {
                            tv_result.setText("血脂：暂无数据");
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
            public void onFailed(Object o) {
                // Failures are only logged; the screen keeps whatever it showed before.
                LogUtils.eLog("onFailed" + o.toString());
            }

            // Left empty, so a missing network also leaves the screen unchanged.
            @Override
            public void onNotNetwork() {
            }
        });
    }
}
