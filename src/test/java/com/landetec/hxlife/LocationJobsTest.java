/*
 * Tests the location screens of a followed person under Robolectric: the polled map with fence
 * alerts and an alert list, the real-time track, and the fence settings form. Each test can
 * rewrite the backend's seed with reseed(...) and restart it, so fences, fixes and alerts can
 * change mid-test. Screens opened with open(...) keep their ActivityControllers in opened.
 * over/back use those controllers to drive the person screen's lifecycle, and closeScreens
 * destroys them after each test. poll(...) runs one tick of the screen's polling by reflection.
 * The default time zone is set to GMT+8 before each test and restored after it.
 */
package com.landetec.hxlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.ElderListResponse;
import com.landetec.hxlife.module.account.LocationEletronicRaillingActivity;
import com.landetec.hxlife.module.account.LocationPersonActivity;
import com.landetec.hxlife.module.account.LocationRealTimeActivity;
import com.landetec.hxlife.module.account.MyLoveActivity;
import com.landetec.hxlife.module.account.MyLoveInfoActivity;
import com.landetec.hxlife.module.account.adapter.AlarmWeeksAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Consumer;

import hxbackend.Backend;

/** 定位：关爱对象的位置与围栏提醒、实时轨迹、设置电子围栏 */
public class LocationJobsTest extends AppSupport {

    /**
     * Header lines expected for the first seeded person: name, phone, first contact and that
     * contact's phone.
     */
    private static final String PERSON = "张建国\n电话：13900000003\n第一联系人：张明\n电话：13800000001";
    /**
     * Compared with toast() to tell whether a leave-the-fence alert was raised.
     */
    private static final String LEFT_FENCE = "关爱对象已离开电子围栏区域\n";
    /**
     * Controllers of screens started through open(); destroyed and cleared by closeScreens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Saved in logIn and put back in restoreZone.
     */
    private TimeZone zone;

    @Before
    public void logIn() throws Exception {
        // 围栏时段按东八区的今天判断，如同在国内的手机上
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        loginAs("13800000001", "123456");
    }

    @After
    public void restoreZone() {
        // Screens go first so no polling outlives the test, then the saved zone is restored.
        closeScreens();
        TimeZone.setDefault(zone);
    }

    @Test
    public void followedPersonIsPolledOnTheMapWithFenceAlertsAndTabs() throws Exception {
        // The fence is active on all seven days, all day, so any fix outside it raises an alert.
        reseed(s -> fence(s, "0,1,2,3,4,5,6", "00:00", "23:59"));
        // Row 2 of the person's menu is the location screen.
        LocationPersonActivity a = open(LocationPersonActivity.class, menu(choose("13900000003"), 2));
        assertTrue(screen(a).contains(PERSON));
        AMap map = map(a);
        // One polyline is the fence outline; two alerts are the seeded ones for this person.
        waitFor(() -> map.getPolylines().size() == 1 && alerts(a).getCount() == 2);
        // The first marker is the latest fix.
        assertEquals(new LatLng(30.27415, 120.15515), map.getMarkers().get(0).getPosition());
        assertEquals(5, map.getPolylines().get(0).getPoints().size());
        assertEquals(30.276, map.getPolylines().get(0).getPoints().get(0).latitude, 1e-5);

        // 走出了围栏：下一拍轮询标出新位置，提醒存到服务器，列表重新读出
        reseed(s -> {
            fence(s, "0,1,2,3,4,5,6", "00:00", "23:59");
            // Moves the latest fix outside the fence.
            s.getJSONArray("gps").getJSONObject(0).fluentPut("latitude", "30.28050").put("longitude", "120.14540");
        });
        poll(a);
        waitFor(() -> alerts(a).getCount() == 3);
        // The new position is added as a second marker.
        assertEquals(new LatLng(30.2805, 120.1454), map.getMarkers().get(1).getPosition());
        assertEquals(LEFT_FENCE, toast());

        click(a.findViewById(R.id.btn_info));
        // The info and map buttons toggle which of the two panes is shown.
        assertTrue(a.findViewById(R.id.mlv_info).isShown());
        assertFalse(a.findViewById(R.id.map).isShown());
        click(a.findViewById(R.id.btn_map));
        assertTrue(a.findViewById(R.id.map).isShown());
        assertFalse(a.findViewById(R.id.mlv_info).isShown());
    }

