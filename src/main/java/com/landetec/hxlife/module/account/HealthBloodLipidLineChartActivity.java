/*
 * Shows a user's ECG readings as a line chart, fetched from the server by day, week, month or year
 * for the phone number passed in the launching intent. Checking a radio button rebuilds the
 * tv_date text from cYear, cMonth and cDay, then calls the matching query. Each query posts JSON;
 * on code "200" it copies the result into resultEntities and draws it through initData and
 * initLineCharView, otherwise (or when the result is empty) it draws an empty chart. The date
 * picker sets the stored date and the arrow buttons step it a day; both then query the checked
 * period, as a radio button does when it becomes checked. The first start loads the current day.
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
import com.landetec.hxlife.entities.EcgResponse;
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

public class HealthBloodLipidLineChartActivity extends BaseActivity {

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
     * Parts of the selected date, used to rebuild tv_date when the period changes; cMonth is
     * zero-based as in Calendar, so 0 is January, and every text built from it adds one.
     */
    int cDay;
    int cMonth;
    int cYear;
    /** The period listener; the picker and the arrows call it to query the checked period. */
    RadioGroup.OnCheckedChangeListener onPeriod;
    /**
     * Assigned only in initViews, to the current time; the date picker preselects from this field,
     * so it always opens on today rather than on the last chosen date.
     */
    Calendar calendar ;
    private LineChartData lineData;
    /**
     * Result of the last query answered with code 200, cleared and refilled on each such response;
     * initData reads it in list order to make the chart points.
     */
    List<EcgResponse.ResultEntity> resultEntities = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since ButterKnife.bind looks every annotated view
        // up in it and fails on any that is missing.
        setContentView(R.layout.activity_health_temperature_line_chart);
        ButterKnife.bind(this);
        // Sent with every query; it is read before initViews, whose first query already uses it.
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
        // Zero-pads month and day into yyyy-MM-dd, e.g. cMonth 2 and cDay 5 give month 03 and day
        // 05; queryByWeek parses this exact pattern back.
        tv_date.setText(cYear+"-"+((cMonth+1)>9?(cMonth+1):("0"+(cMonth+1)))+"-"+(cDay> 9 ? cDay:"0"+cDay));
        tv_title_title.setText("心电图曲线图");
        tv_line_title.setText(tv_title_title.getText().toString());
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a date stores its parts, rewrites tv_date and queries the checked
                // period with it.
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                LogUtils.eLog(year+"-"+monthOfYear+"-"+dayOfMonth+"-");
                                cDay = dayOfMonth;
                                // monthOfYear is kept zero-based to match cMonth from Calendar;
                                // only the shown text adds one.
                                cMonth = monthOfYear;
                                cYear = year;
                                tv_date.setText(year+"-"+((monthOfYear+1)>9?(monthOfYear+1):("0"+(monthOfYear+1)))+"-"+(dayOfMonth > 9 ? dayOfMonth:"0"+dayOfMonth));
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

        // Loads the current day on start; when the response arrives, initLineCharView picks time
        // or date labels from whichever button is checked at that moment.
        queryByDay(tv_date.getText().toString());
        rg_condition.setOnCheckedChangeListener(onPeriod = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch writes tv_date in the form its query expects: year as yyyy, month as
                // yyyy-MM, week and day as yyyy-MM-dd. RadioGroup calls this only when the checked
                // button changes, so tapping the period already checked does not reload; the
                // picker and the arrows call it too, and with none checked yet it loads the day.
                if(checkedId == R.id.ck_year){
                    tv_date.setText(cYear+"");
                    queryByYear(tv_date.getText().toString());
                }
                if(checkedId == R.id.ck_month){
                    tv_date.setText(cYear+"-"+((cMonth+1)>9?(cMonth+1):("0"+(cMonth+1))));
                    queryByMonth(tv_date.getText().toString());
                }
                if(checkedId == R.id.ck_week){
                    tv_date.setText(cYear+"-"+((cMonth+1)>9?(cMonth+1):("0"+(cMonth+1)))+"-"+(cDay> 9 ? cDay:"0"+cDay));
                    // The week starts on the selected day, not on a fixed weekday.
                    queryByWeek(tv_date.getText().toString());
                }
                if(checkedId == R.id.ck_day || checkedId == View.NO_ID){
                    tv_date.setText(cYear+"-"+((cMonth+1)>9?(cMonth+1):("0"+(cMonth+1)))+"-"+(cDay> 9 ? cDay:"0"+cDay));
                    queryByDay(tv_date.getText().toString());
                }
            }
        });



        // Disable viewport calculations, the chart uses a predefined viewport.
        lineChartView . setViewportCalculationEnabled ( false );
        // Viewport arguments are left, top, right, bottom: x spans point indexes 0 to 6, so seven
        // readings fit in view, and y spans 0 to 220; with automatic calculation off, new data
        // does not resize this window, and initLineCharView widens the maximum to the data.
        Viewport v = new Viewport( 0 , 220 , 6 , 0 );
        lineChartView . setMaximumViewport (v);
        lineChartView . setCurrentViewport (v);
        lineChartView.setValueSelectionEnabled(true);
        lineChartView.setInteractive(true);
        lineChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        lineChartView.setContainerScrollEnabled( true , ContainerScrollType.HORIZONTAL);
    }

    /**
     * Steps the shown date back one day through Calendar, so month and year boundaries roll over,
     * e.g. the first of March becomes the last day of February. It starts from cYear, cMonth and
     * cDay, stores the new date there and queries the checked period with it.
     */
    @OnClick(R.id.iv_left)
    void leftClick(){
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
        String statTime = tv_date.getText().toString();
        LogUtils.eLog("statTime:"+statTime);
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
    @OnClick(R.id.iv_right)
    void rightClick(){
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
        String statTime = tv_date.getText().toString();
        LogUtils.eLog("statTime:"+statTime);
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
        LogUtils.eLog("endTime:"+endTime);
    }
    /**
     * Turns resultEntities into chart input: each entity's list index becomes its x value, its ecg
     * reading the y value and its measure time the x label. An empty list draws the empty chart.
     */
    private void initData() {
        if(resultEntities.size()>0){
            // 获取数据
            String[] xLables = new String[resultEntities.size()];
            List<PointValue> values = new ArrayList<>();
            LogUtils.eLog("xLables length:"+xLables.length);

            for (int i = 0; i < xLables.length; i++) {
                EcgResponse.ResultEntity entity = resultEntities.get(i);
                values.add(new PointValue(i, (float) entity.getEcg()));
                xLables[i] = entity.getMeasureTime();
                LogUtils.eLog("xLables:"+xLables[i]);
            }
            initLineCharView(xLables, values);
        } else {
            initEmptyData();
        }

    }

    /**
     * Draws a chart with no points or labels, which replaces earlier data after a response with a
     * code other than 200 or with no readings.
     */
    private void initEmptyData() {
            // 空数据
            String[] xLables = new String[0];
            List<PointValue> values = new ArrayList<>();
            initLineCharView(xLables, values);
    }

    /**
     * 查询心电图 根据年
     */
    private void queryByYear(String year) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The yyyy text from tv_date is sent as currentYear.
        map.put("currentYear", year);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_ECG_BY_YEAR_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
                EcgResponse response = JsonUtils.parseBean(o.toString(), EcgResponse.class);
                // Any code other than "200" clears the chart and shows the raw code as the toast
                // text; the failure and no-network callbacks leave the chart and resultEntities
                // unchanged.
                if(response.getCode().equals("200")){
                    resultEntities.clear();
                    resultEntities.addAll(response.getResult());
                    initData();
                }else{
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
     * 查询心电图 根据日
     */
    private void queryByDay(String condition) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The yyyy-MM-dd text is sent as currentDay; the response is handled as in
        // queryByYear.
        map.put("currentDay", condition);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_ECG_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_DAY_URL:" + o.toString());
                EcgResponse response = JsonUtils.parseBean(o.toString(), EcgResponse.class);
                if(response.getCode().equals("200")){
                    resultEntities.clear();
                    resultEntities.addAll(response.getResult());
                    initData();
                }else{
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
     * 查询心电图 根据周（从所选日期起七天）
     */
    private void queryByWeek(String conditon) {
        // The end is the start plus six days, so the range covers seven days counting both ends;
        // Calendar rolls into the next month, e.g. a start on the 28th of a 30-day month ends on
        // the 4th.
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
        String statTime = conditon;
        LogUtils.eLog("startTime:"+statTime);
        Date date = sdf.parse(statTime, new ParsePosition( 0 ));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        Date date1 = calendar.getTime();
        String endTime = sdf.format(date1);
        LogUtils.eLog("endTime:"+endTime);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("startTime", statTime);
        map.put("endTime", endTime);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_ECG_BY_WEEK_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_WEEK_URL:" + o.toString());
                EcgResponse response = JsonUtils.parseBean(o.toString(), EcgResponse.class);
                if(response.getCode().equals("200")){
                    resultEntities.clear();
                    resultEntities.addAll(response.getResult());
                    initData();
                }else{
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
     * 查询心电图 根据月
     */
    private void queryByMonth(String condition) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The yyyy-MM text is sent as currentMonth; the response is handled as in
        // queryByYear.
        map.put("currentMonth", condition);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_ECG_BY_MONTH_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
                EcgResponse response = JsonUtils.parseBean(o.toString(), EcgResponse.class);
                if(response.getCode().equals("200")){
                    resultEntities.clear();
                    resultEntities.addAll(response.getResult());
                    initData();
                }else{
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
     * Builds the chart from parallel inputs: xLables[i] labels the point at x = i. Each label is
     * split on a space; in day mode the part after it is shown, otherwise the part before, so a
     * day-mode label without a space throws ArrayIndexOutOfBoundsException.
     */
    private void initLineCharView(String[] xLables, List<PointValue> values) {
        // 设置X轴
        List<AxisValue> axisXValues = new ArrayList<>();
        boolean isDay = false;
        if(rg_condition.getCheckedRadioButtonId() == R.id.ck_day){
            isDay = true;
        }
        for (int i = 0; i < xLables.length; i++) {
            String[] lable = xLables[i].split(" ");
            axisXValues.add(new AxisValue(i).setLabel(isDay?lable[1]:lable[0]));

        }
        // 设置Y轴数据
        List<AxisValue> axisYValues = new ArrayList<>();
        // Adds a Y label for every integer from 10 to 229; the trailing space is part of each
        // label's text.
        for (int i = 10; i < 230; i++) {
            axisYValues.add(new AxisValue(i).setLabel(i+" "));
        }

        Line line = new Line(values);
        // The line is cubic and green, with circle points, and every value is labelled, not only
        // the selected one.
        line.setColor(ChartUtils.COLOR_GREEN).setCubic(true);
        List<Line> lines = new ArrayList<>();
        // 设置点的样式
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        // 将线加载到线的集合中
        lines.add(line);
        // A new LineChartData on each call replaces the previous chart instead of adding lines to
        // it.
        lineData = new LineChartData(lines);
        // 封装好x轴的数据集合（此处可以加入一些x轴的样式）
        Axis axisX = new Axis(axisXValues);
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);
        axisX.setName(isDay?"测量时间":"测量日期");
        // Label widths are sized for eight characters on the X axis and five on the Y axis.
        axisX.setMaxLabelChars(8);
        lineData.setAxisXBottom(axisX.setHasLines(true));
        // 封装好y轴的数据集合
        Axis axisY = new Axis(axisYValues);
        axisY.setHasLines(true);
        axisY.setHasSeparationLine(true);
        axisY.setMaxLabelChars(5);
        axisY.setName("心电图");
        lineData.setAxisYLeft(axisY);
        lineChartView.setLineChartData(lineData);
        // The maximum viewport reaches the last point and the highest value, so readings past the
        // seventh or above the fixed top can be scrolled to; the window opens on the first seven.
        LineChartUtils.fitMaximumViewport(lineChartView, lines, 220);
        lineChartView.startDataAnimation();
    }
}
