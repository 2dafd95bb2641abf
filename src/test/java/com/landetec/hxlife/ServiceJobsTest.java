/*
 * Exercises the service flows against the test backend: service list paging and refresh, and
 * service detail with collecting, sharing and quick booking. It also covers booking validation and
 * storage, comments, My appointments, My collections, and failures when the network or the backend
 * is down. Tests log in as one of two seeded users, click views, then read screen texts or the
 * intent the last click fired, and start the next screen from it. The row and footer helpers look
 * rows up by adapter position, so a row must be scrolled to and settled before it is read. The
 * last test stops the shared backend and starts a fresh default one at its end.
 */
package com.landetec.hxlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.module.account.MyCollectActivity;
import com.landetec.hxlife.module.account.MyServiceActivity;
import com.landetec.hxlife.module.account.MyServiceDetailActivity;
import com.landetec.hxlife.module.login.LoginActivity;
import com.landetec.hxlife.module.main.MainActivity;
import com.landetec.hxlife.module.main.fragment.ServiceListFragment;
import com.landetec.hxlife.module.service.ServiceAppointmentActivity;
import com.landetec.hxlife.module.service.ServiceAppraisalActivity;
import com.landetec.hxlife.module.service.ServiceAppraisalAddActivity;
import com.landetec.hxlife.module.service.ServiceDetailActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import hxbackend.Backend;

public class ServiceJobsTest extends AppSupport {

    static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // itemView then throws NullPointerException, so callers scroll and settle first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the last row (the footer) and returns its texts. */
    static String footer(RecyclerView rv) throws Exception {
        // The footer is the last adapter item, one past the data rows; settle lets the scroll lay
        // it out before row reads it.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        return texts(row(rv, rv.getAdapter().getItemCount() - 1));
    }

    static String dialogTitle() {
        // Returns null when no dialog has shown, so polls can compare with a literal's equals
        // without a null check.
        return dialog() == null ? null : dialog().getTitleText();
    }