    @Test
    public void alertListPagesWithMoreAndNoMoreFooters() throws Exception {
        // Ten extra alerts for the same pair, on top of the seeded ones, make the list span two
        // pages.
        Consumer<JSONObject> tenMore = s -> {
            for (int i = 0; i < 10; i++) {
                s.getJSONArray("alerts").add(JSON.parseObject("{'userId':1,'toUserId':3,'alertInfo':'提醒" + i + "','daysAgo':3}"));
            }
            fence(s, "0,1,2,3,4,5,6", "00:00", "23:59");
        };
        reseed(tenMore);
        LocationPersonActivity a = open(LocationPersonActivity.class, menu(choose("13900000003"), 2));
        click(a.findViewById(R.id.btn_info));
        waitFor(() -> alerts(a).getCount() == 10 && map(a).getPolylines().size() == 1);
        // onCreate asks for page 1 twice: the second reply must land before paging on
        settle();
        // getItemCount includes the loading footer, so ten rows plus one.
        assertEquals(11, alerts(a).getItemCount());
        // 滑到底：「正在加载…」一露面就取第 2 页，最后一页后是「没有更多了」
        RecyclerView list = find(a.findViewById(R.id.mlv_info), RecyclerView.class);
        list.scrollToPosition(10);
        // The second page brings the total to twelve alerts.
        waitFor(() -> alerts(a).getCount() == 12);
        list.scrollToPosition(12);
        waitFor(() -> texts(list).endsWith("没有更多了\n"));

        // 翻过第 2 页、回到列表顶上时走出了围栏：提醒存下后列表从第 1 页重读，新提醒在前，没有重复
        list.scrollToPosition(0);
        // The same ten extra alerts, plus a fix outside the fence, so this poll raises and stores
        // a new alert.
        reseed(tenMore.andThen(s -> s.getJSONArray("gps").getJSONObject(0).fluentPut("latitude", "30.28050").put("longitude", "120.14540")));
        poll(a);
        // Waits for the list to change from twelve, then lets the rest of the reload land.
        waitFor(() -> alerts(a).getCount() != 12);
        settle();
        // Only page 1 is shown again: ten rows, with no rows kept from page 2.
        assertEquals(10, alerts(a).getCount());
        assertEquals("关爱对象已离开电子围栏范围，请注意", ((ElderListResponse.ResultEntity.RecordsEntity) alerts(a).getItem(2)).getAlertInfo());
    }

    @Test
    public void realTimeShowsPersonFenceTrackAndOwnLocation() throws Exception {
        LocationPersonActivity person = open(LocationPersonActivity.class, menu(choose("13900000003"), 2));
        // Opens the real-time screen while the person screen is stopped.
        LocationRealTimeActivity a = over(person, R.id.tv_title_right, LocationRealTimeActivity.class);
        assertTrue(screen(a).contains(PERSON));
        AMap map = map(a);
        // 10 个定位点：最新和最早各一个标记，一条轨迹依次连起全部定位点；再加围栏外框
        waitFor(() -> map.getMarkers().size() == 2 && map.getPolylines().size() == 2);
        // Latest fix first, earliest second.
        assertEquals(new LatLng(30.27415, 120.15515), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(30.27988, 120.14652), map.getMarkers().get(1).getPosition());
        List<LatLng> fixes = new ArrayList<>();
        // The trail is fetched from the backend directly so the track can be compared point by
        // point, in order.
        for (Object o : JSON.parseObject(post(HttpApi.ELDER_SELECT_USER_ENCLOSURE_TRAIL_URL, "{\"userId\":\"3\"}")).getJSONArray("result")) {
            fixes.add(new LatLng(((JSONObject) o).getDoubleValue("latitude"), ((JSONObject) o).getDoubleValue("longitude")));
        }
        assertEquals(10, fixes.size());
        // The track is the polyline of width 30; the fence outline is the one with 5 points.
        assertTrue(map.getPolylines().stream().anyMatch(p -> p.getPoints().equals(fixes) && p.getWidth() == 30));
        assertTrue(map.getPolylines().stream().anyMatch(p -> p.getPoints().size() == 5));
        // The device's own location is compared to six decimal places.
        assertEquals(30.2719, map.getMyLocation().getLatitude(), 1e-6);
        assertEquals(120.1642, map.getMyLocation().getLongitude(), 1e-6);
        ImageView logo = (ImageView) a.findViewById(R.id.iv_user_logo);
        // 头像是服务器上 16:9 的图（缩小解码），不再是方形的默认头像
        waitFor(() -> logo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() * 9 == ((BitmapDrawable) logo.getDrawable()).getBitmap().getHeight() * 16);
    }

