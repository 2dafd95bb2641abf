/*
 * Shows one user's recorded height for a single day. On creation it binds the views, sets up the
 * title bar and queries today's height. A calendar button in the title bar queries again for a
 * picked date. Both paths go through selectBodyHeightByDay, which posts the date and a phone
 * number as JSON and writes the first returned record into the text views. The phone belongs to
 * the followed user when isFromAttention is set, otherwise to the logged-in user, and the
 * line-chart button passes the same phone on to the chart screen.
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
 * 身高详细数据
 */
public class HealthBodyHeightActivity extends BaseActivity {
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
        setContentView(R.layout.activity_health_height);
        // Binding must follow setContentView so the binder can find tv_result, tv_listBoPulse,
        // tv_test_date and btn_line_chart in the inflated layout.
        ButterKnife.bind(this);
        // Defaults to true when the intent carries no extra, so the screen shows the followed
        // user's data unless the caller says otherwise.
        isFromAttention = getIntent().getBooleanExtra("isFromAttention", true);
        initTitleViews();
        // initViews creates calendar, and refresh reads it, so initViews must run first.
        initViews();
        refresh();
    }

    private void initViews() {
        // Holds the moment the screen opened and is never advanced, so today's query and the
        // picker's preselected day both use this date.
        calendar = Calendar.getInstance();
        tv_title_title.setText("身高详细数据");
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
                                // Writes the picked date into the title as zero-padded
                                // year-month-day, and the title text is then reused as the query
                                // date; monthOfYear is zero-based, so index 2 with day 5 gives
                                // "-03-05".
                                tv_title_title.setText(year + "-"
                                        + ((monthOfYear + 1) > 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-"
                                        + (dayOfMonth > 9 ? (dayOfMonth) : ("0" + dayOfMonth))
                                );
                                selectBodyHeightByDay(tv_title_title.getText().toString(), isFromAttention ? attentionEntity.getUserMobile() : user.getUserMobile());
                            }
                        }).setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                        .setDateRange(null, null).setDoneText("确定").setCancelText("取消").setThemeLight();
                cdp.show(getSupportFragmentManager(), null);
            }
        });
    }

    @OnClick(R.id.btn_line_chart)
    void linechartClick() {
        Bundle bundle = new Bundle();
        bundle.putString("phone", isFromAttention ? attentionEntity.getUserMobile() : user.getUserMobile());
        toActivity(HealthBodyHeightLineChartActivity.class, bundle, false);
    }

    private void refresh() {
        if (isLogin()) {
            // This date string is not zero-padded, unlike the picker's, so month 3 and day 5 are
            // sent as "-3-5".
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int monthOfYear = calendar.get(Calendar.MONTH) + 1;//月是从0开始计数
            int year = calendar.get(Calendar.YEAR);
            if (isFromAttention) {
                // When nothing is stored under attention_user, no query is made and the views keep
                // their layout text.
                if (SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user") != null) {
                    attentionEntity = (FollowListResponse.ResultEntity.UserEntity) SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user");
                    selectBodyHeightByDay(year + "-" + monthOfYear + "-" + dayOfMonth, attentionEntity.getUserMobile());
                }
            } else {
                selectBodyHeightByDay(year + "-" + monthOfYear + "-" + dayOfMonth, user.getUserMobile());
            }
        }
    }

    /**
     * 查询指定日期的身高的详细数据
     *
     * @param currentDay
     * @param phone
     */
    private void selectBodyHeightByDay(String currentDay, String phone) {
        // The request body is a JSON object with the keys currentDay and phone, sent to the by-day
        // height endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("currentDay", currentDay);
        map.put("phone", phone);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_HEIGHT_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("onSuccess" + o.toString());
                try {
                    // The height reply is parsed with the WeightResponse shape, and height and
                    // measure time are read from its result entries.
                    WeightResponse response = JsonUtils.parseBean(o.toString(), WeightResponse.class);
                    // The status code is compared as a string, and any code other than "200" shows
                    // a no-data toast.
                    if (response.getCode().equals("200")) {
                        // A "200" reply with an empty list shows the layout's no-data texts and no
                        // toast. Otherwise only the first record is shown, and tv_result is
                        // hidden.
                        if (response.getResult().size() != 0) {
                            tv_result.setVisibility(View.GONE);
                            tv_listBoPulse.setText("您当前身高:" + response.getResult().get(0).getHeight() + " cm");
                            tv_test_date.setText("测试时间：" + response.getResult().get(0).getMeasureTime());
                        } else {
                            tv_result.setVisibility(View.VISIBLE);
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
                LogUtils.eLog("onFailed" + o.toString());
            }

            @Override
            public void onNotNetwork() {
            }
        });
    }
}
