/*
 * Shows a line chart of the weight readings stored for the phone number passed in the launching
 * intent, by day, week, month or year. A date label holds the query date, and a radio group holds
 * the mode. When the mode changes, the label is rebuilt in the format that mode sends, and the
 * matching request runs. A successful reply with readings replaces the shared resultEntities list
 * and is drawn through initData and initLineCharView. Any other reply code clears the chart
 * through initEmptyData. The picker and the arrow buttons change the label and the stored date,
 * then query the checked mode.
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
import com.landetec.hxlife.entities.WeightResponse;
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

public class HealthBodyWeightLineChartActivity extends BaseActivity {
    @Bind(R.id.tv_date)
    TextView tv_date;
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
     * 线状图的数据
     */
    private LineChartData lineData;
    /**
     * Readings from the most recent successful non-empty reply; every query clears it and refills
     * it before the chart is redrawn.
     */
    List<WeightResponse.ResultEntity> resultEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the bound ids up
        // in this view tree and fails if one is missing.
        setContentView(R.layout.activity_health_temperature_line_chart);
        ButterKnife.bind(this);
        // phone must be read before initViews, which sends the first day query with phone in its
        // body.
        phone = getIntent().getStringExtra("phone");
        initTitleViews();
        initViews();
    }

    /**
     * Date picked by the user, in Calendar's convention: cMonth is 0-based, so January is 0. The
     * mode switches rebuild the label from these fields, not from the label text.
     */
    Calendar calendar;
    int cDay;
    int cMonth;
    int cYear;
    /** The period listener; the picker and the arrows call it to query the checked period. */
    RadioGroup.OnCheckedChangeListener onPeriod;

    private void initViews() {
        calendar = Calendar.getInstance();
        calendar = Calendar.getInstance();
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
        cMonth = calendar.get(Calendar.MONTH);
        cYear = calendar.get(Calendar.YEAR);
        // The month gets +1 and the month and day are zero-padded to form yyyy-MM-dd. For example,
        // month index 2 and day 5 give "-03-05".
        tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : "0" + (cMonth + 1)) + "-" + (cDay > 9 ? cDay : "0" + cDay));
        tv_title_title.setText("体重曲线图");
        tv_line_title.setText(tv_title_title.getText().toString());
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the calendar field's date, which is set once in initViews,
                // not on the last picked cYear/cMonth/cDay.
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                LogUtils.eLog(year + "-" + monthOfYear + "-" + dayOfMonth + "-");
                                // Choosing a date stores it, rewrites the label as yyyy-MM-dd and
                                // queries the checked mode with it.
                                cDay = dayOfMonth;
                                cMonth = monthOfYear;
                                cYear = year;
                                tv_date.setText(year + "-" + ((monthOfYear + 1) > 9 ? (monthOfYear + 1) : "0" + (monthOfYear + 1)) + "-" + (dayOfMonth > 9 ? dayOfMonth : "0" + dayOfMonth));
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
        // First load: query today's readings before any radio button is touched.
        queryByDay(tv_date.getText().toString());
        // Each branch formats the label the way its request expects: "yyyy" for year, "yyyy-MM"
        // for month, "yyyy-MM-dd" for week and day. The picker and the arrows call it too, and with
        // none checked yet it loads the day.
        rg_condition.setOnCheckedChangeListener(onPeriod = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.ck_year) {
                    tv_date.setText(cYear + "");
                    queryByYear(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_month) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : "0" + (cMonth + 1)));
                    queryByMonth(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_week) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : "0" + (cMonth + 1)) + "-" + (cDay > 9 ? cDay : "0" + cDay));
                    queryByWeek(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_day || checkedId == View.NO_ID) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : "0" + (cMonth + 1)) + "-" + (cDay > 9 ? cDay : "0" + cDay));
                    queryByDay(tv_date.getText().toString());
                }

            }
        });
        // With automatic viewport calculation off, the chart keeps the viewport below and does not
        // fit itself to the data; initLineCharView widens the maximum to the data.
        lineChartView.setViewportCalculationEnabled(false);
        // Viewport(left, top, right, bottom) shows x from 0 to 6, which is seven point indexes,
        // and y from 0 to 90.
        Viewport v = new Viewport(0, 90, 6, 0);
        lineChartView.setMaximumViewport(v);
        lineChartView.setCurrentViewport(v);

        lineChartView.setValueSelectionEnabled(true);
        lineChartView.setInteractive(true);
        // Zoom works on both axes. The outer container scrolls horizontally only, so horizontal
        // drags can reach a scrolling parent.
        lineChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
    }

    /**
     * Moves the stored date back one day, stores it in cYear, cMonth and cDay and reloads the
     * chart for the checked mode.
     */
    @OnClick(R.id.iv_left)
    void leftClick() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = tv_date.getText().toString();
        LogUtils.eLog("statTime:" + statTime);
        Calendar calendar = Calendar.getInstance();
        calendar.set(cYear, cMonth, cDay);
        // Calendar.add rolls across month and year boundaries; the first day of a month minus one
        // gives the last day of the month before.
        calendar.add(Calendar.DATE, -1);
        Date date1 = calendar.getTime();
        String endTime = sdf.format(date1);
        tv_date.setText(endTime);
        cYear = calendar.get(Calendar.YEAR);
        cMonth = calendar.get(Calendar.MONTH);
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
        onPeriod.onCheckedChanged(rg_condition, rg_condition.getCheckedRadioButtonId());
    }

    /**
     * Moves the label forward one day, like leftClick with +1.
     */
    @OnClick(R.id.iv_right)
    void rightClick() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = tv_date.getText().toString();
        LogUtils.eLog("statTime:" + statTime);
        Calendar calendar = Calendar.getInstance();
        calendar.set(cYear, cMonth, cDay);
        calendar.add(Calendar.DATE, 1);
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
     * Turns resultEntities into chart points: the list index i is the x value, the weight is y,
     * and measureTime becomes the x label. An empty list draws the empty chart.
     */
    private void initData() {
        if (resultEntities.size() > 0) {
            String[] xLables = new String[resultEntities.size()];
            List<PointValue> values = new ArrayList<>();
            LogUtils.eLog("xLables length:" + xLables.length);
            for (int i = 0; i < xLables.length; i++) {
                WeightResponse.ResultEntity entity = resultEntities.get(i);
                values.add(new PointValue(i, (float) entity.getWeight()));
                xLables[i] = entity.getMeasureTime();
                LogUtils.eLog("xLables:" + xLables[i]);
            }
            initLineCharView(xLables, values);
        }
    }

    /**
     * Redraws the chart with no points and no x labels, which clears the previous curve.
     */
    private void initEmptyData() {
        String[] xLables = new String[0];
        List<PointValue> values = new ArrayList<>();
        initLineCharView(xLables, values);
    }

    /**
     * 按年查询体重
     */
    private void queryByYear(String conditon) {
        // The body is {"phone", "currentYear"}, with the year label "yyyy" as the value.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("currentYear", conditon);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_HEIGHT_BY_YEAR_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
                WeightResponse response = JsonUtils.parseBean(o.toString(), WeightResponse.class);
                // Reply handling, shared by all four queries: code "200" with readings replaces
                // the list and redraws. Code "200" with an empty result clears the chart. Any
                // other code clears the chart and toasts the code.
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
     * 按日查询体重
     */
    private void queryByDay(String condition) {
        // The body carries "currentDay" as yyyy-MM-dd.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("currentDay", condition);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_HEIGHT_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_DAY_URL:" + o.toString());
                WeightResponse response = JsonUtils.parseBean(o.toString(), WeightResponse.class);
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
     * 按周查询体重，从所给日期起共七天
     */
    private void queryByWeek(String conditon) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = conditon;
        LogUtils.eLog("statTime:" + statTime);
        Date date = sdf.parse(statTime, new ParsePosition(0));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding 6 days makes an inclusive seven-day range. A start on the 28th of a 30-day month
        // ends on the 4th of the next month.
        calendar.add(Calendar.DATE, 6);
        Date date1 = calendar.getTime();
        String endTime = sdf.format(date1);
        LogUtils.eLog("endTime:" + endTime);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Unlike the other queries, the week query sends an explicit startTime and endTime pair.
        map.put("startTime", statTime);
        map.put("endTime", endTime);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_HEIGHT_BY_WEEK_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_WEEK_URL:" + o.toString());
                WeightResponse response = JsonUtils.parseBean(o.toString(), WeightResponse.class);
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
     * 按月查询体重
     */
    private void queryByMonth(String condition) {

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The month label "yyyy-MM" is sent as "currentMonth".
        map.put("currentMonth", condition);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_HEIGHT_BY_MONTH_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
                WeightResponse response = JsonUtils.parseBean(o.toString(), WeightResponse.class);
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
     * 初始化线图数据
     */
    private void initLineCharView(String[] xLables, List<PointValue> values) {
        // Builds the axes and the single curve from parallel arrays. xLables[i] labels the point
        // whose x is i, so both must have the same length and order.
        List<AxisValue> axisXValues = new ArrayList<>();
        boolean isDay;
        // The checked radio button is read at draw time. For the very first load no button may be
        // checked, so isDay is false and dates are shown.
        if (rg_condition.getCheckedRadioButtonId() == R.id.ck_day) {
            isDay = true;
        } else {
            isDay = false;
        }
        for (int i = 0; i < xLables.length; i++) {
            // measureTime is split on a space. Day mode shows the part after it; other modes show
            // the part before it. So in day mode every measureTime must contain a space:
            // "yyyy-MM-dd HH:mm" shows "HH:mm".
            String[] lable = xLables[i].split(" ");
            axisXValues.add(new AxisValue(i).setLabel(isDay ? lable[1] : lable[0]));
        }
        List<AxisValue> axisYValues = new ArrayList<>();
        // Fixed y labels for 0 through 149, each with a trailing space. The visible range is still
        // the 0–90 viewport set in initViews.
        for (int i = 0; i < 150; i++) {
            axisYValues.add(new AxisValue(i).setLabel(i + " "));
        }
        Line line = new Line(values);
        line.setColor(ChartUtils.COLOR_GREEN).setCubic(true);
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(true);//曲线是否平滑，即是曲线还是折线
        line.setHasLabels(true);//是否显示数据点的数值标签
        line.setHasLabelsOnlyForSelected(false);//为true时只在触摸选中时显示标签
        line.setHasLines(true);//是否显示线
        line.setHasPoints(true);//是否显示圆点
        lines.add(line);
        // A new LineChartData is built on each call and replaces the one on the view.
        lineData = new LineChartData(lines);
        Axis axisX = new Axis(axisXValues);
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);
        axisX.setName(isDay ? "测量时间" : "测量日期");
        // Up to 8 characters are reserved for x labels, which is enough for "yyyy-MM-d" parts
        // trimmed or for times; longer labels are cut to this width.
        axisX.setMaxLabelChars(8);
        lineData.setAxisXBottom(axisX.setHasLines(true));
        Axis axisY = new Axis(axisYValues);
        axisY.setHasLines(true);
        axisY.setHasSeparationLine(true);
        axisY.setMaxLabelChars(5);
        axisY.setName("体重(kg)");
        lineData.setAxisYLeft(axisY);
        // Setting the data replaces the previous curve. startDataAnimation then animates points
        // from their old positions to the new ones.
        lineChartView.setLineChartData(lineData);
        // The maximum viewport reaches the last point and the highest value, so readings past the
        // seventh or above the fixed top can be scrolled to; the window opens on the first seven.
        LineChartUtils.fitMaximumViewport(lineChartView, lines, 90);
        lineChartView.startDataAnimation(); // 开始绘图
    }
}
