/*
 * Shows a line chart of waist and hip measurements for the phone number passed in the launching
 * intent, over a day, week, month or year. The date text in tv_date is the shared query state. The
 * radio group rewrites it from cYear/cMonth/cDay and sends one of four JSON requests. A successful
 * response fills resultEntities, and initData turns them into point lists for initLineCharView. A
 * non-200 code draws an empty chart instead. The date picker and the arrow buttons change only the
 * text and the cached date fields; the next request reads them when a mode is checked.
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
import com.landetec.hxlife.entities.MeasurementResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LineChartUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.ToastUtil;
import com.jjoe64.graphview.GraphView;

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

/**
 * Keeps the chosen date in two forms: the c* integer fields and the text in tv_date, which every
 * request reads. Any path that changes one without the other leaves them out of step.
 */
public class HealthMeasurementLineChartActivity extends BaseActivity {
    @Bind(R.id.tv_date)
    TextView tv_date;

    /**
     * Captured once in initViews, so the date picker is always preselected to the day the screen
     * opened, not to the last chosen date.
     */
    Calendar calendar;
    /**
     * Calendar fields with zero-based month (0 to 11). Every text form adds 1 to cMonth before
     * showing it.
     */
    int cDay, cMonth, cYear;
    /** The period listener; the picker and the arrows call it to query the checked period. */
    RadioGroup.OnCheckedChangeListener onPeriod;
    @Bind(R.id.graph)
    GraphView graph;

    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_line_title)
    TextView tv_line_title;
    @Bind(R.id.rg_condition)
    RadioGroup rg_condition;

    @Bind(R.id.lineChartView)
    LineChartView lineChartView;
    /**
     * Rebuilt from scratch on every response by initLineCharView and then handed to the chart
     * view.
     */
    private LineChartData lineData;

    @Bind(R.id.view_type)
    View view_type;

    /**
     * Cleared and refilled only when a 200 response carries at least one entry; a 200 response
     * with no entries leaves it as it was and clears the chart.
     */
    List<MeasurementResponse.ResultEntity> resultEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_temperature_line_chart);
        ButterKnife.bind(this);
        // Read before initViews, because initViews already sends the first day request using it.
        phone = getIntent().getStringExtra("phone");
        initTitleViews();
        initViews();
    }

    private void initViews() {
        calendar = Calendar.getInstance();

        calendar = Calendar.getInstance();
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
        cMonth = calendar.get(Calendar.MONTH);
        cYear = calendar.get(Calendar.YEAR);
        view_type.setVisibility(View.VISIBLE);
        // Zero-pads month and day to match the yyyy-MM-dd pattern that queryByWeek parses;
        // for example, month index 2 and day 7 become "03" and "07".
        tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : ("0" + (cMonth + 1))) + "-" + (cDay > 9 ? cDay : ("0" + cDay)));
        tv_title_title.setText("三围曲线图");
        tv_line_title.setText(tv_title_title.getText().toString());
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                LogUtils.eLog(year + "-" + monthOfYear + "-" + dayOfMonth + "-");
                                // Stores the picked date so the radio selection rebuilds its text
                                // from it, and queries the checked mode with it.
                                cDay = dayOfMonth;
                                cMonth = monthOfYear;
                                cYear = year;
                                tv_date.setText(year + "-" + ((monthOfYear + 1) > 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-" + (dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth)));
                                onPeriod.onCheckedChanged(rg_condition, rg_condition.getCheckedRadioButtonId());
                            }
                        }).setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))
                        .setDateRange(null, null)
                        .setDoneText("确定").setCancelText("取消")
                        .setThemeLight();
                cdp.show(getSupportFragmentManager(), null);
            }
        });
        //日
        queryByDay(tv_date.getText().toString());
        rg_condition.setOnCheckedChangeListener(onPeriod = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The text is rebuilt in a different form for each mode: "yyyy" for year,
                // "yyyy-MM" for month, and the full date for week and day. That text is the value
                // sent to the server. The picker and the arrows call it too, and with none checked
                // yet it loads the day.
                if (checkedId == R.id.ck_year) {
                    tv_date.setText(cYear + "");
                    //年
                    queryByYear(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_month) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : ("0" + (cMonth + 1))));
                    //月
                    queryByMonth(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_week) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : ("0" + (cMonth + 1))) + "-" + (cDay > 9 ? cDay : ("0" + cDay)));

                    //周
                    queryByWeek(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_day || checkedId == View.NO_ID) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : ("0" + (cMonth + 1))) + "-" + (cDay > 9 ? cDay : ("0" + cDay)));

                    //日
                    queryByDay(tv_date.getText().toString());
                }
            }
        });

        // Automatic viewport calculation is off, so new data never resizes the window. The window
        // is set here to x 0 to 6 and y 0 to 180, which shows seven point indices and the 0 to
        // 180 value range; initLineCharView widens the maximum to the data.
        lineChartView.setViewportCalculationEnabled(false);
        Viewport v = new Viewport(0, 180, 6, 0);
        lineChartView.setMaximumViewport(v);
        lineChartView.setCurrentViewport(v);

        lineChartView.setValueSelectionEnabled(true);
        lineChartView.setInteractive(true);
        lineChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

    }

    //左
    @OnClick(R.id.iv_left)
    void leftClick() {
        // Moves the stored date back one day, stores it in cYear, cMonth and cDay and queries the
        // checked mode with it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = tv_date.getText().toString();
        LogUtils.eLog("statTime:" + statTime);
        Calendar calendar = Calendar.getInstance();
        calendar.set(cYear, cMonth, cDay);
        // Calendar.add rolls across month and year boundaries, so the first of a month steps back
        // to the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date1 = calendar.getTime();
        String endTime = sdf.format(date1);
        tv_date.setText(endTime);
        cYear = calendar.get(Calendar.YEAR);
        cMonth = calendar.get(Calendar.MONTH);
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
        onPeriod.onCheckedChanged(rg_condition, rg_condition.getCheckedRadioButtonId());

    }

    @OnClick(R.id.iv_right)
    //右
    void rightClick() {
        // Mirror of leftClick that steps forward one day.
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
     * Uses each entry's list index as its x value and its waistline and hipline as the two y
     * values. The measure time becomes the x label at the same index.
     */
    private void initData() {
        if (resultEntities.size() > 0) {
            String[] xLables = new String[resultEntities.size()];
            List<PointValue> waistValues = new ArrayList<>();
            List<PointValue> hipValues = new ArrayList<>();
            LogUtils.eLog("xLables length:" + xLables.length);
            for (int i = 0; i < xLables.length; i++) {
                MeasurementResponse.ResultEntity entity = resultEntities.get(i);
                waistValues.add(new PointValue(i, (float) entity.getWaistline()));
                hipValues.add(new PointValue(i, (float) entity.getHipline()));
                xLables[i] = entity.getMeasureTime();
                LogUtils.eLog("xLables:" + xLables[i]);
            }
            initLineCharView(xLables, waistValues, hipValues);
        }

    }

    /**
     * Passes empty arrays so initLineCharView replaces whatever was drawn with axes only.
     */
    private void initEmptyData() {
        String[] xLables = new String[0];

        List<PointValue> waistValues = new ArrayList<>();
        List<PointValue> hipValues = new ArrayList<>();
        initLineCharView(xLables, waistValues, hipValues);
    }

    /**
     * 按年统计
     *
     * @param year
     */
    private void queryByYear(String year) {
        // Sends {"phone", "currentYear"} as JSON. The year is the "yyyy" text set by the radio
        // listener.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        map.put("currentYear", year);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_WHR_BY_YEAR_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
                MeasurementResponse response = JsonUtils.parseBean(o.toString(), MeasurementResponse.class);
                // The code is compared as a string. Any other code toasts that code and clears the
                // chart.
                if (response.getCode().equals("200")) {
                    if (response.getResult().size() != 0) {
                        resultEntities.clear();
                        resultEntities.addAll(response.getResult());
                        initData();
                    } else {
                        initEmptyData();
                    }
                } else {
                    initEmptyData();
                    ToastUtil.getInstance(mActivity).showToast(response.getCode());
                }
            }

            // Failure and no-network callbacks do nothing, so the previous chart and data stay on
            // screen.
            @Override
            public void onFailed(Object o) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /**
     * 按日统计
     */
    private void queryByDay(String condition) {
        // Sends the full yyyy-MM-dd text as currentDay. It is the first request made, with today's
        // date, during initViews.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        map.put("currentDay", condition);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_WHR_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_DAY_URL:" + o.toString());
                MeasurementResponse response = JsonUtils.parseBean(o.toString(), MeasurementResponse.class);
                if (response.getCode().equals("200")) {
                    if (response.getResult().size() != 0) {
                        resultEntities.clear();
                        resultEntities.addAll(response.getResult());
                        initData();
                    } else {
                        initEmptyData();
                    }
                } else {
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
     * 周统计
     *
     * @param conditon
     */
    private void queryByWeek(String conditon) {
        // Derives a seven-day window from the shown date. For example, a start on the 28th of a
        // 30-day month gives an end on the 4th of the next month, because Calendar.add rolls the
        // month over.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = conditon;
        LogUtils.eLog("statTime:" + statTime);
        Date date = sdf.parse(statTime, new ParsePosition(0));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding 6 rather than 7 makes the end date inclusive, so start plus six days covers seven
        // days.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        Date date1 = calendar.getTime();
        String endTime = sdf.format(date1);
        LogUtils.eLog("endTime:" + endTime);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        map.put("startTime", statTime);
        map.put("endTime", endTime);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_WHR_BY_WEEK_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_WEEK_URL:" + o.toString());
                MeasurementResponse response = JsonUtils.parseBean(o.toString(), MeasurementResponse.class);
                if (response.getCode().equals("200")) {
                    if (response.getResult().size() != 0) {
                        resultEntities.clear();
                        resultEntities.addAll(response.getResult());
                        initData();
                    } else {
                        initEmptyData();
                    }
                } else {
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
     * Sends the "yyyy-MM" text as currentMonth and handles the response the same way as the other
     * three requests.
     */
    private void queryByMonth(String condition) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        map.put("currentMonth", condition);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_WHR_BY_MONTH_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
                MeasurementResponse response = JsonUtils.parseBean(o.toString(), MeasurementResponse.class);
                if (response.getCode().equals("200")) {
                    if (response.getResult().size() != 0) {
                        resultEntities.clear();
                        resultEntities.addAll(response.getResult());
                        initData();
                    } else {
                        initEmptyData();
                    }
                } else {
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
     * 初始化动态折线图
     * @param xLables
     * @param waistValues
     * @param hipValues
     */

    private void initLineCharView(String[] xLables, List<PointValue> waistValues, List<PointValue> hipValues) {
        // Splits each label on a space. In day mode it keeps the second part, and otherwise the
        // first, so a time "A B" shows "B" by day and "A" otherwise. Day mode therefore needs
        // every measure time to contain a space.
        List<AxisValue> axisXValues = new ArrayList<>();
        boolean isDay;
        // Reads the radio group when the response arrives, not when the request was sent.
        if (rg_condition.getCheckedRadioButtonId() == R.id.ck_day) {
            isDay = true;
        } else {
            isDay = false;
        }
        for (int i = 0; i < xLables.length; i++) {
            String[] lable = xLables[i].split(" ");
            axisXValues.add(new AxisValue(i).setLabel(isDay ? lable[1] : lable[0]));
        }
        List<AxisValue> axisYValues = new ArrayList<>();
        // Fixed labels 0 to 199, reaching past the 180 top of the viewport set in initViews.
        for (int i = 0; i < 200; i++) {
            axisYValues.add(new AxisValue(i).setLabel(i + ""));
        }
        // Green is the waistline series and blue the hipline series, in the order initData builds
        // the point lists.
        Line line = new Line(waistValues);
        line.setColor(ChartUtils.COLOR_GREEN).setCubic(true);
        Line hipLine = new Line(hipValues);
        hipLine.setColor(ChartUtils.COLOR_BLUE).setCubic(true);
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);

        hipLine.setShape(ValueShape.CIRCLE);
        hipLine.setCubic(true);
        hipLine.setHasLabels(true);
        hipLine.setHasLabelsOnlyForSelected(false);
        hipLine.setHasLines(true);
        hipLine.setHasPoints(true);
        lines.add(line);
        lines.add(hipLine);
        // Lines are drawn in list order, so the hip line is painted over the waist line where they
        // meet.
        lineData = new LineChartData(lines);

        Axis axisX = new Axis(axisXValues);
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);
        axisX.setName(isDay ? "测量时间" : "测量日期");
        // Labels longer than eight characters are cut off, which covers a yyyy-MM-dd date of ten
        // characters.
        axisX.setMaxLabelChars(8);
        lineData.setAxisXBottom(axisX.setHasLines(true));


        Axis axisY = new Axis(axisYValues);
        axisY.setHasLines(true);
        axisY.setHasSeparationLine(true);
        axisY.setMaxLabelChars(5);
        axisY.setName("三围");
        lineData.setAxisYLeft(axisY);

        // Replaces the whole chart model; startDataAnimation then animates the new values into
        // place.
        lineChartView.setLineChartData(lineData);
        // The maximum viewport reaches the last point and the highest value, so readings past the
        // seventh or above the fixed top can be scrolled to; the window opens on the first seven.
        LineChartUtils.fitMaximumViewport(lineChartView, lines, 180);
        lineChartView.startDataAnimation();
    }

}
