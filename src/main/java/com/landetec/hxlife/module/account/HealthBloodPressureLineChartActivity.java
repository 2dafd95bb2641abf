/*
 * Shows a user's blood pressure readings as two lines on a chart, fetched from the server for a
 * day, a week, a month or a year. Each query is built from the phone number taken from the
 * launching intent and the text in tv_date. The radio group picks which of the four request
 * methods runs. Each successful response replaces resultEntities and passes through initData into
 * initLineCharView, which rebuilds the whole chart. cDay, cMonth and cYear hold the chosen date
 * and are what the radio listener rebuilds the text from; the picker sets them, the arrow buttons
 * step them a day, and both then query the checked period. One day query is sent when the screen
 * is first built.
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
import com.landetec.hxlife.entities.BloodPressureResponse;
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

public class HealthBloodPressureLineChartActivity extends BaseActivity {

    @Bind(R.id.graph)
    GraphView graph;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.lineChartView)
    LineChartView lineChartView;
    /**
     * Readings from the most recent successful response, in server order; index i becomes the x
     * position of the i-th point on both lines.
     */
    List<BloodPressureResponse.ResultEntity> resultEntities = new ArrayList<>();


    /**
     * Selected day of month, month index (zero-based, as Calendar uses it) and year; set at
     * start-up and by the date picker, and read whenever the radio selection changes.
     */
    int cDay;
    int cMonth;
    int cYear;
    /** The period listener; the picker and the arrows call it to query the checked period. */
    RadioGroup.OnCheckedChangeListener onPeriod;
    /**
     * Holds the start-up date; it is assigned only in initViews, so the picker's preselected date
     * stays at the day the screen opened.
     */
    Calendar calendar;
    /**
     * Chart data last handed to lineChartView; replaced whole on every redraw, never edited in
     * place.
     */
    private LineChartData lineData;

    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_line_title)
    TextView tv_line_title;
    @Bind(R.id.rg_condition)
    RadioGroup rg_condition;
    @Bind(R.id.view_type)
    View view_type;
    @Bind(R.id.view_type_tile1)
    TextView view_type_tile1;
    @Bind(R.id.view_type_tile2)
    TextView view_type_tile2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_temperature_line_chart);
        // Binding must follow setContentView so the views can be found; initTitleViews and
        // initViews then rely on the bound fields.
        ButterKnife.bind(this);
        // phone goes into every request body, so it has to be set before initViews sends the first
        // query.
        phone = getIntent().getStringExtra("phone");
        initTitleViews();
        initViews();
    }

    private void initViews() {
        calendar = Calendar.getInstance();
        calendar = Calendar.getInstance();
        // Start on today's date.
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
        cMonth = calendar.get(Calendar.MONTH);
        cYear = calendar.get(Calendar.YEAR);
        // Shows the legend row; its two captions name diastolic and systolic pressure for the two
        // lines.
        view_type.setVisibility(View.VISIBLE);
        view_type_tile1.setText("舒张压");
        view_type_tile2.setText("收缩压");
        // Formats as yyyy-MM-dd, adding one to the zero-based month and padding values below 10:
        // month index 2 and day 5 give "-03-05". queryByWeek parses exactly this layout.
        tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : ("0" + (cMonth + 1))) + "-" + (cDay > 9 ? cDay : ("0" + cDay)));

        tv_title_title.setText("血压曲线图");
        // The chart heading copies the screen title set just above.
        tv_line_title.setText(tv_title_title.getText().toString());
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the start-up date held in calendar, not on the last picked
                // date.
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                LogUtils.eLog(year + "-" + monthOfYear + "-" + dayOfMonth + "-");
                                // Stores the pick so the radio listener rebuilds its text from it,
                                // then queries the checked period with it.
                                cDay = dayOfMonth;
                                cMonth = monthOfYear;
                                cYear = year;
                                tv_date.setText(year + "-" + ((monthOfYear + 1) > 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-" + (dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth)));
                                onPeriod.onCheckedChanged(rg_condition, rg_condition.getCheckedRadioButtonId());
                            }
                        }).setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                        .setDateRange(null, null)
                        .setDoneText("确定")
                        .setCancelText("取消")
                        .setThemeLight();
                cdp.show(getSupportFragmentManager(), null);
            }
        });
        // First query uses the day text just written. If no radio button is checked,
        // initLineCharView treats the result as non-day and labels points with the date part.
        queryByDay(tv_date.getText().toString());
        rg_condition.setOnCheckedChangeListener(onPeriod = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each choice rewrites tv_date in the form its request expects: year as "yyyy",
                // month as "yyyy-MM", week and day as "yyyy-MM-dd". It then queries with that
                // text. The ifs are independent, but only one id can match. The picker and the
                // arrows call it too, and with none checked yet it loads the day.
                if (checkedId == R.id.ck_year) {
                    tv_date.setText("" + cYear);
                    queryByYear(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_month) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : ("0" + (cMonth + 1))));
                    queryByMonth(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_week) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : ("0" + (cMonth + 1))) + "-" + (cDay > 9 ? cDay : ("0" + cDay)));
                    queryByWeek(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_day || checkedId == View.NO_ID) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : ("0" + (cMonth + 1))) + "-" + (cDay > 9 ? cDay : ("0" + cDay)));
                    queryByDay(tv_date.getText().toString());
                }
            }
        });

        // With automatic calculation off, the chart keeps the window below instead of fitting
        // itself to the data; initLineCharView widens the maximum to the data.
        lineChartView.setViewportCalculationEnabled(false);

        // Viewport(left, top, right, bottom): x runs from 0 to 6, so seven point indexes fit, and
        // y spans 0 to 180. The same window is used as both the maximum and the current view.
        Viewport v = new Viewport(0, 180, 6, 0);
        lineChartView.setMaximumViewport(v);
        lineChartView.setCurrentViewport(v);
        lineChartView.setValueSelectionEnabled(true);
        lineChartView.setInteractive(true);
        lineChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
    }


    /**
     * Moves the shown date one day back through Calendar.add, which rolls across month and year
     * ends: the 1st becomes the last day of the previous month. cDay, cMonth and cYear take the
     * new date, and the checked period is queried with it.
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
     * Mirror of leftClick, one day forward: the last day of a month becomes the 1st of the next.
     * It also stores the date and queries the checked period.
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
     * Turns resultEntities into two point series that share x indexes, one for high and one for
     * low pressure, plus one x label per reading taken from its measure time. An empty list
     * draws the empty chart.
     */
    private void initData() {
        if (resultEntities.size() > 0) {
            String[] xLables = new String[resultEntities.size()];
            List<PointValue> values = new ArrayList<PointValue>();
            List<PointValue> lowValues = new ArrayList<PointValue>();
            LogUtils.eLog("xLables length:" + xLables.length);
            for (int i = 0; i < xLables.length; i++) {
                BloodPressureResponse.ResultEntity entity = resultEntities.get(i);
                // Both series use the list index rather than the time, so readings are spaced
                // evenly whatever the gaps between them.
                values.add(new PointValue(i, (float) entity.getHighPressure()));
                lowValues.add(new PointValue(i, (float) entity.getLowPressure()));
                xLables[i] = entity.getMeasureTime();
                LogUtils.eLog("xLables:" + xLables[i]);
            }
            initLineCharView(xLables, values, lowValues);

        } else {
            initEmptyData();
        }
    }


    /**
     * Redraws with no points and no x labels, which clears the chart after a non-200 response or
     * one with no readings.
     */
    private void initEmptyData() {
        String[] xLables = new String[0];
        List<PointValue> values = new ArrayList<PointValue>();
        List<PointValue> lowValues = new ArrayList<PointValue>();
        initLineCharView(xLables, values, lowValues);
    }


    /**
     * 按照条件筛选
     */
    private void queryByYear(String year) {
        // Sends phone and currentYear. On code "200" the result replaces the list and is drawn.
        // Otherwise only the code is shown in a toast and the chart keeps what it had. The failure
        // and no-network callbacks do nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("currentYear", year);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BLOOD_PRESSURE_BY_YEAR_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
                BloodPressureResponse response = JsonUtils.parseBean(o.toString(), BloodPressureResponse.class);
                if (response.getCode().equals("200")) {
                    // Clearing before addAll keeps readings from an earlier query out of this one.
                    resultEntities.clear();
                    resultEntities.addAll(response.getResult());
                    initData();
                } else {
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
     * 按照条件筛选
     */
    private void queryByDay(String condition) {
        // Same flow as the year query with currentDay set to the yyyy-MM-dd text, except that a
        // non-200 code also clears the chart through initEmptyData.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("currentDay", condition);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BLOOD_PRESSURE_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_DAY_URL:" + o.toString());
                BloodPressureResponse response = JsonUtils.parseBean(o.toString(), BloodPressureResponse.class);
                if (response.getCode().equals("200")) {
                    resultEntities.clear();
                    resultEntities.addAll(response.getResult());
                    initData();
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
     * 按照条件筛选
     */
    private void queryByWeek(String conditon) {
        // Treats the given day as the first of a seven-day span whose end is six days later; both
        // ends go in the request. A start on the 28th of a 30-day month ends on the 4th of the
        // next month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = conditon;
        LogUtils.eLog("statTime:" + statTime);
        // Expects the full yyyy-MM-dd text written by the week branch of the radio listener.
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
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BLOOD_PRESSURE_BY_WEEK_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_WEEK_URL:" + o.toString());
                BloodPressureResponse response = JsonUtils.parseBean(o.toString(), BloodPressureResponse.class);
                if (response.getCode().equals("200")) {
                    resultEntities.clear();
                    resultEntities.addAll(response.getResult());
                    initData();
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
     * 按照条件筛选
     */
    private void queryByMonth(String condition) {
        // Month query with currentMonth in yyyy-MM form; otherwise it behaves like the day query,
        // including clearing the chart on a non-200 code.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("currentMonth", condition);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BLOOD_PRESSURE_BY_MONTH_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
                BloodPressureResponse response = JsonUtils.parseBean(o.toString(), BloodPressureResponse.class);
                if (response.getCode().equals("200")) {
                    resultEntities.clear();
                    resultEntities.addAll(response.getResult());
                    initData();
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
     * 初始化线性图标
     *
     * @param xLables   横坐标
     * @param values    纵坐标
     * @param lowValues 纵坐标
     */
    private void initLineCharView(String[] xLables, List<PointValue> values, List<PointValue> lowValues) {  //X轴下面坐标轴单位描述
        List<AxisValue> axisXValues = new ArrayList<AxisValue>();
        boolean isDay = false;
        // Day view labels each point with the second space-separated part of its measure time,
        // other views with the first. A time such as "d t" shows "t" in day view and "d"
        // elsewhere. In day view every label must contain a space, or reading index 1 throws.
        if (rg_condition.getCheckedRadioButtonId() == R.id.ck_day) {
            isDay = true;
        } else {
            isDay = false;
        }
        for (int i = 0; i < xLables.length; i++) {
            String[] lable = xLables[i].split(" ");
            axisXValues.add(new AxisValue(i).setLabel(isDay ? lable[1] : lable[0]));
        }
        List<AxisValue> axisYValues = new ArrayList<AxisValue>(); //Y轴左边坐标轴单位描述
        // One y label for each integer from 0 to 219, though the fixed viewport shows values only
        // up to 180.
        for (int i = 0; i < 220; i++) {
            axisYValues.add(new AxisValue(i).setLabel(i + ""));
        }
        //折线的所有X轴上的坐标点
        Line line = new Line(values);
        // High-pressure series in green, low in blue, both drawn as smoothed curves.
        line.setColor(ChartUtils.COLOR_GREEN).setCubic(true);
        Line lowLine = new Line(lowValues);
        lowLine.setColor(ChartUtils.COLOR_BLUE).setCubic(true);

        //线条的列表
        List<Line> lines = new ArrayList<Line>();
        //折线的属性
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        // Each point shows its value label at all times, not just when selected.
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);

        lowLine.setShape(ValueShape.CIRCLE);
        lowLine.setCubic(true);
        lowLine.setHasLabels(true);
        lowLine.setHasLabelsOnlyForSelected(false);
        lowLine.setHasLines(true);
        lowLine.setHasPoints(true);
        lines.add(line);
        lines.add(lowLine);
        //将折线设置进图标格式
        lineData = new LineChartData(lines);
        //设置X轴的属性
        Axis axisX = new Axis(axisXValues);
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);
        axisX.setName(isDay ? "测量时间" : "测量日期");
        // Reserves room for at most 8 characters per x label and, below, 5 per y label.
        axisX.setMaxLabelChars(8);
        lineData.setAxisXBottom(axisX.setHasLines(true));
        //设置Y轴的属性
        Axis axisY = new Axis(axisYValues);
        axisY.setHasLines(true);
        axisY.setHasSeparationLine(true);
        axisY.setMaxLabelChars(5);
        axisY.setName("血氧(mmol/L)");
        lineData.setAxisYLeft(axisY);
        lineChartView.setLineChartData(lineData);
        // The maximum viewport reaches the last point and the highest value, so readings past the
        // seventh or above the fixed top can be scrolled to; the window opens on the first seven.
        LineChartUtils.fitMaximumViewport(lineChartView, lines, 180);
        // Animates the points toward their new values after the data swap.
        lineChartView.startDataAnimation();

    }

}
