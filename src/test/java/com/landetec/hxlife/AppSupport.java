package com.landetec.hxlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialPickerLayout;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.LoginResponse;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import cn.pedant.SweetAlert.SweetAlertDialog;

import hxbackend.Backend;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Base of the app's tests: a fresh backend stand-in per test, and waiting on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppSupport {

    protected Backend backend;

    /** Screens opened by start(); each test's end destroys them, so no poll timer of theirs reaches the next test. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.startDefault();
    }

    @After
    public void stopBackend() throws Exception {
        for (ActivityController<?> c : started) {
            c.destroy();
        }
        started.clear();
        // Replies still on their way would reach the next test's main looper: let them land here.
        settle();
        backend.stop();
    }

    /**
     * Runs the main looper until the condition holds (replies from the backend arrive there).
     * A condition that throws because a view is still empty counts as not yet; on time-out it is rethrown.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                if (System.currentTimeMillis() >= deadline) {
                    throw e;
                }
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Waits (up to 5 s) for the app's HTTP calls in flight, then lets their replies and pending tasks run. */
    protected static void settle() throws Exception {
        Field client = OkHttpUtils.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
        for (int i = 0; i < 250 && calls.runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs in through the backend's login endpoint and saves the user as LoginActivity does. */
    protected static void loginAs(String mobile, String password) throws Exception {
        String body = post(HttpApi.LOGIN_URL, "{\"userMobile\":\"" + mobile + "\",\"userPassword\":\"" + password + "\"}");
        SharedPreferencesUtil.saveObjectToShare(RuntimeEnvironment.getApplication(), "user", "user",
                JsonUtils.parseBean(body, LoginResponse.class).getResult());
    }

    /** Sends the form field p to a backend endpoint, as the app's requests do, and returns the reply. */
    protected static String post(String url, String p) throws Exception {
        try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("p", p).build()).build()).execute()) {
            return reply.body().string();
        }
    }

    protected static Intent intent(Class<?> cls, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        started.add(controller);
        return controller.setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** A tap, then the main looper runs (ButterKnife's click debounce is lifted by a post). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every shown text of the screen, joined by newlines. */
    protected static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    protected static String toast() {
        return ShadowToast.getLatestToast() == null ? null : texts(ShadowToast.getLatestToast().getView());
    }

    protected static SweetAlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof SweetAlertDialog ? (SweetAlertDialog) d : null;
    }

    /** True while a progress dialog ("正在请求..." / "正在加载...") is on screen. */
    protected static boolean progressShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            String title = d instanceof SweetAlertDialog ? ((SweetAlertDialog) d).getTitleText() : null;
            if (d.isShowing() && title != null && title.startsWith("正在")) {
                return true;
            }
        }
        return false;
    }

    /** Takes the device off the network (NetWorkUtils then sees none), or back on. */
    protected static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Scrolls the list to its footer (which loads the next page) until its adapter holds the rows. */
    protected static void loadRows(RecyclerView rv, int rows) throws Exception {
        waitFor(() -> {
            if (((RecyclerArrayAdapter<?>) rv.getAdapter()).getCount() == rows) {
                return true;
            }
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return false;
        });
    }

    /**
     * With no network, scrolls a list of ten rows to its footer: the load-more fails and the error
     * footer shows; tapped with the network back, it loads the same page, until the list holds the rows.
     */
    protected static void failLoadMoreThenRetry(RecyclerView rv, int rows) throws Exception {
        network(false);
        rv.scrollToPosition(10);
        settle();
        assertEquals("加载失败，点击重试\n", footerNow(rv));
        network(true);
        ((ViewGroup) rv.findViewHolderForAdapterPosition(10).itemView).getChildAt(0).performClick();
        loadRows(rv, rows);
    }

    /** Lays the list out at its last row (the footer) and returns that row's texts, running nothing posted. */
    protected static String footerNow(RecyclerView rv) {
        int last = rv.getAdapter().getItemCount() - 1;
        rv.scrollToPosition(last);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return texts(rv.findViewHolderForAdapterPosition(last).itemView);
    }

    /** Every text of the latest dialog. */
    protected static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The first view of the class at or under v (e.g. the RecyclerView inside an EasyRecyclerView). */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) {
            return (V) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every shown text under a view, joined by newlines. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The activity the given one started last. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the activity opens another screen, and returns its intent. */
    protected static Intent nextOpened(Activity a) throws Exception {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return nextStarted(a);
    }

    /** Starts the screen the activity opens, which must be of the given class. */
    protected static <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
        Intent intent = nextOpened(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Starts whatever screen the activity opens. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = nextOpened(from);
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The day n days before today, as "yyyy-MM-dd". */
    protected static String daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Picks a day ("yyyy-MM-dd") in the date picker that the view opens, and presses its done button. */
    protected static void pickDate(FragmentActivity a, int trigger, String day) throws Exception {
        settle(); // lets ButterKnife's click debounce pass
        a.findViewById(trigger).performClick();
        settle();
        String[] d = day.split("-");
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarDatePickerDialogFragment && f.isAdded()) {
                ((CalendarDatePickerDialogFragment) f).onDayOfMonthSelected(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
                f.getView().findViewById(R.id.done_button).performClick();
            }
        }
        settle();
    }

    /** Sets a time in the time picker that the view opens, and presses its done button. */
    protected static void pickTime(FragmentActivity a, int trigger, int hour, int minute) {
        click(a.findViewById(trigger));
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        RadialTimePickerDialogFragment picker = (RadialTimePickerDialogFragment) fragments.get(fragments.size() - 1);
        find(picker.getView(), RadialPickerLayout.class).setTime(hour, minute);
        picker.doneClickValidateAndCallback();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
