/*
 * Shows the ECG detail screen: it inflates the layout and binds views, then sets the title. The
 * right title button becomes a date picker, and the chosen date replaces the title text. The chart
 * button opens the ECG line chart screen.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.landetec.hxlife.R;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.LogUtils;

import java.util.Calendar;

public class HealthEcgActivity extends BaseActivity {
    Calendar calendar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_ecg);
        ButterKnife.bind(this);
        // initTitleViews runs before initViews, which writes to tv_title_title and tv_title_right.
        initTitleViews();
        initViews();
    }

    private void initViews() {
        // Captured once at creation and never moved by the picker, so the dialog always preselects
        // the day the screen opened.
        calendar = Calendar.getInstance();
        tv_title_title.setText("心电图详细数据");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setBackgroundResource(R.mipmap.time_icon_normal);
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
        //设置时间控件属性
        CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                    @Override
                    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                        LogUtils.eLog(year+"-"+monthOfYear+"-"+dayOfMonth+"-");
                        // monthOfYear is zero-based, so 1 is added for display: monthOfYear 0 and
                        // day 7 give year-1-7, with no zero padding. The log line above prints the
                        // raw month instead.
                        tv_title_title.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                    }
                })
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                .setDateRange(null,null)
                .setDoneText("确定")
                .setCancelText("取消")
                .setThemeLight();
        cdp.show(getSupportFragmentManager(), null);

            }
        });
    }
    @OnClick(R.id.btn_line_chart)
    void linechartClick(){
        toActivity(HealthEcgLineChartActivity.class,false);
    }
}
