/*
 * Exercises the health screens under Robolectric: the main screen's health tab, the per-measure
 * day screens, and the hellocharts line charts behind them. chart(...) renders the first line of a
 * LineChartView as "x-label=y;" pairs. period(...) clicks a period button and waits until that
 * string matches a regular expression. lovedOne(...) walks My Loved Ones → person → menu row and
 * returns the opened screen, which also makes that person the current one. Several tests rely on
 * that side effect and then start a day or chart screen directly. Dates come from daysAgo(n), so
 * expectations follow the seeded readings relative to today.
 */
package com.landetec.hxlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.landetec.hxlife.module.account.HealthBloodFatActivity;
import com.landetec.hxlife.module.account.HealthBloodFatLineChartActivity;
import com.landetec.hxlife.module.account.HealthBloodLipidActivity;
import com.landetec.hxlife.module.account.HealthBloodLipidLineChartActivity;
import com.landetec.hxlife.module.account.HealthBloodOxygenActivity;
import com.landetec.hxlife.module.account.HealthBloodOxygenLineChartActivity;
import com.landetec.hxlife.module.account.HealthBloodPressureActivity;
import com.landetec.hxlife.module.account.HealthBloodPressureLineChartActivity;
import com.landetec.hxlife.module.account.HealthBloodSugarActivity;
import com.landetec.hxlife.module.account.HealthBloodSugareLineChartActivity;
import com.landetec.hxlife.module.account.HealthBodyHeightActivity;
import com.landetec.hxlife.module.account.HealthBodyHeightLineChartActivity;
import com.landetec.hxlife.module.account.HealthBodyWeightActivity;
import com.landetec.hxlife.module.account.HealthBodyWeightLineChartActivity;
import com.landetec.hxlife.module.account.HealthEcgActivity;
import com.landetec.hxlife.module.account.HealthMeasurementActivity;
import com.landetec.hxlife.module.account.HealthMeasurementLineChartActivity;
import com.landetec.hxlife.module.account.HealthTemperatureActivity;
import com.landetec.hxlife.module.account.HealthTempertureLineChartActivity;
import com.landetec.hxlife.module.account.MyLoveActivity;
import com.landetec.hxlife.module.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class HealthJobsTest extends AppSupport {

    /** The health tab of a freshly started MainActivity. */
    private static MainActivity healthTab() {
        MainActivity main = start(MainActivity.class);
        // Switches tabs with a click and returns at once; callers wait for the data they need.
        main.findViewById(R.id.rb_main_health).performClick();
        return main;
    }

    /** 我的关爱 → the loved one at the position → the row of their menu: the screen it opens. */
    private static Activity lovedOne(int person, int row) throws Exception {
        MyLoveActivity love = start(MyLoveActivity.class);
        final ListView people = (ListView) love.findViewById(R.id.recharge_history_mlv);
        // Waits for both people to load, since a click on an empty adapter would select nobody.
        waitFor(() -> people.getAdapter().getCount() == 2);
        // No row view is passed; the position doubles as the id.
        people.performItemClick(null, person, person);
        Activity info = next(love);
        ((ListView) info.findViewById(R.id.recharge_history_mlv)).performItemClick(null, row, row);
        return next(info);
    }

    /** The chart's first line as "label=value;" per point. */
    private static String chart(Activity a) {
        LineChartData data = ((LineChartView) a.findViewById(R.id.lineChartView)).getLineChartData();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.getLines().get(0).getValues().size(); i++) {
            sb.append(data.getAxisXBottom().getValues().get(i).getLabelAsChars())
                    .append('=').append(data.getLines().get(0).getValues().get(i).getY()).append(';');
        }
        return sb.toString();
    }

    /** Checks a period button and waits until the chart's points match. */
    private static void period(Activity chart, int button, String points) throws Exception {
        chart.findViewById(button).performClick();
        // Lets the click's queued work run before the chart is checked.
        settle();
        // matches needs the whole string to fit, so the pattern must cover every point.
        waitFor(() -> chart(chart).matches(points));
    }

    @Test
    public void healthTabShowsOwnTemperatureAndEachTileOpensItsMeasure() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = healthTab();
        waitFor(() -> text(main, R.id.tv_temperature).equals("36.7"));
        assertEquals("张明", text(main, R.id.tv_name));
        // Tiles and expected screens are index-aligned; both arrays have nine entries.
        int[] tiles = {R.id.view_health_temperature, R.id.view_health_blood_pressure, R.id.view_health_blood_oyxgen,
                R.id.view_blood_surgar, R.id.view_blood_lipid, R.id.view_blood_fat, R.id.view_health_weight,
                R.id.view_health_height, R.id.view_health_measure};
        Class<?>[] screens = {HealthTemperatureActivity.class, HealthBloodPressureActivity.class, HealthBloodOxygenActivity.class,
                HealthBloodSugarActivity.class, HealthBloodLipidActivity.class, HealthBloodFatActivity.class,
                HealthBodyWeightActivity.class, HealthBodyHeightActivity.class, HealthMeasurementActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Intent opened = nextStarted(main);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // The default of true makes the check fail if the extra is missing, so each tile must
            // pass isFromAttention=false explicitly.
            assertFalse(opened.getBooleanExtra("isFromAttention", true));
        }
    }

    @Test
    public void temperatureDayShowsTheReadingOfThePickedDay() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = healthTab();
        main.findViewById(R.id.view_health_temperature).performClick();
        HealthTemperatureActivity day = (HealthTemperatureActivity) next(main);
        // Today's reading is loaded first; only the date prefix is checked because the time of day
        // varies.
        waitFor(() -> text(day, R.id.tv_test_date).startsWith("测试时间：" + daysAgo(0)));
        assertEquals("张明", text(day, R.id.tv_name));
        assertEquals("您现在是体温正常，请保持关注该项指标，并遵循医嘱复查", text(day, R.id.tv_test_result));
        pickDate(day, R.id.tv_title_right, daysAgo(1));
        // Picking yesterday must load that day's reading, with its time, and put the date in the
        // title.
        waitFor(() -> text(day, R.id.tv_test_date).equals("测试时间：" + daysAgo(1) + " 07:45:00"));
        assertEquals(daysAgo(1), text(day, R.id.tv_title_title));
    }

    @Test
    public void sugarChartDrawsDayWeekMonthAndYear() throws Exception {
        loginAs("13800000001", "123456");
        Activity sugar = lovedOne(0, 7);
        sugar.findViewById(R.id.btn_line_chart).performClick();
        Activity chart = next(sugar);
        String today = daysAgo(0);
        // 打开时查今天（血糖 5.2，不是血脂 4.0），标日期；点“日”后标测量时刻
        waitFor(() -> chart(chart).equals(today + "=5.2;"));
        period(chart, R.id.ck_day, "\\d\\d:\\d\\d:\\d\\d=5.2;");
        // today.substring(0, 5) is "yyyy-", so any earlier points must fall in the same year, and
        // the last point must be today's.
        period(chart, R.id.ck_year, "(" + today.substring(0, 5) + "\\d\\d-\\d\\d=\\d\\.\\d;)*" + today + "=\\d\\.\\d;");
        // The date field then shows just the year in year view and "yyyy-MM" in month view.
        assertEquals(today.substring(0, 4), text(chart, R.id.tv_date));
        period(chart, R.id.ck_month, "(" + today.substring(0, 8) + "\\d\\d=\\d\\.\\d;)*" + today + "=\\d\\.\\d;");
        assertEquals(today.substring(0, 7), text(chart, R.id.tv_date));
        pickDate((FragmentActivity) chart, R.id.tv_date, daysAgo(3));
        // After picking the date three days back, week view must draw those four days in order
        // with their seeded values.
        period(chart, R.id.ck_week, daysAgo(3) + "=6.8;" + daysAgo(2) + "=4.8;" + daysAgo(1) + "=4.7;" + today + "=5.2;");

        // 血氧曲线用上一屏传来的手机号
        Activity oxygen = lovedOne(0, 5);
        oxygen.findViewById(R.id.btn_line_chart).performClick();
        Activity boChart = next(oxygen);
        // The oxygen chart opens on today's reading of the same person.
        waitFor(() -> chart(boChart).equals(today + "=98.0;"));
    }

    @Test
    public void ecgScreenPicksADayAndOpensTheFollowedPersonsEcgChart() throws Exception {
        loginAs("13800000001", "123456");
        // Only selects the second person as current; the returned screen is not used.
        lovedOne(1, 3);
        HealthEcgActivity ecg = start(HealthEcgActivity.class);
        pickDate(ecg, R.id.tv_title_right, "2017-03-05");
        // The title shows the picked date without zero padding.
        assertEquals("2017-3-5", text(ecg, R.id.tv_title_title));
        ecg.findViewById(R.id.btn_line_chart).performClick();
        Activity chart = next(ecg);
        // The chart opens on today's reading even though another day was picked on the ECG screen.
        waitFor(() -> chart(chart).equals(daysAgo(0) + "=72.0;"));
        assertEquals("心电图曲线图", text(chart, R.id.tv_title_title));
    }

    @Test
    public void temperatureClassesEmptyDaysAndNobodyFollowed() throws Exception {
        loginAs("13900000003", "123456");
        MainActivity main = healthTab();
        // For an account that follows nobody, the name field shows the add-a-person prompt.
        waitFor(() -> text(main, R.id.tv_name).equals("请先添加关注对象"));

        loginAs("13800000001", "123456");
        // Row 3 of the second person's menu is the temperature day screen.
        HealthTemperatureActivity day = (HealthTemperatureActivity) lovedOne(1, 3);
        waitFor(() -> text(day, R.id.tv_test_date).startsWith("测试时间：" + daysAgo(0)));
        assertEquals("李秀兰", text(day, R.id.tv_name));
        assertEquals("您现在是体温正常，请保持关注该项指标，并遵循医嘱复查", text(day, R.id.tv_test_result));
        pickDate(day, R.id.tv_title_right, daysAgo(15));
        // Readings seeded 15 and 12 days back fall in the low and high classes.
        waitFor(() -> text(day, R.id.tv_test_result).equals("您现在是体温偏低，请保持关注该项指标，并遵循医嘱复查"));
        pickDate(day, R.id.tv_title_right, daysAgo(12));
        waitFor(() -> text(day, R.id.tv_test_result).equals("您现在是体温偏高，请保持关注该项指标，并遵循医嘱复查"));
        assertEquals("测试时间：" + daysAgo(12) + " 20:00:00", text(day, R.id.tv_test_date));
        // 没有读数的一天：界面回到“暂无数据”，不留上一次的读数
        pickDate(day, R.id.tv_title_right, "2020-01-01");
        // "--" and the no-data text must replace the previous reading rather than leave it on
        // screen.
        waitFor(() -> text(day, R.id.tv_test_date).equals("测试时间：--"));
        assertEquals("暂无数据", text(day, R.id.tv_test_result));

        // 曲线图：查不到数据时清空原来的曲线
        day.findViewById(R.id.btn_line_chart).performClick();
        FragmentActivity chart = (FragmentActivity) next(day);
        waitFor(() -> chart(chart).equals(daysAgo(0) + "=36.2;"));
        pickDate(chart, R.id.tv_date, "2020-01-01");
        chart.findViewById(R.id.ck_year).performClick();
        settle();
        assertEquals("2020", text(chart, R.id.tv_date));
        assertEquals("", chart(chart));
    }

    @Test
    public void everyDayScreenShowsNoDataForADayWithoutReadings() throws Exception {
        loginAs("13800000001", "123456");
        // Sets the second person as current so the directly started day screens query them.
        lovedOne(1, 3);
        for (Class<? extends FragmentActivity> cls : Arrays.asList(HealthTemperatureActivity.class,
                HealthBloodPressureActivity.class, HealthBloodOxygenActivity.class, HealthBloodLipidActivity.class,
                HealthBloodSugarActivity.class, HealthBloodFatActivity.class, HealthBodyWeightActivity.class,
                HealthBodyHeightActivity.class, HealthMeasurementActivity.class)) {
            FragmentActivity day = start(cls);
            waitFor(() -> text(day, R.id.tv_test_date).startsWith("测试时间：" + daysAgo(0)));
            pickDate(day, R.id.tv_title_right, "2020-01-01");
            waitFor(() -> text(day, R.id.tv_test_date).equals("测试时间：--"));
            // The class name is the failure message, so a failing screen is named.
            assertTrue(cls.getSimpleName(), screen(day).contains("暂无数据"));
        }
    }

    @Test
    public void everyChartQueriesPickedAndSteppedDatesClearsEmptyOnesAndReachesEveryPoint() throws Exception {
        loginAs("13800000001", "123456");
        for (Class<? extends FragmentActivity> cls : Arrays.asList(HealthTempertureLineChartActivity.class,
                HealthBloodPressureLineChartActivity.class, HealthBloodOxygenLineChartActivity.class,
                HealthBloodLipidLineChartActivity.class, HealthBloodSugareLineChartActivity.class,
                HealthBloodFatLineChartActivity.class, HealthBodyWeightLineChartActivity.class,
                HealthBodyHeightLineChartActivity.class, HealthMeasurementLineChartActivity.class)) {
            // Chart screens are started directly with the followed person's mobile in the "phone"
            // extra.
            FragmentActivity chart = start(cls, intent(cls, "phone", "13900000004"));
            LineChartView view = (LineChartView) chart.findViewById(R.id.lineChartView);
            // Each chart opens on today's point.
            waitFor(() -> chart(chart).startsWith(daysAgo(0) + "="));
            // 选了日期就查（还没选周期时按日）
            pickDate(chart, R.id.tv_date, daysAgo(10));
            // Picking a date before any period queries just that day: exactly one point.
            waitFor(() -> chart(chart).matches(daysAgo(10) + "=[\\d.]+;"));
            // 一个月每天一个点，超过七个：最大视口包住每个点，能滑过去看
            period(chart, R.id.ck_month, "(\\d{4}-\\d\\d-\\d\\d=[\\d.]+;){8,}");
            Viewport max = view.getMaximumViewport();
            for (Line line : view.getLineChartData().getLines()) {
                for (PointValue p : line.getValues()) {
                    // Every point must lie inside the maximum viewport so scrolling can reach it.
                    assertTrue(cls.getSimpleName(), p.getX() <= max.right && p.getY() <= max.top);
                }
            }
            // 月、年视图按箭头：不崩溃，存下的日期跟着变并重新查询
            LineChartData month = view.getLineChartData();
            click(chart.findViewById(R.id.iv_left));
            waitFor(() -> view.getLineChartData() != month);
            // The assertions expect the stored date to move from daysAgo(10) to daysAgo(11). The
            // month label and, after switching to day view, the full date both follow it.
            assertEquals(daysAgo(11).substring(0, 7), text(chart, R.id.tv_date));
            period(chart, R.id.ck_day, "(\\d\\d:\\d\\d:\\d\\d=[\\d.]+;)+");
            assertEquals(daysAgo(11), text(chart, R.id.tv_date));
            // 没有读数的一天清空曲线；年视图里按箭头换到上一年
            pickDate(chart, R.id.tv_date, "2020-01-01");
            waitFor(() -> chart(chart).isEmpty());
            // The year of the empty day has no readings either, so the pattern is "".
            period(chart, R.id.ck_year, "");
            click(chart.findViewById(R.id.iv_left));
            // From 2020-01-01 in year view, the left arrow must show the year before.
            assertEquals("2019", text(chart, R.id.tv_date));
        }
    }
}