    @Test
    public void fenceIsSetFromAPlaceSearchAndReadBack() throws Exception {
        // This person has no fence yet.
        LocationPersonActivity person = open(LocationPersonActivity.class, menu(choose("13900000004"), 2));
        LocationEletronicRaillingActivity a = over(person, R.id.btn_setting, LocationEletronicRaillingActivity.class);
        AMap map = map(a);
        // 还没有围栏：显示最新定位点
        waitFor(() -> map.getMarkers().size() == 1);
        assertEquals(new LatLng(30.27402, 120.1553), map.getMarkers().get(0).getPosition());

        AutoCompleteTextView search = (AutoCompleteTextView) a.findViewById(R.id.keyWord);
        search.setText("武林");
        waitFor(() -> search.getAdapter() != null && search.getAdapter().getCount() == 2);
        assertEquals("武林路步行街", search.getAdapter().getItem(1));
        // 接着打「路」：下拉框当即按字筛掉「武林广场」，新一轮提示回来前就点了剩下的「武林路步行街」
        ArrayAdapter<?> tips = (ArrayAdapter<?>) search.getAdapter();
        // Filters the current tips directly, which is what typing the next character does to the
        // dropdown.
        tips.getFilter().filter("武林路");
        waitFor(() -> tips.getCount() == 1);
        search.showDropDown();
        // Runs the main looper so the popup's list is populated before its item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        // Choosing the tip moves the camera to that place.
        assertEquals(new LatLng(30.27456, 120.15879), map.getCameraTarget());

        ((EditText) a.findViewById(R.id.ed_enclosure_name)).setText("步行街");
        pickTime(a, R.id.ed_start_time, 7, 30);
        pickTime(a, R.id.ed_end_time, 21, 5);
        // Positions 0, 2 and 4 are Monday, Wednesday and Friday, since the week here starts at
        // Monday = 0.
        day(a, 0);
        day(a, 2);
        day(a, 4);
        MapView view = (MapView) a.findViewById(R.id.map);
        // Two fingers at opposite corners of a 200-pixel square centred on the map.
        twoFingers(view, view.getWidth() / 2 - 100, view.getHeight() / 2 - 100, view.getWidth() / 2 + 100, view.getHeight() / 2 + 100);
        // Captured before saving, to compare with what is read back.
        List<LatLng> drawn = map.getPolylines().get(0).getPoints();
        click(a.findViewById(R.id.tv_title_right));
        waitFor(a::isFinishing);
        assertEquals("电子围栏添加成功\n", toast());

        // 再进设置页：读回名称、时段、星期和围栏
        LocationEletronicRaillingActivity again = start(LocationEletronicRaillingActivity.class);
        waitFor(() -> map(again).getPolylines().size() == 1);
        assertEquals("步行街\n07:30\n21:05\n", texts(again.findViewById(R.id.ed_enclosure_name)) + texts(again.findViewById(R.id.ed_start_time)) + texts(again.findViewById(R.id.ed_end_time)));
        // The selections must read back exactly as chosen.
        assertEquals("{0=true, 1=false, 2=true, 3=false, 4=true, 5=false, 6=false}", weeks(again).getSelectMaps().toString());
        assertSameOutline(drawn, map(again).getPolylines().get(0));
        // 回到老人定位：轮询接着走，下一拍读到新围栏
        back(person);
        // One polyline appears once the resumed polling has read the new fence.
        waitFor(() -> map(person).getPolylines().size() == 1);
        assertSameOutline(drawn, map(person).getPolylines().get(0));
    }

