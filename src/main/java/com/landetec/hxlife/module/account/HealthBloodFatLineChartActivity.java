/*
 * Shows one user's blood-fat readings as a line chart, fetched by day, week, month or year for the
 * phone number passed in the launching intent. onCreate binds the views and then calls initViews.
 * initViews writes today's date into tv_date, requests that day's data and wires the date picker
 * and the period radio group; each period choice rewrites tv_date and sends the matching request.
 * Every request posts a JSON body through RequestUtils, and a "200" reply with results replaces
 * the shared resultEntities list, which initData turns into points and labels for
 * initLineCharView. The cYear, cMonth and cDay fields hold the chosen date that every period label
 * is built from; the picker sets it, the arrows step it a day, and both then query the checked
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
import com.landetec.hxlife.entities.BloodFatResponse;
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

public class HealthBloodFatLineChartActivity extends BaseActivity {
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
     * Rebuilt from scratch on every redraw in initLineCharView and holds the data last given to
     * the chart.
     */
    private LineChartData lineData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_temperature_line_chart);
        ButterKnife.bind(this);
        // Must be set before initViews runs, because the first day request puts this value in its
        // JSON body.
        this.phone = getIntent().getStringExtra("phone");
        initTitleViews();
        initViews();
    }

    /**
     * The chosen date. cMonth is zero-based, as Calendar.MONTH and the date picker give it, so
     * every label adds one; for example, cMonth 2 prints as 03.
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

        // Zero-pads month and day into yyyy-MM-dd; cMonth 2 and cDay 7 give month 03 and day 07.
        // queryByWeek parses this same format.
        tv_date.setText(cYear + "-" + (cMonth + 1 > 9 ? (cMonth + 1) : ("0" + (cMonth + 1))) + "-" + (cDay > 9 ? cDay : "0" + cDay));
        tv_title_title.setText("血脂曲线图");
        // The chart heading copies the screen title set just above.
        tv_line_title.setText(tv_title_title.getText().toString());
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                LogUtils.eLog(year + "-" + monthOfYear + "-" + dayOfMonth + "-");
                                // Stores the picked date and queries the checked period, which
                                // rebuilds the label from these fields. RadioGroup itself calls
                                // onCheckedChanged only when the checked button changes.
                                cDay = dayOfMonth;
                                cMonth = monthOfYear;
                                cYear = year;
                                tv_date.setText(year + "-" + ((monthOfYear + 1 > 9) ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-" + (dayOfMonth > 9 ? dayOfMonth : "0" + (dayOfMonth)));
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

        // The first load always asks for today's day data, before the radio listener exists.
        // initLineCharView then picks time or date labels from whichever button the layout has
        // checked.
        queryByDay(tv_date.getText().toString());
        rg_condition.setOnCheckedChangeListener(onPeriod = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch rewrites tv_date in the form its request sends: yyyy for the year,
                // yyyy-MM for the month, and yyyy-MM-dd for the week start and the day.
                if (checkedId == R.id.ck_year) {
                    tv_date.setText(cYear + "");
                    queryByYear(tv_date.getText().toString());
                }

                if (checkedId == R.id.ck_month) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1 > 9) ? (cMonth + 1) : ("0" + (cMonth + 1))));
                    queryByMonth(tv_date.getText().toString());
                }

                if (checkedId == R.id.ck_week) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1 > 9) ? (cMonth + 1) : ("0" + (cMonth + 1))) + "-" + (cDay > 9 ? cDay : "0" + cDay));
                    queryByWeek(tv_date.getText().toString());
                }

                if (checkedId == R.id.ck_day || checkedId == View.NO_ID) {
                    tv_date.setText(cYear + "-" + ((cMonth + 1 > 9) ? (cMonth + 1) : ("0" + (cMonth + 1))) + "-" + (cDay > 9 ? cDay : "0" + cDay));
                    queryByDay(tv_date.getText().toString());
                }
            }
        });

        // With automatic calculation off, the chart keeps the window set next: x from 0 to
        // 6, so seven points fit across, and y from 0 to 100. initLineCharView widens the maximum
        // to the data, so points beyond that are reached by zooming or scrolling.
        lineChartView.setViewportCalculationEnabled(false);

        Viewport v = new Viewport(0, 100, 6, 0);
        lineChartView.setMaximumViewport(v);
        lineChartView.setCurrentViewport(v);
        lineChartView.setValueSelectionEnabled(true);
        lineChartView.setInteractive(true);

        lineChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
    }

    /**
     * Steps the stored date back one day, writes it to cYear, cMonth and cDay, and queries the
     * checked period with it, in any period.
     */
    @OnClick(R.id.iv_left)
    void leftClick() {
        //前往前一天
        //取出开始时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = tv_date.getText().toString();
        LogUtils.eLog("statTime:" + statTime);
        Calendar calendar = Calendar.getInstance();
        calendar.set(cYear, cMonth, cDay);
        // Calendar.add carries across month and year boundaries, so the first day of a month steps
        // back to the last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        //这个时间就是日期往前推一天的结果
        Date date = calendar.getTime();
        String endTime = sdf.format(date);
        tv_date.setText(endTime);
        cYear = calendar.get(Calendar.YEAR);
        cMonth = calendar.get(Calendar.MONTH);
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
        onPeriod.onCheckedChanged(rg_condition, rg_condition.getCheckedRadioButtonId());
    }

    /**
     * Mirrors leftClick but moves one day forward.
     */
    @OnClick(R.id.iv_right)
    void rightClick() {
        //前往后一天
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = tv_date.getText().toString();
        LogUtils.eLog("statTime:" + statTime);
        Calendar calendar = Calendar.getInstance();
        calendar.set(cYear, cMonth, cDay);
        calendar.add(Calendar.DATE, 1);
        //这个时间就是日期往后推一天的结果
        Date date = calendar.getTime();
        String endTime = sdf.format(date);
        tv_date.setText(endTime);
        cYear = calendar.get(Calendar.YEAR);
        cMonth = calendar.get(Calendar.MONTH);
        cDay = calendar.get(Calendar.DAY_OF_MONTH);
        onPeriod.onCheckedChanged(rg_condition, rg_condition.getCheckedRadioButtonId());
        LogUtils.eLog("endTime:" + endTime);
    }


    /**
     * Makes one point per entry, with x as the list index and y as the fat value, and uses that
     * entry's measure time as the index label. For example, three entries give points at x 0, 1
     * and 2.
     */
    private void initData() {
        if (resultEntities.size() > 0) {
            String xLables[] = new String[resultEntities.size()];
            List<PointValue> values = new ArrayList<PointValue>();
            LogUtils.eLog("xLables length:" + xLables.length);
            for (int i = 0; i < xLables.length; i++) {
                BloodFatResponse.ResultEntity entity = resultEntities.get(i);
                values.add(new PointValue(i, (float) entity.getFat()));
                xLables[i] = entity.getMeasureTime();
                LogUtils.eLog("xLables:" + xLables[i]);
            }
            initLineCharView(xLables, values);
        }
    }

    /**
     * Redraws with no points and no labels, which clears the chart after a reply whose code is not
     * "200" or that has no results.
     */
    private void initEmptyData() {
        String xLables[] = new String[0];
        List<PointValue> values = new ArrayList<PointValue>();
        initLineCharView(xLables, values);
    }


    /**
     * Shared by all four requests. A successful reply that has results replaces the whole contents
     * before initData reads the list.
     */
    List<BloodFatResponse.ResultEntity> resultEntities = new ArrayList<>();

    /**
     * Posts phone and currentYear to the year URL. On code "200" with at least one result, the
     * list is replaced and redrawn. With zero results, the chart is cleared. Any other code
     * clears the chart and shows the code in a toast.
     */
    private void queryByYear(String year) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("currentYear", year);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_FAT_BY_YEAR_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
                BloodFatResponse response = JsonUtils.parseBean(o.toString(), BloodFatResponse.class);
                // The code is compared as a string, so the reply must carry "200" exactly.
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
     * Follows the same reply handling as the year request, but sends currentDay in yyyy-MM-dd form
     * to the day URL.
     */
    private void queryByDay(String condition) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("currentDay", condition);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_FAT_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_DAY_URL:" + o.toString());
                BloodFatResponse response = JsonUtils.parseBean(o.toString(), BloodFatResponse.class);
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
     * Sends a seven-day span: startTime is the given yyyy-MM-dd and endTime is six days later. For
     * example, day 28 of a 30-day month gives an end on day 4 of the next month. The reply
     * handling matches the year request.
     */
    private void queryByWeek(String conditon) {
        //取出开始时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String statTime = conditon;
        LogUtils.eLog("statTime:" + statTime);
        Date date = sdf.parse(statTime, new ParsePosition(0));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 6);
        //这个时间就是日期往后推六天的结果
        date = calendar.getTime();
        String endTime = sdf.format(date);
        LogUtils.eLog("endTime:" + endTime);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("startTime", statTime);
        map.put("endTime", endTime);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_FAT_BY_WEEK_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_WEEK_URL:" + o.toString());
                BloodFatResponse response = JsonUtils.parseBean(o.toString(), BloodFatResponse.class);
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
     * Follows the same reply handling as the year request, but sends currentMonth in yyyy-MM form
     * to the month URL.
     */
    private void queryByMonth(String condition) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("currentMonth", condition);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_FAT_BY_MONTH_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
                BloodFatResponse response = JsonUtils.parseBean(o.toString(), BloodFatResponse.class);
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
     * Builds a whole new chart on every call: x labels from xLables, fixed y labels, one green
     * cubic line with circle points and value labels, and both axes. It then hands the data to
     * lineChartView and animates it.
     */
    private void initLineCharView(String[] xLables, List<PointValue> values) {
        //设置x轴刻度
        List<AxisValue> axisXValues = new ArrayList<>();
        // The day button decides both the x label part and the axis name. Week, month and year
        // show dates, and day shows times.
        boolean isDay = rg_condition.getCheckedRadioButtonId() == R.id.ck_day ? true : false;
        for (int i = 0; i < xLables.length; i++) {
            // Each measure time is split on spaces. The day view shows the part after the first
            // space, and the other views show the part before it, so day-view entries must contain
            // a space. For example, "d t" shows t in the day view and d otherwise.
            String lable[] = xLables[i].split(" ");
            axisXValues.add(new AxisValue(i).setLabel(isDay ? lable[1] : lable[0]));
        }

        List<AxisValue> axisYValues = new ArrayList<>();
        // The y labels are the fixed integers 0 to 99, matching the 0 to 100 viewport whatever the
        // data is.
        for (int i = 0; i < 100; i++) {
            axisYValues.add(new AxisValue(i).setLabel(i + ""));
        }

        // Values that share the same x index would fall on the same label slot, because x is just
        // the list position.
        Line line = new Line(values);
        line.setColor(ChartUtils.COLOR_GREEN).setCubic(true);//设置折线为贝塞尔曲线

        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状(圆形，方形，菱形)
        line.setCubic(true);//曲线是否平滑，即是曲线还是折线
        line.setHasLabels(true);//是否显示每个坐标点的数据
        line.setHasLabelsOnlyForSelected(false);//数据不只在选中时显示
        line.setHasLines(true);//是否用线显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有线
        lines.add(line);
        //x,y轴
        lineData = new LineChartData(lines);
        final Axis axisX = new Axis(axisXValues);
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);//是否显示分割线
        axisX.setName(isDay ? "测量时间" : "测量日期");
        axisX.setMaxLabelChars(8);//设置最大字数
        lineData.setAxisXBottom(axisX.setHasLines(true)); //x轴横坐标显示
        Axis axisY = new Axis(axisYValues);
        axisY.setHasLines(true);//y轴带有分割线
        axisY.setHasSeparationLine(true);//是否显示分割线
        axisY.setMaxLabelChars(5);//设置最大字数
        axisY.setName("血脂(mmol/L)");
        lineData.setAxisYLeft(axisY);
        // Setting new data replaces any line drawn earlier, so the chart never holds more than one
        // line.
        lineChartView.setLineChartData(lineData);
        // The maximum viewport reaches the last point and the highest value, so readings past the
        // seventh or above the fixed top can be scrolled to; the window opens on the first seven.
        LineChartUtils.fitMaximumViewport(lineChartView, lines, 100);
        //开启动画
        lineChartView.startDataAnimation();
    }


}
