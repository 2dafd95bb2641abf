/*
 * Shows a user's blood sugar readings as a line chart for a chosen day, week, month or year, using
 * the phone number passed in the launching intent. The selected date lives in cDay, cMonth and
 * cYear; the date picker and the radio group rewrite tv_date from them, and the picker and the
 * arrows then query the checked period. Each period method sends a
 * JSON body to its endpoint, copies a "200" result into resultEntities and redraws through
 * initData and initLineCharView. Any other code clears the chart and shows that code as a toast.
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
import com.landetec.hxlife.entities.BloodSugarResponse;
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

public class HealthBloodSugareLineChartActivity extends BaseActivity {
  
  @Bind(R.id.tv_date) TextView tv_date;
  @Bind(R.id.graph)
  GraphView graph;
  @Bind(R.id.iv_left)
  ImageView iv_left;
  @Bind(R.id.iv_right)
  ImageView iv_right;
  /**
   * Assigned only in initViews, so the date picker always opens on the day the screen was created,
   * whatever was picked later.
   */
  Calendar calendar;
  @Bind(R.id.tv_line_title)
  TextView tv_line_title;
  @Bind(R.id.rg_condition)
  RadioGroup rg_condition;
  
  @Bind(R.id.lineChartView)
  LineChartView lineChartView;
  /**
   * Replaced with a new LineChartData on every redraw.
   */
  private LineChartData lineData;
  
  /**
   * The selected date, with cMonth zero-based; the picker writes these and the radio listener
   * reads them to build the request text.
   */
  int cDay, cMonth, cYear;
  /** The period listener; the picker and the arrows call it to query the checked period. */
  RadioGroup.OnCheckedChangeListener onPeriod;
  
  /**
   * Holds the last successful result; cleared and refilled only on a "200" response.
   */
  List<BloodSugarResponse.ResultEntity> resultEntities = new ArrayList<>();
  
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_health_temperature_line_chart);
    ButterKnife.bind(this);
    // Inherited field; it is put into the body of every request below.
    phone = getIntent().getStringExtra("phone");
    initTitleViews();
    initViews();
  }
  
  private void initViews() {
    calendar = Calendar.getInstance();
    calendar = Calendar.getInstance();
    cDay = calendar.get(Calendar.DAY_OF_MONTH);
    //0-11
    cMonth = calendar.get(Calendar.MONTH);
    
    cYear = calendar.get(Calendar.YEAR);
    
    // Pads month and day to two digits: cMonth 8 gives "09", cMonth 9 gives "10", so tv_date reads
    // yyyy-MM-dd.
    tv_date.setText(cYear + "-" + (((cMonth + 1) > 9) ? (cMonth + 1) : "0" + (cMonth + 1)) + "-" + ((cDay > 9) ? cDay : "0" + cDay));
    
    tv_title_title.setText("血糖曲线图");
    tv_line_title.setText(tv_title_title.getText().toString());
    tv_date.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        CalendarDatePickerDialogFragment cdp =
            new CalendarDatePickerDialogFragment().setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
              // Stores the picked date, shows it in yyyy-MM-dd form and queries the checked period.
              @Override public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                LogUtils.eLog(year + "-" + monthOfYear + "-" + dayOfMonth + "-");
                cDay = dayOfMonth;
                cMonth = monthOfYear;
                cYear = year;
                tv_date.setText(year + "-" + (((monthOfYear + 1) > 9) ? monthOfYear + 1 : "0" + (monthOfYear + 1)) + "-" + ((dayOfMonth > 9) ? dayOfMonth : "0" + dayOfMonth));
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
    
    // Loads the current day's readings once at start-up, before any radio button has been checked.
    queryByDay(tv_date.getText().toString());
    
    // Every branch rebuilds tv_date from cYear, cMonth and cDay, so that text is always in the
    // form the matching request expects: yyyy for year, yyyy-MM for month, yyyy-MM-dd for week and
    // day. The picker and the arrows call it too, and with none checked yet it loads the day.
    rg_condition.setOnCheckedChangeListener(onPeriod = new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.ck_year) {
          
          tv_date.setText("" + cYear);
          queryByYear(tv_date.getText().toString());
          
        }
        if (checkedId == R.id.ck_month) {
          tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : "0" + (cMonth + 1)));
          queryByMonth(tv_date.getText().toString());
        }
        if (checkedId == R.id.ck_week) {
          tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : "0" + (cMonth + 1)) + "-" + ((cDay > 9) ? cDay : "0" + cDay));
          queryByWeek(tv_date.getText().toString());
        }
        if (checkedId == R.id.ck_day || checkedId == View.NO_ID) {
          tv_date.setText(cYear + "-" + ((cMonth + 1) > 9 ? (cMonth + 1) : "0" + (cMonth + 1)) + "-" + ((cDay > 9) ? cDay : "0" + cDay));
          queryByDay(tv_date.getText().toString());
        }
        
      }
    });
    
    //line
    lineChartView.setViewportCalculationEnabled(false);
    
    // Viewport(left, top, right, bottom): x from 0 to 6 and y from 0 to 180. Automatic calculation
    // is off, so data does not resize this window.
    Viewport v = new Viewport(0, 180, 6, 0);
    // initLineCharView widens the maximum to the data, so later or higher points can be scrolled
    // to.
    lineChartView.setMaximumViewport(v);
    lineChartView.setCurrentViewport(v);
    
    lineChartView.setValueSelectionEnabled(true);
    lineChartView.setInteractive(true);
    lineChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
    lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
    
  }
  
  /**
   * Turns resultEntities into chart points in list order. When the list is empty it draws the
   * empty chart.
   */
  private void initData() {
    if (resultEntities.size() > 0) {
      String[] xLables = new String[resultEntities.size()];
      List<PointValue> values = new ArrayList<>();
      LogUtils.eLog("xLables length:" + xLables.length);
      
      for (int i = 0; i < xLables.length; i++) {
        BloodSugarResponse.ResultEntity entity = resultEntities.get(i);
        // The x value is the list index, not a time, so points are evenly spaced and line up with
        // the label at the same index.
        values.add(new PointValue(i, (float) entity.getBloodSugar()));
        xLables[i] = entity.getMeasureTime();
        LogUtils.eLog("xLables:" + xLables[i]);
      }
      initLineCharView(xLables, values);
    } else {
      initEmptyData();
    }
  }
  
  /**
   * Redraws with no points or x labels. Y labels and axis names still appear.
   */
  private void initEmptyData() {
    String[] xLables = new String[0];
    List<PointValue> values = new ArrayList<>();
    initLineCharView(xLables, values);
  }
  
  /**
   * Moves the stored date back one day; Calendar.add borrows across months and years, so the first
   * of a month becomes the last day of the month before. cYear, cMonth and cDay take the new date
   * and the checked period is queried with it.
   */
  @OnClick(R.id.iv_left) void leftClick() {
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
   * Moves the stored date forward one day, the mirror of leftClick.
   */
  @OnClick(R.id.iv_right) void rightClick() {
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
   * Asks for one year's readings. The year is the "yyyy" text from tv_date, sent as currentYear.
   */
  private void queryByYear(String year) {
    Map<String, Object> map = new HashMap<>();
    map.put("phone", phone);
    map.put("currentYear", year);
    JSONObject jsonObject = new JSONObject(map);
    final String jsonParam = jsonObject.toJSONString();
    LogUtils.eLog("jsonParam:" + jsonParam);
    RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BLOOD_SUGAR_BY_YEAR_URL, new RequestUtils.OnCallbackListener() {
      @Override public void onSuccess(Object o) {
        LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
        BloodSugarResponse response = JsonUtils.parseBean(o.toString(), BloodSugarResponse.class);
        // Only "200" counts as success; any other code clears the chart and shows the raw code as
        // a toast.
        if (response.getCode().equals("200")) {
          resultEntities.clear();
          resultEntities.addAll(response.getResult());
          initData();
        } else {
          initEmptyData();
          ToastUtil.getInstance(mActivity).showToast(response.getCode());
        }
      }
      
      // Empty handler: on failure or no network, the chart and resultEntities stay as they were.
      @Override public void onFailed(Object o) {
      
      }
      
      @Override public void onNotNetwork() {
      
      }
    });
  }
  
  /**
   * Asks for one day's readings, with the yyyy-MM-dd text sent as currentDay.
   */
  private void queryByDay(String condition) {
    Map<String, Object> map = new HashMap<>();
    map.put("phone", phone);
    map.put("currentDay", condition);
    JSONObject jsonObject = new JSONObject(map);
    final String jsonParam = jsonObject.toJSONString();
    LogUtils.eLog("jsonParam:" + jsonParam);
    RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BLOOD_SUGAR_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
      @Override public void onSuccess(Object o) {
        LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_DAY_URL:" + o.toString());
        BloodSugarResponse response = JsonUtils.parseBean(o.toString(), BloodSugarResponse.class);
        if (response.getCode().equals("200")) {
          resultEntities.clear();
          resultEntities.addAll(response.getResult());
          initData();
        } else {
          initEmptyData();
          ToastUtil.getInstance(mActivity).showToast(response.getCode());
        }
      }
      
      @Override public void onFailed(Object o) {
      
      }
      
      @Override public void onNotNetwork() {
      
      }
    });
  }
  
  /**
   * Asks for a seven-day span that starts on the given yyyy-MM-dd date and ends six days later.
   */
  private void queryByWeek(String conditon) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String statTime = conditon;
    LogUtils.eLog("statTime:" + statTime);
    Date date = sdf.parse(statTime, new ParsePosition(0));
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // Adding 6 days gives an inclusive seven-day span: a start on day 28 of a 30-day month ends on
    // day 4 of the next month.
    calendar.add(Calendar.DAY_OF_MONTH, 6);
    Date date1 = calendar.getTime();
    String endTime = sdf.format(date1);
    LogUtils.eLog("endTime:" + endTime);
    
    Map<String, Object> map = new HashMap<>();
    map.put("phone", phone);
    map.put("startTime", statTime);
    map.put("endTime", endTime);
    JSONObject jsonObject = new JSONObject(map);
    final String jsonParam = jsonObject.toJSONString();
    LogUtils.eLog("jsonParam:" + jsonParam);
    RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BLOOD_SUGAR_BY_WEEK_URL, new RequestUtils.OnCallbackListener() {
      @Override public void onSuccess(Object o) {
        LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_WEEK_URL:" + o.toString());
        BloodSugarResponse response = JsonUtils.parseBean(o.toString(), BloodSugarResponse.class);
        if (response.getCode().equals("200")) {
          resultEntities.clear();
          resultEntities.addAll(response.getResult());
          initData();
        } else {
          initEmptyData();
          ToastUtil.getInstance(mActivity).showToast(response.getCode());
        }
      }
      
      @Override public void onFailed(Object o) {
      
      }
      
      @Override public void onNotNetwork() {
      
      }
    });
  }
  
  /**
   * Asks for one month's readings, with the "yyyy-MM" text sent as currentMonth.
   */
  private void queryByMonth(String condition) {
    Map<String, Object> map = new HashMap<>();
    map.put("phone", phone);
    map.put("currentMonth", condition);
    JSONObject jsonObject = new JSONObject(map);
    final String jsonParam = jsonObject.toJSONString();
    LogUtils.eLog("jsonParam:" + jsonParam);
    RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BLOOD_SUGAR_BY_MONTH_URL, new RequestUtils.OnCallbackListener() {
      @Override public void onSuccess(Object o) {
        LogUtils.eLog("HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL:" + o.toString());
        BloodSugarResponse response = JsonUtils.parseBean(o.toString(), BloodSugarResponse.class);
        if (response.getCode().equals("200")) {
          resultEntities.clear();
          resultEntities.addAll(response.getResult());
          initData();
        } else {
          initEmptyData();
          ToastUtil.getInstance(mActivity).showToast(response.getCode());
        }
      }
      
      @Override public void onFailed(Object o) {
      
      }
      
      @Override public void onNotNetwork() {
      
      }
    });
  }
  
  /**
   * Builds the whole chart: one green cubic line through values, x labels taken from xLables at
   * matching indices, and a fixed y axis labelled 0 to 299.
   */
  private void initLineCharView(String[] xLables, List<PointValue> values) {
    List<AxisValue> axisXValues = new ArrayList<AxisValue>();
    boolean isDay;
    // Reads the radio group at draw time, so the label form follows the button checked when the
    // response arrives.
    if (rg_condition.getCheckedRadioButtonId() == R.id.ck_day) {
      isDay = true;
    } else {
      isDay = false;
    }
    for (int i = 0; i < xLables.length; i++) {
      // Each label must hold a space when the day button is checked, because lable[1] is read
      // then. For "A B", the day view shows "B" and the other views show "A".
      String[] lable = xLables[i].split(" ");
      axisXValues.add(new AxisValue(i).setLabel(isDay ? lable[1] : lable[0]));
    }
    List<AxisValue> axisYValues = new ArrayList<AxisValue>();
    // Y labels run from 0 to 299, beyond the 180 top of the fixed viewport, so some labels show
    // only after scrolling within the maximum viewport.
    for (int i = 0; i < 300; i++) {
      axisYValues.add(new AxisValue(i).setLabel(i + ""));
    }
    //line
    Line line = new Line(values);
    line.setColor(ChartUtils.COLOR_GREEN).setCubic(true);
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
    axisX.setMaxLabelChars(8);
    lineData.setAxisXBottom(axisX.setHasLines(true));
    
    Axis axisY = new Axis(axisYValues);
    axisY.setHasLines(true);
    axisY.setHasSeparationLine(true);
    axisY.setMaxLabelChars(5);
    axisY.setName("血糖(mmol/L)");
    
    lineData.setAxisYLeft(axisY);
    
    // Replaces whatever the chart showed before, then animates the change.
    lineChartView.setLineChartData(lineData);
    // The maximum viewport reaches the last point and the highest value, so readings past the
    // seventh or above the fixed top can be scrolled to; the window opens on the first seven.
    LineChartUtils.fitMaximumViewport(lineChartView, lines, 180);
    lineChartView.startDataAnimation();
  }
}
