/*
 * Shows one day's body temperature reading for either the signed-in user or the user stored under
 * attention_user, chosen by the isFromAttention intent extra. onCreate binds the views, builds
 * today's calendar and title, and then calls refresh. refresh picks the subject, fills in their
 * avatar and name, and asks the server for today's reading. The date picker in the title bar
 * repeats that query for any chosen day, and the line-chart button opens a history screen for the
 * same phone number. Every server reply is rendered by the one callback in selectTemperatureByDay,
 * which drives the arc bar, the dial and the two result texts.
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
import com.landetec.hxlife.entities.TemperatureResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.ImageLoaderUtils;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;
import com.landetec.hxlife.widgets.CircleImageView;
import com.landetec.hxlife.widgets.ColorArcProgressBar;
import com.landetec.hxlife.widgets.DialChart03View;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class HealthTemperatureActivity extends BaseActivity {

    @Bind(R.id.temperature_bar)
    ColorArcProgressBar temperature_bar;
    @Bind(R.id.civ_logo)
    CircleImageView civ_logo;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_test_date)
    TextView tv_test_date;
    @Bind(R.id.tv_test_result)
    TextView tv_test_result;
    /**
     * Created once in initViews and never changed by the code shown, so it holds the moment the
     * screen opened; refresh reads it, and the picker is always preselected to it rather than to
     * the last picked day.
     */
    Calendar calendar;
    @Bind(R.id.circle_view)
    DialChart03View circle_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_temperature);
        // Must run before initViews, which writes to temperature_bar and the title views.
        ButterKnife.bind(this);
        initTitleViews();
        // initViews creates calendar, so it has to come before refresh, which reads it.
        initViews();
        // Defaults to true, so a launch without this extra shows the user stored under
        // attention_user.
        isFromAttention = getIntent().getBooleanExtra("isFromAttention", true);
        refresh();
    }

    private void refresh() {
        // When isLogin is false, nothing is queried and the bar keeps the placeholder set by
        // initViews.
        if (isLogin()) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);   //获取日
            {
                // Calendar months start at 0, hence the +1; month and day are not zero-padded
                // here, so the fifth day of the third month is sent as "Y-3-5".
                int month = calendar.get(Calendar.MONTH) + 1;   //获取月份，0表示1月份
                int year = calendar.get(Calendar.YEAR);    //获取年份

                if (isFromAttention) {
                    // If nothing is stored under attention_user, no request is sent and the name
                    // and avatar keep their layout defaults.
                    if (SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user") != null) {
                        // The stored object also supplies the phone number that the picker and the
                        // chart button use later.
                        attentionEntity = (FollowListResponse.ResultEntity.UserEntity) SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user");
                        selectTemperatureByDay(year + "-" + month + "-" + day, attentionEntity.getUserMobile());
                        initAttentionData();
                    }
                } else {
                    selectTemperatureByDay(year + "-" + month + "-" + day, user.getUserMobile());
                    initCurrentData();
                }
            }
        }
    }

    private void initAttentionData() {
        if (attentionEntity != null) {
            // The avatar URL is a fixed server prefix joined with the stored relative logo path.
            ImageLoader.getInstance().displayImage(HttpApi.HOST + "hexi/" + attentionEntity.getUserLogoUrl(), civ_logo, ImageLoaderUtils.getLogoDisplayImageOptions());
            // Falls back to the mobile number when no name is set.
            tv_name.setText(attentionEntity.getUserName() != null ? attentionEntity.getUserName() : attentionEntity.getUserMobile());
        }
    }

    private void initCurrentData() {
        ImageLoader.getInstance().displayImage(HttpApi.HOST + "hexi/" + user.getUserLogoUrl(), civ_logo, ImageLoaderUtils.getLogoDisplayImageOptions());
        tv_name.setText(user.getUserName() != null ? user.getUserName() : user.getUserMobile());

    }

    private void initViews() {
        calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);   //获取日
        int month = calendar.get(Calendar.MONTH);   //获取月份，0表示1月份
        int year = calendar.get(Calendar.YEAR);    //获取年份
        // The title gets a zero-padded date: for example, month index 2 and day 5 give "-03-05".
        tv_title_title.setText("体温：" + year + "-" + (month + 1 > 9 ? (month + 1) : ("0" + (month + 1))) + "-" + (day > 9 ? day : ("0" + day)));
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setBackgroundResource(R.mipmap.time_icon_normal);
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, preselected to calendar rather than to the
                // date shown in the title.
                final CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                LogUtils.eLog(year + "-" + monthOfYear + "-" + dayOfMonth);
                                // The picked date replaces the whole title and drops its prefix,
                                // and that text becomes the query date. Picked days therefore go
                                // out zero-padded ("Y-03-05"), while refresh sends "Y-3-5".
                                tv_title_title.setText(year + "-" + (monthOfYear + 1 > 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-" + (dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth)));
                                // The phone is chosen at pick time; when isFromAttention is true
                                // this needs attentionEntity to have been loaded by refresh.
                                selectTemperatureByDay(tv_title_title.getText().toString(), isFromAttention ? attentionEntity.getUserMobile() : user.getUserMobile());
                            }
                        }).setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                        .setDateRange(null, null).setDoneText("确定").setCancelText("取消")
                        .setThemeLight();
                cdp.show(getSupportFragmentManager(), null);
            }
        });
        // This placeholder stays until a reply with data arrives; a reply with an empty result
        // puts it back.
        temperature_bar.setCurrentValues(0);
        temperature_bar.setTitle("暂无数据");

    }

    @OnClick(R.id.btn_line_chart)
    void linechartClick() {
        Bundle bundle = new Bundle();
        // Uses the same phone choice as the picker; the chart screen receives it under the key
        // "phone".
        bundle.putString("phone", isFromAttention ? attentionEntity.getUserMobile() : user.getUserMobile());
        toActivity(HealthTempertureLineChartActivity.class, bundle, false);
    }

    /**
     * 按天查询体温
     */
    private void selectTemperatureByDay(String currentDay, String phone) {
        // The request body is a JSON object with exactly two keys, currentDay and phone.
        Map<String, Object> map = new HashMap<>();
        map.put("currentDay", currentDay);
        map.put("phone", phone);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_TEMPERATURE_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.eLog("onSuccess" + result.toString());
                TemperatureResponse response = JsonUtils.parseBean(result.toString(), TemperatureResponse.class);
                // Only code "200" counts as success; any other code shows a no-data toast and puts
                // the code itself into the bar title.
                if (response.getCode().equals("200")) {
                    // Only the first entry of the result list is shown; an empty list puts back
                    // the placeholder and texts the screen opens with.
                    if (response.getResult().size() != 0) {
                        temperature_bar.setCurrentValues((float) response.getResult().get(0).getTemperature());
                        // A temperatureResult of "-1", "0" or "1" chooses the low, normal or high
                        // label. Any other value still updates the bar value and the date but
                        // keeps the old titles, texts and dial status.
                        if (response.getResult().get(0).getTemperatureResult().equals("-1")) {
                            temperature_bar.setTitle("低温");
                            tv_test_result.setText("您现在是体温偏低，请保持关注该项指标，并遵循医嘱复查");
                            circle_view.setCurrentStatus((float) response.getResult().get(0).getTemperature(), "低温");
                        } else if (response.getResult().get(0).getTemperatureResult().equals("0")) {
                            temperature_bar.setTitle("正常");
                            tv_test_result.setText("您现在是体温正常，请保持关注该项指标，并遵循医嘱复查");
                            circle_view.setCurrentStatus((float) response.getResult().get(0).getTemperature(), "健康");
                        } else if (response.getResult().get(0).getTemperatureResult().equals("1")) {
                            temperature_bar.setTitle("高温");
                            circle_view.setCurrentStatus((float) response.getResult().get(0).getTemperature(), "高温");
                            tv_test_result.setText("您现在是体温偏高，请保持关注该项指标，并遵循医嘱复查");
                        }
                        // Repaints the dial so that a status set above becomes visible.
                        circle_view.invalidate();
                        tv_test_date.setText("测试时间：" + response.getResult().get(0).getMeasureTime());
                    } else {
                        temperature_bar.setCurrentValues(0);
                        temperature_bar.setTitle("暂无数据");
                        circle_view.setCurrentStatus(0, "");
                        circle_view.invalidate();
                        tv_test_result.setText("暂无数据");
                        tv_test_date.setText("测试时间：--");
                    }
                } else {
                    ToastUtil.getInstance(mActivity).showToast("暂无数据");
                    temperature_bar.setTitle(response.getCode());
                }
            }

            @Override
            public void onFailed(Object errorMsg) {
                // Failures are only logged; the screen keeps whatever it showed before.
                LogUtils.eLog("onFailed" + errorMsg.toString());
            }

            @Override
            public void onNotNetwork() {

            }
        });
    }
}