    @Test
    public void serviceListPagesRefreshesAndOpensDetailAndBooking() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_main_service).performClick();
        RecyclerView rv = find(main.findViewById(R.id.erv_service_list), RecyclerView.class);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(11, rv.getAdapter().getItemCount()); // 10 rows and the "more" footer
        String first = texts(row(rv, 0));
        assertTrue(first, first.contains("上门助浴") && first.contains("专业护理员上门") && first.contains("￥80/次"));
        ImageView thumb = (ImageView) row(rv, 0).findViewById(R.id.iv_service);
        // The thumbnail loads after the row shows; the poll waits until a BitmapDrawable replaces
        // whatever the view held first.
        waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable);
        // Position 10 is the footer; reaching it loads page two, giving 13 items: 12 rows and the
        // footer.
        rv.scrollToPosition(10);
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals("没有更多了\n", footer(rv));
        // Finds the ServiceListFragment among the attached fragments, so refresh can be called on
        // it directly instead of through a swipe.
        ServiceListFragment list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceListFragment) {
                list = (ServiceListFragment) f;
            }
        }
        list.onRefresh();
        // A refresh drops back to the first page: 10 rows and the footer, 11 items.
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        rv.scrollToPosition(0);
        settle();
        row(rv, 1).performClick();
        Intent next = nextStarted(main);
        assertEquals(ServiceDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is the service with id "2"; the detail screen's extra key is lower-case "id",
        // while the booking screen uses "ID".
        assertEquals("2", next.getStringExtra("id"));
        row(rv, 0).findViewById(R.id.btn_service_buy).performClick();
        next = nextStarted(main);
        // When signed out, the buy button leads to login, and the booking screen's class name goes
        // with it as returnActivity.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ServiceAppointmentActivity.class.getName(), next.getStringExtra("returnActivity"));
        loginAs("13800000001", "123456");
        row(rv, 0).findViewById(R.id.btn_service_buy).performClick();
        next = nextStarted(main);
        assertEquals(ServiceAppointmentActivity.class.getName(), next.getComponent().getClassName());
        // Once logged in, the same button goes straight to booking with the row's service id.
        assertEquals("1", next.getStringExtra("ID"));
    }

    @Test
    public void detailShowsServiceCollectsSharesAndBooks() throws Exception {
        loginAs("13800000002", "123456");
        ServiceDetailActivity d = start(ServiceDetailActivity.class, intent(ServiceDetailActivity.class, "id", "1"));
        // main_view only becomes visible once the service detail has loaded.
        waitFor(() -> d.findViewById(R.id.main_view).getVisibility() == View.VISIBLE);
        assertEquals("上门助浴", text(d, R.id.tv_service_title));
        assertTrue(text(d, R.id.tv_content).startsWith("专业护理员上门"));
        assertEquals("￥80/次", text(d, R.id.tv_price));
        ViewPager pager = (ViewPager) ((ViewGroup) d.findViewById(R.id.cb_service_viewpager)).getChildAt(0);
        // Service 1 has two banner images, so its pager holds two pages.
        assertEquals(2, pager.getAdapter().getCount());

        click(d.findViewById(R.id.tv_collection));
        // Collecting is confirmed by a dialog title, and the service then shows in this user's
        // collection list.
        waitFor(() -> "收藏成功".equals(dialogTitle()));
        MyCollectActivity mine = start(MyCollectActivity.class);
        RecyclerView rv = find(mine.findViewById(R.id.service_collection_list), RecyclerView.class);
        waitFor(() -> texts(rv).contains("上门助浴"));

        click(d.findViewById(R.id.tv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.weixin_view).performClick();
        // The WeChat tap records a ShareAction; the newest entry is checked for the service's
        // title and text.
        ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertEquals("上门助浴", shared.getTitle());
        assertTrue(shared.getText().startsWith("专业护理员上门"));
        // The share dialog closes itself after a target is chosen.
        assertFalse(share.isShowing());

        click(d.findViewById(R.id.btn_appointment_quick));
        Intent next = nextStarted(d);
        assertEquals(ServiceAppointmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("ID"));
    }

    @Test
    public void bookingIsStoredAndShowsInMyAppointments() throws Exception {
        loginAs("13800000001", "123456");
        ServiceAppointmentActivity a = start(ServiceAppointmentActivity.class, intent(ServiceAppointmentActivity.class, "ID", "2"));
        pickDate(a, R.id.tv_date, "2030-03-05");
        pickTime(a, R.id.tv_time, 9, 5);
        // The booking screen writes the date without zero padding, but the time with it.
        assertEquals("2030-3-5", text(a, R.id.tv_date));
        assertEquals("09:05", text(a, R.id.tv_time));
        ((Spinner) a.findViewById(R.id.spinner_amount)).setSelection(1);
        ((EditText) a.findViewById(R.id.tv_place)).setText("武林路88号");
        ((EditText) a.findViewById(R.id.tv_contact)).setText("李明");
        ((EditText) a.findViewById(R.id.tv_phone)).setText("13811112222");
        ((EditText) a.findViewById(R.id.tv_remarks)).setText("请带轮椅");
        click(a.findViewById(R.id.btn_save));
        // Success is announced in a dialog title; the booking then appears in My appointments.
        waitFor(() -> "恭喜您，预约成功".equals(dialogTitle()));

        MyServiceActivity list = start(MyServiceActivity.class);
        RecyclerView rv = find(list.findViewById(R.id.erv_activity_list), RecyclerView.class);
        // Polls for the row whose time combines the picked date and time.
        waitFor(() -> texts(rv).contains("服务时间：2030-3-5 09:05"));
        String row = texts(row(rv, 0));
        assertTrue(row, row.contains("服务名称：居家保洁") && row.contains("服务地点：武林路88号"));
        row(rv, 0).performClick();
        MyServiceDetailActivity detail = start(MyServiceDetailActivity.class, nextStarted(list));
        waitFor(() -> text(detail, R.id.tv_remark).equals("请带轮椅"));
        // Spinner position 1 is stored and shown as amount 2.
        assertEquals("2", text(detail, R.id.tv_amount));
        assertEquals("李明", text(detail, R.id.tv_contact));
        assertEquals("13811112222", text(detail, R.id.tv_phone));
    }

    @Test
    public void commentsListStarsAndAddedCommentShowsOnReturn() throws Exception {
        loginAs("13800000001", "123456");
        ServiceDetailActivity d = start(ServiceDetailActivity.class, intent(ServiceDetailActivity.class, "id", "1"));
        click(d.findViewById(R.id.tv_appraisal));
        // The controller is kept so the test can later pause and resume the comments screen, as
        // when returning to it.
        ActivityController<ServiceAppraisalActivity> c = Robolectric.buildActivity(ServiceAppraisalActivity.class, nextStarted(d)).setup();
        ServiceAppraisalActivity a = c.get();
        ListView lv = (ListView) a.findViewById(R.id.mlv_appraisal_list);
        // Waits for both the three seeded comments and the service name header, which may arrive
        // at different times.
        waitFor(() -> lv.getAdapter().getCount() == 3 && text(a, R.id.tv_service_name).length() > 0);
        assertEquals("合禧居家养老服务中心", text(a, R.id.tv_service_name));
        // getView(0, null, lv) builds a fresh row from the adapter, so the check does not depend
        // on the ListView's layout.
        View first = lv.getAdapter().getView(0, null, lv);
        assertTrue(texts(first).contains("每周都约，非常满意。"));
        assertEquals(5f, ((RatingBar) first.findViewById(R.id.ratingBar)).getRating(), 0f);

        a.findViewById(R.id.tv_title_right).performClick();
        ServiceAppraisalAddActivity add = start(ServiceAppraisalAddActivity.class, nextStarted(a));
        ((RatingBar) add.findViewById(R.id.ratingBar)).setRating(3);
        ((EditText) add.findViewById(R.id.ed_comment)).setText("护理员准时，态度好。");
        click(add.findViewById(R.id.btn_save));
        // The add screen finishes itself once the comment is saved.
        waitFor(add::isFinishing);
        // Pausing and resuming mimics coming back from the add screen; the reload grows the list
        // to 4, with the new comment at the top.
        c.pause().resume();
        waitFor(() -> lv.getAdapter().getCount() == 4);
        View added = lv.getAdapter().getView(0, null, lv);
        assertTrue(texts(added).contains("护理员准时，态度好。"));
        assertEquals(3f, ((RatingBar) added.findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    @Test
    public void myAppointmentsFromMineTabShowTheUsersBookings() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_main_mine).performClick();
        main.findViewById(R.id.view_my_service).performClick();
        MyServiceActivity list = start(MyServiceActivity.class, nextStarted(main));
        RecyclerView rv = find(list.findViewById(R.id.erv_activity_list), RecyclerView.class);
        // 3 items: the user's two bookings and the footer.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertTrue(texts(rv).contains("服务名称：上门助浴"));
        assertTrue(texts(rv).contains("服务名称：助餐送餐"));
        assertEquals("没有更多了\n", footer(rv));
        rv.scrollToPosition(0);
        settle();
        row(rv, 0).performClick();
        MyServiceDetailActivity d = start(MyServiceDetailActivity.class, nextStarted(list));
        // Both the visible main view and the remark are awaited, since the remark may fill in
        // after the view shows.
        waitFor(() -> d.findViewById(R.id.main_view).getVisibility() == View.VISIBLE
                && text(d, R.id.tv_remark).length() > 0);
        assertEquals("上门助浴", text(d, R.id.tv_service_title));
        assertEquals("老人腿脚不便，请带防滑垫", text(d, R.id.tv_remark));
        assertEquals("杭州市下城区武林路56号", text(d, R.id.tv_address));
        // The date part is not fixed, so only its shape and the 09:30 time are checked.
        assertTrue(text(d, R.id.tv_date).matches("\\d{4}-\\d{1,2}-\\d{1,2} 09:30"));
        click(d.findViewById(R.id.btn_appointment_quick));
        Intent next = nextStarted(d);
        assertEquals(ServiceAppointmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("ID"));
    }

    @Test
    public void myCollectionsListTheUsersServicesAndOpenDetail() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_main_mine).performClick();
        main.findViewById(R.id.view_my_collect).performClick();
        MyCollectActivity mine = start(MyCollectActivity.class, nextStarted(main));
        RecyclerView rv = find(mine.findViewById(R.id.service_collection_list), RecyclerView.class);
        // 3 items: two collected services and the footer.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        String all = texts(rv);
        assertTrue(all, all.contains("上门助浴") && all.contains("助餐送餐") && all.contains("收藏：2人")
                && all.contains("服务地点：杭州市下城区武林街道社区服务中心"));
        assertEquals("没有更多了\n", footer(rv));
        rv.scrollToPosition(0);
        settle();
        // The top row is the meal service, whose id is "3".
        assertTrue(texts(row(rv, 0)).contains("助餐送餐"));
        row(rv, 0).performClick();
        Intent next = nextStarted(mine);
        assertEquals(ServiceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
    }

    @Test
    public void bookingRefusesEachEmptyRequiredFieldInTurn() throws Exception {
        loginAs("13800000002", "123456");
        ServiceAppointmentActivity a = start(ServiceAppointmentActivity.class, intent(ServiceAppointmentActivity.class, "ID", "2"));
        // The form starts filled with user 2's place, phone and contact.
        assertEquals("杭州市拱墅区湖墅南路8号", text(a, R.id.tv_place));
        assertEquals("13800000002", text(a, R.id.tv_phone));
        assertEquals("王芳", text(a, R.id.tv_contact));
        click(a.findViewById(R.id.btn_save));
        // The checks follow the form's order: date, then time, then place, phone and contact. Each
        // refusal stops the save at the first empty field.
        assertEquals("请选择预约日期\n", toast());
        ((TextView) a.findViewById(R.id.tv_date)).setText("2030-3-5");
        click(a.findViewById(R.id.btn_save));
        assertEquals("请选择预约时间\n", toast());
        ((TextView) a.findViewById(R.id.tv_time)).setText("09:05");
        String[] refusals = {"请输入预约地点", "请输入预约电话", "请输入预约联系人"};
        int[] ids = {R.id.tv_place, R.id.tv_phone, R.id.tv_contact};
        // Empties one field at a time and then restores it, so each toast belongs to that field
        // alone.
        for (int i = 0; i < ids.length; i++) {
            EditText field = (EditText) a.findViewById(ids[i]);
            String kept = field.getText().toString();
            field.setText("");
            click(a.findViewById(R.id.btn_save));
            assertEquals(refusals[i] + "\n", toast());
            field.setText(kept);
        }
        // Nothing was sent: not even the "正在请求..." progress dialog showed.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signedOutGoesToLoginRepeatCollectAndEmptyCommentAreRefused() throws Exception {
        // No login yet, so collecting and quick booking both lead to the login screen.
        ServiceDetailActivity d = start(ServiceDetailActivity.class, intent(ServiceDetailActivity.class, "id", "3"));
        waitFor(() -> d.findViewById(R.id.main_view).getVisibility() == View.VISIBLE);
        click(d.findViewById(R.id.tv_collection));
        Intent next = nextStarted(d);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent carries the return screen and the service id, so login can lead back to
        // the same detail.
        assertEquals(ServiceDetailActivity.class.getName(), next.getStringExtra("returnActivity"));
        assertEquals("3", next.getStringExtra("id"));
        click(d.findViewById(R.id.btn_appointment_quick));
        next = nextStarted(d);
        assertEquals(ServiceAppointmentActivity.class.getName(), next.getStringExtra("returnActivity"));
        // Quick booking returns to the booking screen and passes the id under the key "ID".
        assertEquals("3", next.getStringExtra("ID"));

        loginAs("13800000002", "123456");
        click(d.findViewById(R.id.tv_collection));
        // User 2 already has service 3 in their collection, so collecting it again gets the
        // already-collected title.
        waitFor(() -> "已收藏".equals(dialogTitle()));

        ServiceAppraisalAddActivity add = start(ServiceAppraisalAddActivity.class, intent(ServiceAppraisalAddActivity.class, "ID", "3"));
        // Saving with an empty comment keeps the screen open, and no new dialog replaces the
        // earlier title.
        click(add.findViewById(R.id.btn_save));
        settle();
        assertFalse(add.isFinishing());
        assertEquals("已收藏", dialogTitle());
    }

    @Test
    public void appointmentsOfAFollowedPersonComeFromTheGivenUserId() throws Exception {
        loginAs("13800000001", "123456");
        MyServiceActivity list = start(MyServiceActivity.class,
                intent(MyServiceActivity.class, "userid", "3").putExtra("attentionUserName", "爸爸"));
        RecyclerView rv = find(list.findViewById(R.id.erv_activity_list), RecyclerView.class);
        // 2 items: the followed person's one booking and the footer.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("爸爸的预约", text(list, R.id.tv_title_title));
        assertTrue(texts(rv).contains("服务名称：康复理疗"));
    }

    /** The services tab's list, and My appointments of user 1 with 10 more bookings (12 in all). */
    private RecyclerView[] serviceLists() throws Exception {
        // Ten bookings posted for user 1 bring My appointments from 2 to 12, the same as the
        // service list. That lets one loop check both lists with a total of 12.
        for (int i = 0; i < 10; i++) {
            post(HttpApi.SERVICE_APPOINTMENT_ADD_URL, "{\"serviceId\":\"2\",\"userId\":\"1\",\"appointmentDate\":\"2030-3-5 09:05\",\"contacts\":\"李明\",\"telephone\":\"13811112222\"}");
        }
        loginAs("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_main_service).performClick();
        MyServiceActivity mine = start(MyServiceActivity.class);
        return new RecyclerView[]{find(main.findViewById(R.id.erv_service_list), RecyclerView.class),
                find(mine.findViewById(R.id.erv_activity_list), RecyclerView.class)};
    }

    @Test
    public void serviceListsSayNoMoreAsTheirLastPageShows() throws Exception {
        for (RecyclerView rv : serviceLists()) {
            loadRows(rv, 12);
            assertEquals("没有更多了\n", footerNow(rv));
        }
    }

    @Test
    public void serviceListsShowAFailedLoadMoreAndRetryTheSamePage() throws Exception {
        for (RecyclerView rv : serviceLists()) {
            // Waits for the first page: 10 rows and the footer.
            waitFor(() -> rv.getAdapter().getItemCount() == 11);
            failLoadMoreThenRetry(rv, 12);
        }
    }

    @Test
    public void failedRequestsCloseTheProgressDialog() throws Exception {
        loginAs("13800000001", "123456");
        ServiceAppointmentActivity booking = start(ServiceAppointmentActivity.class, intent(ServiceAppointmentActivity.class, "ID", "2"));
        ((TextView) booking.findViewById(R.id.tv_date)).setText("2030-3-5");
        ((TextView) booking.findViewById(R.id.tv_time)).setText("09:05");
        type(booking, R.id.tv_place, "武林路88号");
        type(booking, R.id.tv_phone, "13811112222");
        type(booking, R.id.tv_contact, "李明");
        // Both screens are filled in first, so the two saves below fail for different reasons: no
        // network, then no server.
        ServiceAppraisalAddActivity comment = start(ServiceAppraisalAddActivity.class, intent(ServiceAppraisalAddActivity.class, "ID", "1"));
        type(comment, R.id.ed_comment, "很好");
        network(false);
        // Without network the save fails at once: the progress dialog is not left showing, and the
        // disconnect dialog shows.
        click(booking.findViewById(R.id.btn_save));
        assertFalse(progressShowing());
        assertEquals("断网了...", dialogTitle());
        network(true);
        // With the network back but the backend stopped, requests fail with ConnectException,
        // whose name appears in the dialog title.
        backend.stop();
        click(comment.findViewById(R.id.btn_save));
        waitFor(() -> !progressShowing());
        assertTrue(dialogTitle(), dialogTitle().contains("ConnectException"));
        // The detail screens request their data on start, so starting them is enough to make a
        // request fail.
        start(ServiceDetailActivity.class, intent(ServiceDetailActivity.class, "id", "1"));
        waitFor(() -> !progressShowing());
        assertTrue(dialogTitle(), dialogTitle().contains("ConnectException"));
        start(MyServiceDetailActivity.class, intent(MyServiceDetailActivity.class, "id", "1").putExtra("service_id", "1"));
        waitFor(() -> !progressShowing());
        assertTrue(dialogTitle(), dialogTitle().contains("ConnectException"));
        // Starts a fresh default backend and stores it in the shared field, so later tests have a
        // server to talk to.
        backend = Backend.startDefault();
    }
}
