/*
 * Shows a person's height readings as a line chart, queried by day, week, month or year for the
 * phone number passed in the launching intent. onCreate binds the views and calls initViews, which
 * puts today's date in tv_date, wires the date picker and the period radio group, and sends the
 * first day query. Each query method builds a JSON body from phone and a date string read from
 * tv_date, then posts it. On a 200 code with rows, it refills resultEntities and calls initData,
 * which turns the rows into points and labels for initLineCharView. The fields cDay, cMonth and
 * cYear are shared by the picker, the arrows and the radio group, so switching period rebuilds
 * tv_date from the last picked or stepped date; the picker and the arrows also query the checked
 * period.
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

public class HealthBodyHeightLineChartActivity extends BaseActivity{
    @Bind(R.id.graph)
    GraphView graph;
    @Bind(R.id.tv_date)
    TextView tv_date;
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

    private LineChartData lineData;

    /**
     * Rows of the latest successful non-empty response, replaced as a whole; their order becomes
     * the x index of each point.
     */
    List<WeightResponse.ResultEntity> resultEntities = new ArrayList<>();

    /**
     * Selected date parts. cMonth is zero-based, as Calendar.MONTH and the picker supply it, so
     * every display adds 1 and pads to two digits: cMonth 2 with cDay 5 shows as 03-05.
     */
    int cDay;
    int cMonth;
    int cYear;
    /** The period listener; the picker and the arrows call it to query the checked period. */
    RadioGroup.OnCheckedChangeListener onPeriod;
    /**
     * Set once at startup and read only to preselect the picker, so the picker always opens on the
     * startup date, not on the last picked one.
     */
    Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_temperature_line_chart);
        ButterKnife.bind(this);

        // phone is not declared here, so it comes from BaseActivity; it must be set before
        // initViews, because the first day query puts it in the request body.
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
        // Zero-padded yyyy-MM-dd, the same pattern that queryByWeek parses back with
        // SimpleDateFormat.
        tv_date.setText(cYear + "-"+(cMonth + 1>9?(cMonth + 1):("0"+(cMonth + 1)))+"-"+(cDay > 9 ? cDay:("0"+cDay)));
        tv_title_title.setText("身高曲线图");
        // The chart title copies the header text set just above, so it must run after that line.
        tv_line_title.setText(tv_title_title.getText().toString());

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                LogUtils.eLog(year + "-" + monthOfYear + "-" + dayOfMonth + "-");
                                // Stores the picked date, updates the label and queries the
                                // checked period; the next radio change reads these values too.
                                cDay = dayOfMonth;
                                cMonth = monthOfYear;
                                cYear = year;

                                tv_date.setText(year + "-"+((monthOfYear+1)>9?(monthOfYear+1):("0"+(monthOfYear+1))) + "-"+(dayOfMonth>9?dayOfMonth:("0" +dayOfMonth)));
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
        // Initial query for today; the chart stays empty until the response arrives.
        queryByDay(tv_date.getText().toString());

        // Each branch rewrites tv_date into the form its query sends (yyyy, yyyy-MM or yyyy-MM-dd)
        // and then reads it back as the request value. The week option uses the selected date as
        // the first day of the week. The picker and the arrows call it too, and with none checked
        // yet it loads the day.
        rg_condition.setOnCheckedChangeListener(onPeriod = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.ck_year){
                    tv_date.setText(cYear + "");
                    queryByYear(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_month){
                    tv_date.setText(cYear + "-"+((cMonth+1)>9?(cMonth+1):("0"+ (cMonth+1))));
                    queryByMonth(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_week){

                    tv_date.setText(cYear + "-"+((cMonth+1)>9?(cMonth+1):("0"+(cMonth+1))) + "-"+(cDay>9?cDay:("0"+cDay)));
                    queryByWeek(tv_date.getText().toString());
                }
                if (checkedId == R.id.ck_day || checkedId == View.NO_ID){
                    tv_date.setText(cYear + "-"+((cMonth+1)>9?(cMonth+1):("0"+(cMonth+1))) + "-"+(cDay>9?cDay:("0"+cDay)));
                    queryByDay(tv_date.getText().toString());
                }

            }
        });
        // Disable viewport recalculations so the fixed viewport below is kept.
        lineChartView.setViewportCalculationEnabled(false);

        // Left 0, top 220, right 6, bottom 0: x covers point indexes 0 to 6 and y covers 0 to 220
        // cm. Because recalculation is off, this window is not refitted to the data;
        // initLineCharView widens the maximum to the data.
        Viewport v = new Viewport(0, 220, 6, 0);
        lineChartView.setMaximumViewport(v);
        lineChartView.setCurrentViewport(v);

        lineChartView.setValueSelectionEnabled(true);//设置点击获取点的信息
        lineChartView.setInteractive(true);//是否允许滑动和缩放
        lineChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
    }

    /**
     * Moves the stored date one day back, stores it in cYear, cMonth and cDay and queries the
     * checked period. Calendar.add carries across months and leap days, so 2016-03-01 becomes
     * 2016-02-29.
     */
    @OnClick(R.id.iv_left)
    void leftClick(){
        /**
         * 使用Calendar增加或减少日期
         * 使用SimpleDateFormat格式化日期显示
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //现在的日期
        String statTime = tv_date.getText().toString();
        LogUtils.eLog("statTime:" + statTime);
        //把日期往前移动一天
        Calendar calendar = Calendar.getInstance();
        calendar.set(cYear, cMonth, cDay);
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
     * Moves the stored date one day forward, like leftClick. Calendar.add carries across the year,
     * so 2016-12-31 becomes 2017-01-01.
     */
    @OnClick(R.id.iv_right)
    void rightClick(){
        /**
         * 使用Calendar增加或减少日期
         * 使用SimpleDateFormat格式化日期显示
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //现在的日期
        String statTime = tv_date.getText().toString();
        LogUtils.eLog("statTime:" + statTime);
        //把日期往后增加一天.正数往后推,负数往前移动
        //这个时间就是日期往后推一天的结果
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
        LogUtils.eLog("endTime:"+endTime);
    }
    /**
     * Each row becomes a point whose x is its list index and whose y is its height as a float, and
     * its measure time becomes the label for that index. Three rows give x values 0, 1 and 2.
     */
    private void initData() {
        if (resultEntities.size()>0){
            String [] xLables = new String[resultEntities.size()];
            List<PointValue> values = new ArrayList<>();

            LogUtils.eLog("xLables length:" + xLables.length);
            for (int i = 0; i < xLables.length; i++) {
                WeightResponse.ResultEntity entity = resultEntities.get(i);

                values.add(new PointValue(i, (float)entity.getHeight()));//设置坐标点
                xLables[i] = entity.getMeasureTime();
                LogUtils.eLog("xLables:" + xLables[i]);
            }

            initLineCharView(xLables, values);
        }

    }
    /**
     * Rebuilds the chart with no labels and no points, which clears whatever was drawn before.
     */
    private void initEmptyData() {
        String [] xLables = {};
        List<PointValue> values = new ArrayList<>();
        initLineCharView(xLables, values);
    }

    /**
     * Sends the year text as currentYear; the response is handled the same way as in the other
     * period queries.
     */
    private void queryByYear(String year) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("currentYear", year);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_HEIGHT_BY_YEAR_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
                WeightResponse response = JsonUtils.parseBean(o.toString(), WeightResponse.class);
                // A 200 code with an empty result leaves resultEntities as it was and clears the
                // chart. Any other code clears the chart and shows the raw code in a toast.
                if (response.getCode().equals("200")) {
                    if (response.getResult().size() != 0){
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

            // Failure and no-network callbacks do nothing, so the chart keeps its last content.
            @Override
            public void onFailed(Object o) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }
    /**
     * Sends the yyyy-MM-dd text as currentDay; initLineCharView then labels the x axis with times,
     * because the day option is checked.
     */
    private void queryByDay(String condition) {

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
                    if (response.getResult().size() != 0){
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
     * Sends a start and end date covering seven days inclusive: the end is the start plus six
     * days, so 2016-03-05 gives an endTime of 2016-03-11.
     */
    private void queryByWeek(String conditon) {
        /**
         * 使用Calendar增加或减少日期
         * 使用SimpleDateFormat格式化日期显示
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //现在的日期
        String statTime = conditon;
        LogUtils.eLog("statTime:" + statTime);
        //把日期往后推六天,作为一周的结束日期
        Date date = sdf.parse(statTime, new ParsePosition(0));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 6);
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

        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_HEIGHT_BY_WEEK_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_WEEK_URL:" + o.toString());
                WeightResponse response = JsonUtils.parseBean(o.toString(), WeightResponse.class);
                if (response.getCode().equals("200")) {
                    if (response.getResult().size() != 0){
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
     * Sends the yyyy-MM text as currentMonth; a month date is rebuilt from cYear and cMonth by the
     * radio handler.
     */
    private void queryByMonth(String condition) {

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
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
                    if (response.getResult().size() != 0){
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
     * Builds a fresh chart model from parallel labels and points. Each measure time is expected to
     * be a date and a time separated by a space. In day mode, taken from the radio group's checked
     * id at drawing time, the part after the space is shown, and otherwise the part before it. For
     * example, 2016-03-05 08:30 shows as 08:30 or as 2016-03-05.
     */
    private void initLineCharView(String[] xLables, List<PointValue> values) {
        List<AxisValue> axisXValues = new ArrayList<>();
        boolean isDay = false;
        if (rg_condition.getCheckedRadioButtonId() == R.id.ck_day){
            isDay = true;
        }
        for (int i = 0; i < xLables.length; i++) {
            String [] lable = xLables[i].split(" ");
            axisXValues.add(new AxisValue(i).setLabel(isDay?lable[1]:lable[0]));
        }
        List<AxisValue> axisYValues = new ArrayList<>();
        // One labelled y value for each integer from 0 to 199.
        for (int i = 0; i < 200; i++) {
            axisYValues.add(new AxisValue(i).setLabel(i + ""));
        }
        // Draws a green smoothed line with circle markers and a value label on every point, not
        // only on the selected one.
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
        // Replaced on every call, so no series from an earlier query survives.
        lineData = new LineChartData(lines);

        //设置X坐标轴
        Axis axisX = new Axis(axisXValues);
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);
        axisX.setName(isDay?"测量时间":"测量日期");//设置名称
        axisX.setMaxLabelChars(8);                //设置坐标点名称所拥有的最多的字节数
        // setHasLines returns the axis itself, so the configured axis can be passed straight in.
        lineData.setAxisXBottom(axisX.setHasLines(true));//将坐标点设定在底部

        // 设置Y坐标轴
        Axis axisY = new Axis(axisYValues);
        axisY.setHasLines(true);
        axisY.setHasSeparationLine(true);
        axisY.setMaxLabelChars(5);//设置坐标点名称所拥有的最多的字节数
        axisY.setName("身高(cm)");

        lineData.setAxisYLeft(axisY);

        lineChartView.setLineChartData(lineData);
        // The maximum viewport reaches the last point and the highest value, so readings past the
        // seventh or above the fixed top can be scrolled to; the window opens on the first seven.
        LineChartUtils.fitMaximumViewport(lineChartView, lines, 220);
        // Animates from the previous values to the new ones after the data is set.
        lineChartView.startDataAnimation();

    }
}
