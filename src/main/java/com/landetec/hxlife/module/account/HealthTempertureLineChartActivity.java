/*
 * Shows a user's body temperature readings as a line chart for a chosen day, week, month or year.
 * onCreate reads the phone number from the intent, and initViews then sets today's date label,
 * fetches that day's readings and configures the chart view. Checking a period in the radio group
 * rewrites the date label from cYear/cMonth/cDay and calls the matching queryBy* request.
 * Each successful reply replaces resultEntities and passes through initData into initLineCharView,
 * which rebuilds the axes and the line. The left and right arrows step the stored date by one day
 * and the picker dialog sets it; both then query the checked period.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.TemperatureListResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LineChartUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.ToastUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

public class HealthTempertureLineChartActivity extends BaseActivity {

    /**
     * Selected day, month and year. The month is 0-based, as Calendar uses. The picker and the
     * period buttons write these, and every date label is built from them.
     */
    int cDay;
    int cMonth;
    int cYear;
    /** The period listener; the picker and the arrows call it to query the checked period. */
    RadioGroup.OnCheckedChangeListener onPeriod;
    /**
     * Holds the moment initViews ran, so the picker always preselects that date rather than the
     * last one chosen.
     */
    Calendar calendar;

    @Bind(R.id.tv_line_title) TextView tv_line_title;
    @Bind(R.id.tv_date) TextView tv_date;
    @Bind(R.id.iv_left) ImageView iv_left;
    @Bind(R.id.iv_right) ImageView iv_right;
    @Bind(R.id.rg_condition) RadioGroup rg_condition;


    @Bind(R.id.lineChartView) LineChartView lineChartView;

    /**
     * Chart model that initLineCharView replaces with a new object on every refresh rather than
     * editing in place.
     */
    private LineChartData lineData;

    /**
     * Readings from the latest successful reply, in server order. The index of each entry becomes
     * its x position on the chart.
     */
    List<TemperatureListResponse.ResultEntity> resultEntities = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_temperature_line_chart);
        // Binding must come before initViews, which reads and configures the bound fields.
        ButterKnife.bind(this);

        // Phone number passed by the launching screen. Every request body sends it to choose whose
        // readings come back.
        phone=getIntent().getStringExtra("phone");

        initTitleViews();
        initViews();

    }

    private void initViews() {


        calendar = Calendar.getInstance();
        calendar=Calendar.getInstance();
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
        cMonth = calendar.get(Calendar.MONTH);
        cYear = calendar.get(Calendar.YEAR);

        // The month is 0-based, so one is added, and values below 10 get a leading zero. Month
        // index 2 and day 5 give "-03-05", the yyyy-MM-dd form that queryByWeek parses.
        tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1):("0" + (cMonth + 1))) + "-" + (cDay > 9 ? cDay:("0" + cDay)));
        tv_title_title.setText("曲线图");

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                LogUtils.eLog(year + "-" + monthOfYear + "-" +dayOfMonth + "-");

                                // Stores the picked date and queries the checked period with it.
                                cDay = dayOfMonth;
                                cMonth = monthOfYear;
                                cYear = year;
                                tv_date.setText(year + "-" + ((monthOfYear + 1) > 9 ? (monthOfYear + 1):("0" + (monthOfYear + 1))) + "-" + (dayOfMonth > 9 ? dayOfMonth:("0" + dayOfMonth)));
                                onPeriod.onCheckedChanged(rg_condition, rg_condition.getCheckedRadioButtonId());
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
        // Initial load asks for today's readings, matching day mode.
        queryByDay(tv_date.getText().toString());

        // Fires only when the checked button changes, so tapping the current period again does not
        // refetch. Each branch first writes the label in that period's format (yyyy, yyyy-MM or
        // yyyy-MM-dd) and then sends the label text as the request condition. The picker and the
        // arrows call it too; with no button checked yet it loads the day, as the screen opens.
        rg_condition.setOnCheckedChangeListener(onPeriod = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.ck_year) {
                    tv_date.setText(cYear + "");
                    queryByYear(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_month) {
                    tv_date.setText(cYear
                            + "-"
                            + ((cMonth + 1) > 9 ? (cMonth + 1)
                            : ("0" + (cMonth + 1))));
                    queryByMonth(tv_date.getText().toString());
                }

                // Week mode reuses the full date, which queryByWeek treats as the first of
                // seven days.
                if (checkedId == R.id.ck_week) {
                    tv_date.setText(cYear
                            + "-"
                            + ((cMonth + 1) > 9 ? (cMonth + 1)
                            : ("0" + (cMonth + 1)))
                            + "-"
                            + ((cDay) > 9 ? (cDay)
                            : ("0" + cDay)));
                    queryByWeek(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_day || checkedId == View.NO_ID) {
                    tv_date.setText(cYear
                            + "-"
                            + ((cMonth + 1) > 9 ? (cMonth + 1)
                            : ("0" + (cMonth + 1)))
                            + "-"
                            + ((cDay) > 9 ? (cDay)
                            : ("0" + cDay)));
                    queryByDay(tv_date.getText().toString());
                }
            }
        });
        // 关闭自动计算视口
        lineChartView.setViewportCalculationEnabled(false);

        // 根据X/Y轴坐标系范围来
        Viewport v = new Viewport(0, 50, 6, 0);
        // Viewport arguments are left, top, right, bottom, so x runs from 0 to 6 and y from 0 to
        // 50. With automatic calculation off, this window keeps the y scale steady and shows seven
        // x positions at a time; initLineCharView widens the maximum to the data, so later points
        // are reached by scrolling sideways.
        lineChartView.setMaximumViewport(v);
        lineChartView.setCurrentViewport(v);
        // 设置点击
        lineChartView.setValueSelectionEnabled(true);
        // 手势是否可用
        lineChartView.setInteractive(true);
        // 设置缩放类型
        lineChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        // Lets horizontal swipes pan the chart even when it sits inside a scrolling container.
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
    }

    /**
     * Moves the stored date back one day, and Calendar carries across month and year ends, so day
     * 1 becomes the previous month's last day. cYear, cMonth and cDay take the new date, and the
     * checked period is queried with it.
     */
    @OnClick(R.id.iv_left)
    void leftClick() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = tv_date.getText().toString();
        LogUtils.eLog("statTime:" + statTime);
        Calendar calendar = Calendar.getInstance();
        calendar.set(cYear, cMonth, cDay);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date1 = calendar.getTime();
        String endTime = sdf.format(date1);
        tv_date.setText(endTime);
        cYear = calendar.get(Calendar.YEAR);
        cMonth = calendar.get(Calendar.MONTH);
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
        onPeriod.onCheckedChanged(rg_condition, rg_condition.getCheckedRadioButtonId());
    }

    /**
     * Same as leftClick but one day forward, so the 31st of a 31-day month becomes the 1st of the
     * next month.
     */
    @OnClick(R.id.iv_right)
    void rightClick() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = tv_date.getText().toString();
        LogUtils.eLog("statTime:" + statTime);
        Calendar calendar = Calendar.getInstance();
        calendar.set(cYear, cMonth, cDay);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date date1 = calendar.getTime();
        String endTime = sdf.format(date1);
        tv_date.setText(endTime);
        cYear = calendar.get(Calendar.YEAR);
        cMonth = calendar.get(Calendar.MONTH);
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
        onPeriod.onCheckedChanged(rg_condition, rg_condition.getCheckedRadioButtonId());
        LogUtils.eLog("endTime:" + endTime);
    }

    /**
     * Turns resultEntities into chart points and x labels of equal length. With no entries it
     * draws the empty chart.
     */
    private void initData() {
        if (resultEntities.size() > 0) {

            String[] xLables = new String[resultEntities.size()];
            List<PointValue> values = new ArrayList<>();
            LogUtils.eLog("xLables length:" + xLables.length);
            for (int i = 0; i < xLables.length; i++) {
                TemperatureListResponse.ResultEntity entity = resultEntities.get(i);
                // x is the list index, not a time value, so readings are evenly spaced whatever
                // their real gaps.
                values.add(new PointValue(i, (float) entity.getTemperature()));
                xLables[i] = entity.getMeasureTime();
                LogUtils.eLog("xLables:" + xLables[i]);
            }
            initLineCharView(xLables, values);
        } else {
            initEmptyData();
        }
    }

    /**
     * Redraws the chart with no points and no x labels. It runs when the server code is not "200"
     * or the reply has no readings.
     */
    private void initEmptyData() {

        String[] xLables = new String[0];
        List<PointValue> values = new ArrayList<>();
        initLineCharView(xLables, values);
    }

    /**
     * Posts {phone, currentYear} as JSON to the yearly endpoint. On code "200" the reply's list
     * replaces resultEntities and is drawn; any other code clears the chart and shows the code in
     * a toast. The failure and no-network callbacks do nothing, so the chart keeps its previous
     * contents.
     */
    private void queryByYear(String year) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("currentYear", year);

        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
                TemperatureListResponse response = JsonUtils.parseBean(o.toString(), TemperatureListResponse.class);
                if (response.getCode().equals("200")) {
                    resultEntities.clear();
                    TemperatureListResponse.ResultEntity entity = new TemperatureListResponse.ResultEntity();
                    entity.setTemperature(0);
                    resultEntities.addAll(response.getResult());
                    initData();
                }else {
                    initEmptyData();
                    ToastUtil.getInstance(mActivity).showToast(response.getCode());
                }
            }

            @Override
            public void onFailed(Object o) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /**
     * Day variant: sends currentDay as yyyy-MM-dd and handles the reply the same way as
     * queryByYear.
     */
    private void queryByDay(String condition) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("currentDay", condition);

        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_TEMPERATURE_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_DAY_URL:" + o.toString());
                TemperatureListResponse response = JsonUtils.parseBean(o.toString(), TemperatureListResponse.class);
                if (response.getCode().equals("200")) {
                    resultEntities.clear();
                    resultEntities.addAll(response.getResult());
                    initData();
                }else {
                    initEmptyData();
                    ToastUtil.getInstance(mActivity).showToast(response.getCode());
                }
            }

            @Override
            public void onFailed(Object o) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /**
     * Builds a seven-day range: the given date is sent as startTime and the date six days later as
     * endTime. A start on the 28th of a 30-day month gives an end on the 4th of the next month
     * through Calendar rollover.
     */
    private void queryByWeek(String conditon) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = conditon;
        LogUtils.eLog("statTime:" + statTime);
        // Parsing expects yyyy-MM-dd, the form the ck_week branch always passes.
        Date date = sdf.parse(statTime, new ParsePosition(0));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        Date date1 = calendar.getTime();
        String endTime = sdf.format(date1);
        LogUtils.eLog("endTime:" + endTime);

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("startTime", statTime);
        map.put("endTime", endTime);

        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_TEMPERATURE_BY_WEEK_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_WEEK_URL:" + o.toString());
                TemperatureListResponse response = JsonUtils.parseBean(o.toString(), TemperatureListResponse.class);
                if (response.getCode().equals("200")) {
                    resultEntities.clear();
                    TemperatureListResponse.ResultEntity entity = new TemperatureListResponse.ResultEntity();
                    entity.setTemperature(0);
                    resultEntities.addAll(response.getResult());
                    initData();
                }else {
                    initEmptyData();
                    ToastUtil.getInstance(mActivity).showToast(response.getCode());
                }
            }

            @Override
            public void onFailed(Object o) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /**
     * Month variant: sends currentMonth as yyyy-MM and handles the reply the same way as the other
     * requests.
     */
    private void queryByMonth(String condition) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("currentMonth", condition);

        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_TEMPERATURE_BY_MONTH_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
                TemperatureListResponse response = JsonUtils.parseBean(o.toString(), TemperatureListResponse.class);
                if (response.getCode().equals("200")) {
                    resultEntities.clear();
                    TemperatureListResponse.ResultEntity entity = new TemperatureListResponse.ResultEntity();
                    entity.setTemperature(0);
                    resultEntities.addAll(response.getResult());
                    initData();
                }else {
                    initEmptyData();
                    ToastUtil.getInstance(mActivity).showToast(response.getCode());
                }
            }

            @Override
            public void onFailed(Object o) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /**
     * Rebuilds the whole chart model from the labels and points, installs it on the view and
     * starts the change animation.
     */
    private void initLineCharView(String[] xLables, List<PointValue> values) {

        List<AxisValue> axisXValues = new ArrayList<>();

        // The checked button decides both which part of each measure time becomes the label and
        // the x axis name.
        boolean isDay =  (rg_condition.getCheckedRadioButtonId() == R.id.ck_day);
        for (int i = 0; i < xLables.length; i++) {
            // Measure times are split at spaces. Day mode shows the part after the first space
            // (time of day), so each entry must contain a space; other modes show the part before
            // it (the date).
            String[] lable = xLables[i].split(" ");
            axisXValues.add(new AxisValue(i).setLabel(isDay ? lable[1] : lable[0]));
        }
        List<AxisValue> axisYValues = new ArrayList<>();
        // Y labels run from 0 to 49 in whole degrees, within the fixed 0 to 50 viewport.
        for (int i = 0; i < 50; i++) {
            axisYValues.add(new AxisValue(i).setLabel(i + "°C"));
        }
        Line line = new Line(values).setColor(ChartUtils.COLOR_GREEN).setCubic(true);
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);
        lineData = new LineChartData(lines);
        Axis axisX = new Axis(axisXValues);
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);
        axisX.setName(isDay ? "测量时间" : "测量日期");
        // Label widths are in characters: 8 leaves room for a date or a time, and the y axis's 5
        // fits labels such as "49°C".
        axisX.setMaxLabelChars(8);
        lineData.setAxisXBottom(axisX.setHasLines(true));

        Axis axisY = new Axis(axisYValues);
        axisY.setHasLines(true);
        axisY.setHasSeparationLine(true);
        axisY.setMaxLabelChars(5);
        axisY.setName("体温");
        lineData.setAxisYLeft(axisY);
        lineChartView.setLineChartData(lineData);
        // The maximum viewport reaches the last point and the highest value, so readings past the
        // seventh or above the fixed top can be scrolled to; the window opens on the first seven.
        LineChartUtils.fitMaximumViewport(lineChartView, lines, 50);
        lineChartView.startDataAnimation();
    }
}