    @Test
    public void fenceFormRefusesMissingFieldsInTurn() throws Exception {
        LocationPersonActivity person = open(LocationPersonActivity.class, menu(choose("13900000004"), 2));
        LocationEletronicRaillingActivity a = over(person, R.id.btn_setting, LocationEletronicRaillingActivity.class);
        waitFor(() -> map(a).getMarkers().size() == 1);
        View ok = a.findViewById(R.id.tv_title_right);
        // Each click reports the first missing field, in order: name, start time, end time, fence.
        click(ok);
        assertEquals("请输入名称\n", toast());
        ((EditText) a.findViewById(R.id.ed_enclosure_name)).setText("家");
        click(ok);
        assertEquals("请选择开始时间\n", toast());
        pickTime(a, R.id.ed_start_time, 8, 0);
        click(ok);
        assertEquals("请选择结束时间\n", toast());
        pickTime(a, R.id.ed_end_time, 20, 0);
        click(ok);
        assertEquals("请用两指设置电子围栏\n", toast());
        twoFingers(a.findViewById(R.id.map), 50, 50, 250, 250);
        // 没选星期：不发送，页面不关
        click(ok);
        settle();
        assertFalse(a.isFinishing());
        assertEquals("请用两指设置电子围栏\n", toast());
    }

