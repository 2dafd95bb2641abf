/*
 * Shows a line chart of the current user's Bo readings for a chosen day, week, month or year.
 * onCreate binds the views and then calls initViews, which sets the date text to today, wires the
 * date picker and the period radio group, sets the chart viewport and loads the day's data. Each
 * period method posts a JSON body with the phone passed in the launching intent and the tv_date text through
 * RequestUtils. A "200" reply replaces resultEntities, and initData turns it into points for
 * initLineCharView. Any other code clears the chart. The tv_date text is shared state: it is both
 * what the user sees and the request parameter. The picker and the arrows set the stored date and
 * then query the checked period.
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
import com.landetec.hxlife.entities.BoResponse;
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

public class HealthBloodOxygenLineChartActivity extends BaseActivity {
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.graph)
    GraphView graph;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.lineChartView)
    LineChartView lineChartView;
    @Bind(R.id.tv_line_title)
    TextView tv_line_title;
    @Bind(R.id.rg_condition)
    RadioGroup rg_condition;
    /**
     * Holds the entries of the latest "200" reply only. Each onSuccess clears and refills it
     * before initData reads it by index, so a point's x equals its list position.
     */
    List<BoResponse.ResultEntity> resultEntities = new ArrayList<>();
    /**
     * The selected date. cMonth is zero-based, as Calendar and the picker give it, so every
     * display adds 1. Only initViews and the picker change these fields; the arrow buttons never
     * do.
     */
    int cDay;
    int cMonth;
    int cYear;
    /** The period listener; the picker and the arrows call it to query the checked period. */
    RadioGroup.OnCheckedChangeListener onPeriod;
    /**
     * Set once in initViews and never reassigned, so the picker always opens on the launch date,
     * not on the last picked date.
     */
    Calendar calendar;
    /**
     * Rebuilt on every redraw in initLineCharView.
     */
    private LineChartData lineData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binder uses findRequiredView, so every id bound above must exist in this layout or
        // binding throws.
        setContentView(R.layout.activity_health_temperature_line_chart);
        ButterKnife.bind(this);
        initTitleViews();
        phone = getIntent().getStringExtra("phone");
        initViews();
    }

    private void initViews() {
        calendar = Calendar.getInstance();
        calendar = Calendar.getInstance();
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
        cMonth = calendar.get(Calendar.MONTH);
        cYear = calendar.get(Calendar.YEAR);
        // Zero-pads month and day. For example, month index 2 becomes "03" and day 5 becomes "05",
        // giving the yyyy-MM-dd text that queryByWeek parses.
        tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : ("0" + (cMonth + 1))) + "-" + (cDay > 9 ? cDay : "0" + cDay));
        tv_title_title.setText("血氧曲线图");
        // The chart caption copies the title set on the line above.
        tv_line_title.setText(tv_title_title.getText().toString());
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //新建dateDialog
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                // Logs the zero-based month as the picker delivers it.
                                LogUtils.eLog(year + "-" + monthOfYear + "-" + dayOfMonth + "-");
                                // Picking a date stores it, rewrites the text and queries the
                                // checked period.
                                cDay = dayOfMonth;
                                cMonth = monthOfYear;
                                cYear = year;
                                // Uses the same padding as initViews, with monthOfYear plus 1.
                                tv_date.setText(year + "-" + ((monthOfYear + 1) > 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-" + (dayOfMonth > 9 ? dayOfMonth : "0" + dayOfMonth));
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
        // The first load uses today's day query. Whether labels show the time or the date depends
        // on which button is checked when the reply arrives.
        queryByDay(tv_date.getText().toString());
        rg_condition.setOnCheckedChangeListener(onPeriod = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch rewrites tv_date in the shape its query sends: "yyyy" for year,
                // "yyyy-MM" for month, "yyyy-MM-dd" for week and day. The text is then passed on
                // as the parameter. The ids are distinct, so at most one branch runs. The picker
                // and the arrows call it too, and with none checked yet it loads the day.
                if (checkedId == R.id.ck_year) {
                    tv_date.setText(cYear + "");
                    queryByYear(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_month) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : ("0" + (cMonth + 1))));
                    queryByMonth(tv_date.getText().toString());
                }
                // For week, the selected date is the start of the range; queryByWeek adds
                // six days to get the end.
                if (checkedId == R.id.ck_week) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : ("0" + (cMonth + 1))) + "-" + (cDay > 9 ? cDay : "0" + cDay));
                    queryByWeek(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_day || checkedId == View.NO_ID) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : ("0" + (cMonth + 1))) + "-" + (cDay > 9 ? cDay : "0" + cDay));
                    queryByDay(tv_date.getText().toString());
                }
            }
        });
        // Viewport arguments are left, top, right, bottom, so x runs from 0 to 6 and y from 0 to
        // 150. With automatic calculation off, data does not resize this window; initLineCharView
        // widens the maximum viewport to the data.
        lineChartView.setViewportCalculationEnabled(false);
        //给定最大视图范围
        Viewport viewport = new Viewport(0f, 150f,6f, 0f);
        lineChartView.setMaximumViewport(viewport);
        //最大边界值与给定viewport相同
        lineChartView.setCurrentViewport(viewport);
        lineChartView.setValueSelectionEnabled(true);//点是否可点
        lineChartView.setInteractive(true);//决定是否KeyEvent接收事件
        lineChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        // Lets horizontal swipes on the chart be handled while it sits inside a scrolling
        // container.
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);//contain里的组件是否可以滚动
    }


    @OnClick(R.id.iv_left)
    void leftClick() {
        // Steps the stored date back one day and stores the result in cYear, cMonth and cDay.
        // Calendar.add carries across months, so the first of a month becomes the last day of the
        // previous month. The checked period is then queried with the new date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = tv_date.getText().toString();
        LogUtils.eLog("statTime:" + statTime);
        Calendar calendar = Calendar.getInstance();
        calendar.set(cYear, cMonth, cDay);
        calendar.add(Calendar.DATE, -1);
        //日期减一天
        Date date1 = calendar.getTime();
        String endTime = sdf.format(date1);
        tv_date.setText(endTime);
        cYear = calendar.get(Calendar.YEAR);
        cMonth = calendar.get(Calendar.MONTH);
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
        onPeriod.onCheckedChanged(rg_condition, rg_condition.getCheckedRadioButtonId());
    }

    @OnClick(R.id.iv_right)
    void rightClick() {
        // Mirrors leftClick one day forward. The last day of December rolls to the first of
        // January of the next year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = tv_date.getText().toString();
        LogUtils.eLog("statTime:" + statTime);
        Calendar calendar = Calendar.getInstance();
        calendar.set(cYear, cMonth, cDay);
        calendar.add(Calendar.DATE, 1);
        //日期加一天
        Date date1 = calendar.getTime();
        String endTime = sdf.format(date1);
        tv_date.setText(endTime);
        cYear = calendar.get(Calendar.YEAR);
        cMonth = calendar.get(Calendar.MONTH);
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
        onPeriod.onCheckedChanged(rg_condition, rg_condition.getCheckedRadioButtonId());
        LogUtils.eLog("endTime:" + endTime);
    }

    private void initData() {
        // An empty list draws the empty chart.
        if (resultEntities.size() > 0) {
            String[] xLables = new String[resultEntities.size()];
            List<PointValue> values = new ArrayList<PointValue>();
            LogUtils.eLog("xLables length:"+xLables.length);
            for (int i = 0; i < xLables.length; i++) {
                BoResponse.ResultEntity entity = resultEntities.get(i);
                // x is the list index, not a time value, so points are evenly spaced whatever the
                // gaps between measurements. xLables[i] labels the same index.
                values.add(new PointValue(i, (float) entity.getBo()));
                xLables[i] = entity.getMeasureTime();
                LogUtils.eLog("xLables:"+xLables[i]);
            }
            initLineCharView(xLables, values);
        } else {
            initEmptyData();
        }
    }

    private void initEmptyData() {
        // Empty arrays produce a chart with no points and no x labels. This is used when the reply
        // code is not "200" or the reply has no readings.
        String[] xLables = new String[]{};
        List<PointValue> values = new ArrayList<PointValue>();
        initLineCharView(xLables, values);
    }


    /**
     * Sends {"phone": phone, "currentYear": the "yyyy" text} to the year endpoint.
     */
    private void queryByYear(String year) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("currentYear", year);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BO_YEAR_URL,
                new RequestUtils.OnCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        LogUtils.eLog("HEALTHY_SELECT_BO_DAY_URL:" + data.toString());
                        BoResponse response = JsonUtils.parseBean(data.toString(), BoResponse.class);
                        // The code is compared as the string "200". On a match the list is
                        // replaced as a whole and redrawn; otherwise the chart is cleared and the
                        // raw code is shown as a toast.
                        if (response.getCode().equals("200")) {
                            resultEntities.clear();
                            resultEntities.addAll(response.getResult());
                            initData();
                        } else {
                            initEmptyData();
                            ToastUtil.getInstance(mActivity).showToast(response.getCode());
                        }
                    }

                    // The failure and no-network callbacks do nothing, so whatever chart was last
                    // drawn stays visible.
                    @Override
                    public void onFailed(Object data) {

                    }

                    @Override
                    public void onNotNetwork() {

                    }
                });
    }

    private void queryByDay(String condition) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The day query sends the full yyyy-MM-dd text under currentDay.
        map.put("currentDay", condition);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BO_DAY_URL,
                new RequestUtils.OnCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_DAY_URL:" + data.toString());
                        BoResponse response = JsonUtils.parseBean(data.toString(), BoResponse.class);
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
                    public void onFailed(Object data) {

                    }

                    @Override
                    public void onNotNetwork() {

                    }
                });
    }

    /**
     * Builds a seven-day inclusive range: the start is the given yyyy-MM-dd text and the end is
     * six days later. For example, a start on the 1st gives an end on the 7th, and the range
     * carries into the next month when needed.
     */
    private void queryByWeek(String conditon) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = conditon;
        LogUtils.eLog("statTime:" + statTime);
        Date date = sdf.parse(statTime, new ParsePosition(0));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 6);
        //日期加六天
        Date date1 = calendar.getTime();
        String endTime = sdf.format(date1);
        LogUtils.eLog("endTime:" + endTime);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Both bounds go out as yyyy-MM-dd strings.
        map.put("startTime", statTime);
        map.put("endTime", endTime);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BO_WEEK_URL,
                new RequestUtils.OnCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_WEEK_URL:" + data.toString());
                        BoResponse response = JsonUtils.parseBean(data.toString(), BoResponse.class);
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
                    public void onFailed(Object data) {

                    }

                    @Override
                    public void onNotNetwork() {

                    }
                });
    }

    private void queryByMonth(String condition) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The month query sends "yyyy-MM" under currentMonth.
        map.put("currentMonth", condition);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BO_MONTH_URL,
                new RequestUtils.OnCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + data.toString());
                        BoResponse response = JsonUtils.parseBean(data.toString(), BoResponse.class);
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
                    public void onFailed(Object data) {

                    }

                    @Override
                    public void onNotNetwork() {

                    }
                });
    }

    private void initLineCharView(String[] xLables, List<PointValue> values) {


        List<AxisValue> axisXValues = new ArrayList<>(); //轴上的显示的文本
        // Reads the checked button at draw time, not at request time.
        boolean isDay = rg_condition.getCheckedRadioButtonId() == R.id.ck_day;
        for (int i = 0; i < xLables.length; i++) {
            // Splits measureTime on a space. The day view labels with part 1, the time; other
            // views label with part 0, the date. The day view therefore needs every measureTime to
            // contain a space.
            String lable[] = xLables[i].split(" ");
            axisXValues.add(new AxisValue(i).setLabel(isDay ? lable[1]:lable[0]));
        }

        //初始化Y轴上的数据
        List<AxisValue> axisYValues = new ArrayList<>();
        // Fixed y labels run from 0 to 199, one per integer. Only 0 to 150 fall inside the
        // viewport set in initViews.
        for (int i = 0; i < 200; i++) {
            axisYValues.add(new AxisValue(i).setLabel("" + i));
        }

        // One green smoothed series with circle points, each showing its value label at all times.
        Line line = new Line(values);
        line.setColor(ChartUtils.COLOR_GREEN).setCubic(true);
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);
        lineData = new LineChartData(lines);

        //横向坐标
        //坐标目录
        Axis axisX = new Axis(axisXValues);    //x 轴在底部
        //x轴分割线
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);
        axisX.setName(isDay ? "测量时间" : "测量日期");
        // Reserves width for eight characters per x label.
        axisX.setMaxLabelChars(8);    //X 轴显示字符长度
        lineData.setAxisXBottom(axisX.setHasLines(true)); //x 轴分割线

        //左边坐标
        Axis axisY = new Axis(axisYValues);  //默认是在左边
        axisY.setHasLines(true);
        axisY.setHasSeparationLine(true);
        axisY.setMaxLabelChars(5);  //Y 轴最大显示字符
        axisY.setName("血氧(mmol/L)");
        lineData.setAxisYLeft(axisY);   //y轴在左边
        // Setting new data and then calling startDataAnimation animates the chart toward the new
        // values.
        lineChartView.setLineChartData(lineData);
        // The maximum viewport reaches the last point and the highest value, so readings past the
        // seventh or above the fixed top can be scrolled to; the window opens on the first seven.
        LineChartUtils.fitMaximumViewport(lineChartView, lines, 150);
        lineChartView.startDataAnimation();
    }
}
