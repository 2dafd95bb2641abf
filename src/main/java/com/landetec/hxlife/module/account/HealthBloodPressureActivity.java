/*
 * Shows one day's blood pressure reading, either for the signed-in user or for a followed user,
 * depending on an intent flag. On creation it binds the views, reads the flag, sets up the title
 * bar and loads today's record at once. A calendar button in the title bar reloads the screen for
 * a picked day, and a button opens a line chart for the same phone number. All loading goes
 * through selectBloodPressureByDay, which posts the day and phone as JSON and writes the first
 * returned record into the five bound text views.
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
import com.landetec.hxlife.entities.BloodPressureResponse;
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

public class HealthBloodPressureActivity extends BaseActivity {

    @Bind(R.id.tv_test_date)
    TextView tv_test_date;

    @Bind(R.id.tv_highPressure)
    TextView tv_highPressure;

    @Bind(R.id.tv_lowPressure)
    TextView tv_lowPressure;

    @Bind(R.id.tv_result1)
    TextView tv_result1;

    @Bind(R.id.tv_result)
    TextView tv_result;

    /**
     * Set once, to the current moment, in initViews. It supplies today's date for the first load
     * and the picker's preselected day. Picked dates never update it, so the picker always opens
     * on the day the screen was created.
     */
    Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_blood_pressure);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // A missing extra defaults to true, so the screen shows the followed user's data unless a
        // caller passes false.
        isFromAttention = getIntent().getBooleanExtra("isFromAttention", true);

        initTitleViews();
        // initViews runs after the flag is read, because the refresh call inside it branches on
        // isFromAttention.
        initViews();
    }

    private void initViews() {
        calendar = Calendar.getInstance();
        tv_title_title.setText("血压详细数据");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setBackgroundResource(R.mipmap.time_icon_normal);
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                // Builds a zero-padded year-month-day title. monthOfYear is
                                // zero-based, so 2 becomes "03"; dayOfMonth 7 becomes "07" while
                                // 12 stays "12". The title text is then reused as the request
                                // date.
                                tv_title_title.setText(year + "-" + (monthOfYear + 1 > 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-" + (dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth)));
                                // The phone comes from attentionEntity or user, chosen by the same
                                // flag used at load time.
                                selectBloodPressureByDay(tv_title_title.getText().toString(), isFromAttention ? attentionEntity.getUserMobile() : user.getUserMobile());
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

        // Loads today's record as soon as the views are set up.
        refresh();
    }

    /**
     * Nothing is requested unless isLogin() is true. In attention mode the followed user is read
     * from shared preferences; if none is stored, no request is made and the views keep their
     * layout text. This date is built without zero padding, so month 3 and day 7 give a string
     * ending in "-3-7".
     */
    private void refresh() {
        if (isLogin()) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar months start at 0, hence the +1.
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            if (isFromAttention) {
                if (SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user") != null) {
                    // Assigns attentionEntity here; the later picker and chart clicks read the
                    // phone number from it.
                    attentionEntity = (FollowListResponse.ResultEntity.UserEntity) SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user");
                    selectBloodPressureByDay(year + "-" + month + "-" + day, attentionEntity.getUserMobile());
                }
            } else {
                selectBloodPressureByDay(year + "-" + month + "-" + day, user.getUserMobile());
            }
        }
    }

    @OnClick(R.id.btn_line_chart)
    void linechartClick() {
        Bundle bundle = new Bundle();
        // Passes the phone for the current mode under the "phone" key to the line-chart screen.
        bundle.putString("phone", isFromAttention ? attentionEntity.getUserMobile() : user.getUserMobile());
        toActivity(HealthBloodPressureLineChartActivity.class, bundle, false);
    }

    private void selectBloodPressureByDay(String currentDay, String phone) {
        // The request body is a JSON object with exactly two keys, "currentDay" and "phone".
        Map<String, Object> map = new HashMap<>();
        map.put("currentDay", currentDay);
        map.put("phone", phone);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BLOOD_PRESSURE_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("onSuccess" + o.toString());
                // Parsing and all the view updates sit inside one try. Any exception reaches an
                // empty catch, which leaves the screen as it was.
                try {
                    BloodPressureResponse response = JsonUtils.parseBean(o.toString(), BloodPressureResponse.class);
                    // A code other than "200" shows a no-data toast. A "200" reply with an empty
                    // result list shows the no-data texts the layout opens with, and only the
                    // first element of a longer list is ever used.
                    if (response.getCode().equals("200")) {
                        if (response.getResult().size() != 0) {
                            // bloodPressureResult values "-1", "0" and "1" map to low, normal and
                            // high on both the diastolic and systolic labels. Any other value
                            // shows no data on those labels, while the readings and time below are
                            // still filled in.
                            if (response.getResult().get(0).getBloodPressureResult().equals("-1")) {
                                tv_result.setText("舒张压：低压");
                                tv_result1.setText("收缩压：低压");
                            } else if (response.getResult().get(0).getBloodPressureResult().equals("0")) {
                                tv_result.setText("舒张压：正常");
                                tv_result1.setText("收缩压：正常");
                            } else if (response.getResult().get(0).getBloodPressureResult().equals("1")) {
                                tv_result.setText("舒张压：高压");
                                tv_result1.setText("收缩压：高压");
                            } else {
                                tv_result.setText("舒张压：暂无数据");
                                tv_result1.setText("收缩压：暂无数据");
                            }
                            // Readings are shown as returned, with " mmHg" appended.
                            tv_highPressure.setText(response.getResult().get(0).getHighPressure() + " mmHg");
                            tv_lowPressure.setText(response.getResult().get(0).getLowPressure() + " mmHg");
                            tv_test_date.setText("测试时间：" + response.getResult().get(0).getMeasureTime());
                        } else {
                            tv_result.setText("舒张压：暂无数据");
                            tv_result1.setText("收缩压：暂无数据");
                            tv_highPressure.setText("-- mmHg");
                            tv_lowPressure.setText("-- mmHg");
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
                // Failures are only logged, and the views keep whatever they last showed.
                LogUtils.eLog("onFailed" + o.toString());
            }

            // With no network nothing happens, and no message is shown.
            @Override
            public void onNotNetwork() {

            }
        });
    }

}