    @Test
    public void alertOnlyOutsideTheFenceOnItsDaysAndHours() throws Exception {
        choose("13900000003");
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK runs Sunday=1 … Saturday=7; (d+5)%7 maps Monday (2) to 0 and Sunday (1) to
        // 6. Wednesday (4) gives 9 % 7 = 2.
        String today = String.valueOf((now.get(Calendar.DAY_OF_WEEK) + 5) % 7); // 周一为 0
        StringBuilder otherDays = new StringBuilder();
        for (int d = 0; d < 7; d++) {
            // Comma list of every other day with a trailing comma, trimmed at 728; for today "2"
            // it is "0,1,3,4,5,6,".
            otherDays.append(today.equals(String.valueOf(d)) ? "" : d + ",");
        }
        // The half of the day that does not contain the current hour.
        String[] offHours = now.get(Calendar.HOUR_OF_DAY) < 12 ? new String[]{"12:00", "23:59"} : new String[]{"00:00", "11:59"};
        String[] inside = {"30.27415", "120.15515"};
        String[] outside = {"30.28050", "120.14540"};
        // Four cases: inside the fence, outside it, outside on other days, outside at other hours;
        // only the second alerts.
        assertFalse(alerted(inside, today, "00:00", "23:59"));
        assertTrue(alerted(outside, today, "00:00", "23:59"));
        assertFalse(alerted(outside, otherDays.substring(0, otherDays.length() - 1), "00:00", "23:59"));
        assertFalse(alerted(outside, today, offHours[0], offHours[1]));
        // 一周从周一算起的地区（法国）也按今天的星期报
        Locale locale = Locale.getDefault();
        // In the French locale a Calendar week starts on Monday; the alert must still follow
        // today's weekday.
        Locale.setDefault(Locale.FRANCE);
        try {
            assertTrue(alerted(outside, today, "00:00", "23:59"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    // ---- helpers ----

    /** 以这份围栏和最新定位打开老人定位，第一拍轮询读到围栏后，是否报了离开围栏 */
    private boolean alerted(String[] gps, String weeks, String start, String end) throws Exception {
        reseed(s -> {
            fence(s, weeks, start, end);
            s.getJSONArray("gps").getJSONObject(0).fluentPut("latitude", gps[0]).put("longitude", gps[1]);
        });
        // Clears toasts so only this opening's alert can count.
        ShadowToast.reset();
        // Opens without extras; the person chosen earlier through choose() is used.
        LocationPersonActivity a = open(LocationPersonActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocationPersonActivity.class));
        waitFor(() -> map(a).getPolylines().size() == 1);
        boolean alerted = LEFT_FENCE.equals(toast());
        // Closes the screen before the next case reseeds the backend.
        closeScreens();
        return alerted;
    }

    /** 我的关爱里选中此人（存为当前关爱对象），打开其菜单 */
    private MyLoveInfoActivity choose(String mobile) throws Exception {
        MyLoveActivity love = start(MyLoveActivity.class);
        ListView list = (ListView) love.findViewById(R.id.recharge_history_mlv);
        // The adapter may still be null right after start, so both conditions are checked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Assumes exactly two people: row 0 if its text holds the mobile, otherwise row 1.
        shadowOf(list).performItemClick(texts(list.getChildAt(0)).contains(mobile) ? 0 : 1);
        // The menu screen is started from the intent the click produced; it is not tracked in
        // opened.
        return start(MyLoveInfoActivity.class, nextStarted(love));
    }

    private static Intent menu(MyLoveInfoActivity info, int row) {
        shadowOf((ListView) info.findViewById(R.id.recharge_history_mlv)).performItemClick(row);
        // Returns the started intent without starting it, so callers can open it with a tracked
        // controller.
        return nextStarted(info);
    }

    /** 关掉老人定位页（onDestroy 停掉 30 秒轮询的 java.util.Timer 线程），免得它打到之后的后端 */
    private void closeScreens() {
        for (ActivityController<?> c : opened) {
            // The location screen stops its polling in onDestroy.
            c.destroy();
        }
        opened.clear();
    }

    /** 从老人定位打开上一层页面：老人定位随之 onStop，如同手机上（轮询也就停了） */
    private <T extends Activity> T over(LocationPersonActivity person, int button, Class<T> cls) {
        click(person.findViewById(button));
        for (ActivityController<?> c : opened) {
            if (c.get() == person) {
                // Pause and stop before the new screen starts, as when the platform covers an
                // activity.
                c.pause().stop();
            }
        }
        return start(cls, nextStarted(person));
    }

    /** 上一层页面关掉，回到老人定位：onRestart、onStart、onResume */
    private void back(LocationPersonActivity person) {
        for (ActivityController<?> c : opened) {
            if (c.get() == person) {
                // Restart, then resume: onRestart, onStart and onResume as on return.
                c.restart().resume();
            }
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() carries the activity through create, start and resume, so it is showing on
        // return.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** 换一份数据重启后端：定位点来自手表，应用只读不写 */
    private void reseed(Consumer<JSONObject> edit) throws Exception {
        // Reads the unedited seed each time, so edits from earlier calls do not pile up.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        edit.accept(seed);
        File file = new File("target/location-seed.json");
        Files.write(file.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The old backend is stopped first, so the new one can bind the same port from
        // HttpApi.HOST that the app calls.
        backend.stop();
        backend = Backend.start(URI.create(HttpApi.HOST).getPort(), file);
    }

    private static void fence(JSONObject seed, String weeks, String start, String end) {
        // Edits only the first fence; weekTime is a comma list of day numbers with Monday as 0.
        seed.getJSONArray("fences").getJSONObject(0).fluentPut("weekTime", weeks).fluentPut("startTime", start).put("endTime", end);
    }

    /** 轮询的一拍：Timer 线程每 30 秒调用的 requestSelectGpsInfo（Robolectric 的时钟驱动不了 java.util.Timer） */
    private static void poll(LocationPersonActivity a) throws Exception {
        Method m = LocationPersonActivity.class.getDeclaredMethod("requestSelectGpsInfo");
        m.setAccessible(true);
        // Runs one polling tick on the test thread.
        m.invoke(a);
    }

    private static AlarmWeeksAdapter weeks(Activity a) {
        return (AlarmWeeksAdapter) ((RecyclerView) a.findViewById(R.id.rv_weeks)).getAdapter();
    }

    private static void day(Activity a, int position) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_weeks);
        // Scrolls and idles the looper so the holder at that position is laid out and bound before
        // it is looked up.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_item_day));
    }

    /** 两指按下：第一指在 (x1,y1)，第二指在 (x2,y2) */
    private static void twoFingers(View v, float x1, float y1, float x2, float y2) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer ids are 0 and 1.
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x1;
        coords[0].y = y1;
        coords[1].x = x2;
        coords[1].y = y2;
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN counts one pointer, so only the first entries of props and coords are read.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // The second pointer's index, 1, is shifted into the action bits, and the count rises to
        // 2.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** 读回的围栏（按 float 精度）与画下的一致 */
    private static void assertSameOutline(List<LatLng> expected, Polyline actual) {
        assertEquals(expected.size(), actual.getPoints().size());
        for (int i = 0; i < expected.size(); i++) {
            // A tolerance of 1e-5 absorbs float rounding of the stored coordinates.
            assertEquals(expected.get(i).latitude, actual.getPoints().get(i).latitude, 1e-5);
            assertEquals(expected.get(i).longitude, actual.getPoints().get(i).longitude, 1e-5);
        }
    }

    private static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    private static RecyclerArrayAdapter<?> alerts(Activity a) {
        // The list is a RecyclerView inside the mlv_info view; find locates it there.
        return (RecyclerArrayAdapter<?>) find(a.findViewById(R.id.mlv_info), RecyclerView.class).getAdapter();
    }
}
