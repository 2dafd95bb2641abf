/*
 * Drives the activity screens end to end under Robolectric, against the backend that AppSupport
 * starts afresh before each test. Each test starts a screen, taps views, and waits on the main
 * looper for the replies. When a screen starts another, open() takes the intent it started and
 * launches that screen. The rows, count and row helpers lay out the RecyclerView inside each list
 * so that its rows are bound and can be read. Sign-ups and collections posted during a test stay
 * in that test's backend, so the counts asserted later in the same test include them.
 */
package com.landetec.hxlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.module.account.MyActivityDetailActivity;
import com.landetec.hxlife.module.account.MyActivityListActivity;
import com.landetec.hxlife.module.account.MyCollectActivity;
import com.landetec.hxlife.module.activity.ActivityAppraisalActivity;
import com.landetec.hxlife.module.activity.ActivityAppraisalAddActivity;
import com.landetec.hxlife.module.activity.ActivityDetailActivity;
import com.landetec.hxlife.module.activity.ActivityListActivity;
import com.landetec.hxlife.module.activity.ActivityReplyActivity;
import com.landetec.hxlife.module.login.LoginActivity;
import com.landetec.hxlife.module.main.MainActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import hxbackend.Backend;

public class ActivityJobsTest extends AppSupport {

    /** The RecyclerView inside an EasyRecyclerView, laid out so its rows exist. */
    private static RecyclerView rows(Activity a, int id) {
        // find returns the first RecyclerView at or under the list view; if there is none, the
        // calls below fail with a NullPointerException.
        RecyclerView rv = find(a.findViewById(id), RecyclerView.class);
        // Without an exact measure and layout no view holders are bound, and
        // findViewHolderForAdapterPosition returns null. The 800-pixel height limits how many rows
        // get bound at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static int count(Activity a, int id) {
        // getCount counts only data rows, leaving out the header and footer, whereas getItemCount
        // includes them. The assertions compare data rows, and pageToEnd scrolls by getItemCount.
        return ((RecyclerArrayAdapter<?>) rows(a, id).getAdapter()).getCount();
    }

    /** The row at a position, scrolled into view. */
    private static View row(Activity a, int id, int position) {
        rows(a, id).scrollToPosition(position);
        // The second rows() call lays the list out again after the scroll, so the target position
        // is bound before its holder is fetched.
        return rows(a, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // settle waits for any OkHttp calls in flight and then idles the looper, so a tap that
        // sends a request has its reply applied before the test goes on.
        settle();
    }

    /** Logs in as user 1 on the login screen and waits for it to hand over to the next screen. */
    private static LoginActivity logIn(LoginActivity login) throws Exception {
        // These are user 1's credentials, the same ones loginAs uses in the other tests.
        type(login, R.id.ed_username, "13800000001");
        type(login, R.id.ed_password, "123456");
        login.findViewById(R.id.btn_login_login).performClick();
        // The login screen finishes once login succeeds. After that, open() can read the screen it
        // started next.
        waitFor(login::isFinishing);
        return login;
    }

    /** Keeps scrolling to the last row until all pages and the "no more" footer show. */
    private static void pageToEnd(Activity a, int id, int total) throws Exception {
        // Each pass scrolls to the last adapter item, the footer, which loads the next page. For
        // example, the activity list shows 10 rows, then 12 once the second page adds 2, and only
        // then does the footer read "没有更多了".
        waitFor(() -> {
            rows(a, id).scrollToPosition(rows(a, id).getAdapter().getItemCount() - 1);
            return count(a, id) == total && texts(rows(a, id)).contains("没有更多了");
        });
    }

    @Test
    public void activityListPagesOpensDetailAndSignUpBehindLogin() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_rect_activity).performClick();
        ActivityListActivity list = open(main, ActivityListActivity.class);
        waitFor(() -> count(list, R.id.erv_activity_list) == 10);
        String first = texts(row(list, R.id.erv_activity_list, 0));
        // texts() puts a newline after every shown TextView, so the pattern reads as title,
        // content, date, and then the button label.
        assertTrue(first, first.matches("重阳节登高活动\\n组织社区老人登宝石山.*\\n\\d{4}-\\d{2}-\\d{2}\\n报名\\n"));
        ImageView pic = row(list, R.id.erv_activity_list, 0).findViewById(R.id.iv_act_pic);
        // The picture loads asynchronously; the test waits until it has been set as a bitmap.
        waitFor(() -> pic.getDrawable() instanceof BitmapDrawable);
        pageToEnd(list, R.id.erv_activity_list, 12);
        // A refresh reloads only the first page, so the count drops from 12 back to 10 instead of
        // growing.
        list.onRefresh();
        waitFor(() -> count(list, R.id.erv_activity_list) == 10);

        // Row 1 opens the detail with ID "2", and row 0's sign-up button below leads to ID "1".
        row(list, R.id.erv_activity_list, 1).performClick();
        assertEquals("2", open(list, ActivityDetailActivity.class).getIntent().getStringExtra("ID"));

        // No one is logged in yet, so signing up opens the login screen first. After logIn, the
        // login screen goes on to the reply screen for the same activity.
        row(list, R.id.erv_activity_list, 0).findViewById(R.id.btn_reply).performClick();
        LoginActivity login = logIn(open(list, LoginActivity.class));
        assertEquals("1", open(login, ActivityReplyActivity.class).getIntent().getStringExtra("ID"));
    }

    @Test
    public void detailShowsActivityCollectsSharesAndOpensCommentsAndSignUp() throws Exception {
        loginAs("13800000001", "123456");
        ActivityDetailActivity detail = start(ActivityDetailActivity.class, intent(ActivityDetailActivity.class, "ID", "1"));
        waitFor(() -> detail.findViewById(R.id.main_view).isShown());
        assertEquals("重阳节登高活动", text(detail, R.id.tv_title));
        assertEquals("组织社区老人登宝石山，沿途有志愿者陪同。", text(detail, R.id.tv_content));
        // The banner's first child is taken as the ViewPager whose pages hold the pictures.
        ViewPager banner = (ViewPager) ((ViewGroup) detail.findViewById(R.id.cb_service_viewpager)).getChildAt(0);
        waitFor(() -> banner.getAdapter().getCount() == 1
                && ((ImageView) banner.getChildAt(0)).getDrawable() instanceof BitmapDrawable);

        // The list is cleared so that get(0) below is the share made in this test.
        ShareAction.SHARED.clear();
        click(detail, R.id.tv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin_view).performClick();
        ShareAction shared = ShareAction.SHARED.get(0);
        assertEquals("重阳节登高活动", shared.getTitle());
        assertEquals(text(detail, R.id.tv_content), shared.getText());

        click(detail, R.id.tv_appraisal);
        assertEquals("1", open(detail, ActivityAppraisalActivity.class).getIntent().getStringExtra("ID"));
        click(detail, R.id.tv_title_right);
        assertEquals("1", open(detail, ActivityReplyActivity.class).getIntent().getStringExtra("ID"));

        // User 1 starts with one collected activity, as the collected-tab test shows. Collecting
        // activity 1 therefore makes the tab hold 2 rows.
        click(detail, R.id.tv_collection);
        waitFor(() -> dialogText().contains("收藏成功"));
        MyCollectActivity collect = start(MyCollectActivity.class);
        click(collect, R.id.btn_activity);
        waitFor(() -> count(collect, R.id.activity_collection_list) == 2);
        assertTrue(texts(rows(collect, R.id.activity_collection_list)).contains("重阳节登高活动"));
    }

    @Test
    public void signUpIsStoredAndShowsInMyActivitiesWithCountRaised() throws Exception {
        loginAs("13800000001", "123456");
        ActivityReplyActivity reply = start(ActivityReplyActivity.class, intent(ActivityReplyActivity.class, "ID", "1"));
        // Validation checks the phone before the contact, so each missing field gives its own
        // toast. The trailing newline comes from texts().
        click(reply, R.id.btn_save);
        assertEquals("请输入电话\n", toast());
        type(reply, R.id.ed_phone, "13800000001");
        click(reply, R.id.btn_save);
        assertEquals("请输入联系人\n", toast());
        type(reply, R.id.ed_contact, "张明");
        click(reply, R.id.btn_save);
        waitFor(() -> dialogText().contains("恭喜您，报名成功"));
        // The screen finishes only after a delay following the success dialog. Advancing the main
        // looper clock by 1600 ms lets that delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(reply.isFinishing());

        MyActivityListActivity mine = start(MyActivityListActivity.class);
        // User 1 has two sign-ups to begin with, as the my-activities test shows; the one just
        // made brings the count to 3.
        waitFor(() -> count(mine, R.id.erv_activity_list) == 3);
        assertTrue(texts(rows(mine, R.id.erv_activity_list)).contains("重阳节登高活动\n"));
        assertTrue(texts(rows(mine, R.id.erv_activity_list)).contains("报名：13人"));
    }

    @Test
    public void commentsShowWithHeaderAndANewCommentShowsOnReturn() throws Exception {
        loginAs("13800000001", "123456");
        // The screen is built here instead of through start(), so the test keeps the controller
        // for pause and resume. It is therefore not in the list that @After destroys.
        ActivityController<ActivityAppraisalActivity> controller =
                Robolectric.buildActivity(ActivityAppraisalActivity.class, intent(ActivityAppraisalActivity.class, "ID", "3")).setup();
        ActivityAppraisalActivity comments = controller.get();
        // The test waits for both the comment rows and the header name, because they can arrive in
        // separate replies.
        waitFor(() -> texts(comments.findViewById(R.id.mlv_appraisal_list)).contains("希望多办几次。")
                && text(comments, R.id.tv_service_name).equals("健康知识讲座"));
        assertTrue(texts(comments.findViewById(R.id.mlv_appraisal_list)).contains("讲座内容很实用。"));

        click(comments, R.id.tv_title_right);
        ActivityAppraisalAddActivity add = open(comments, ActivityAppraisalAddActivity.class);
        type(add, R.id.ed_comment, "下次还来");
        click(add, R.id.btn_save);
        waitFor(() -> add.isFinishing());
        assertEquals("评论成功!\n", toast());
        // Pausing and resuming makes the comments screen reload, which is how the new comment
        // shows up.
        controller.pause().resume();
        waitFor(() -> texts(comments.findViewById(R.id.mlv_appraisal_list)).contains("下次还来"));
    }

    @Test
    public void myActivitiesListTheSignUpsAndOpenTheDetail() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_main_mine);
        click(main, R.id.view_my_activity);
        MyActivityListActivity mine = open(main, MyActivityListActivity.class);
        waitFor(() -> count(mine, R.id.erv_activity_list) == 2);
        String shown = texts(rows(mine, R.id.erv_activity_list));
        assertTrue(shown, shown.contains("健康知识讲座") && shown.contains("智能手机使用课堂") && shown.contains("报名：45人"));

        // Row 1 is "健康知识讲座", whose sign-up screen takes ID "3".
        row(mine, R.id.erv_activity_list, 1).performClick();
        MyActivityDetailActivity detail = open(mine, MyActivityDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.main_view).isShown());
        assertEquals("健康知识讲座", text(detail, R.id.tv_title));
        click(detail, R.id.tv_title_right);
        assertEquals("3", open(detail, ActivityReplyActivity.class).getIntent().getStringExtra("ID"));
    }

    @Test
    public void collectedActivitiesTabListsThemAndOpensTheDetail() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_main_mine);
        click(main, R.id.view_my_collect);
        MyCollectActivity collect = open(main, MyCollectActivity.class);
        click(collect, R.id.btn_activity);
        waitFor(() -> count(collect, R.id.activity_collection_list) == 1);
        assertTrue(texts(rows(collect, R.id.activity_collection_list)).contains("太极拳晨练"));
        row(collect, R.id.activity_collection_list, 0).performClick();
        assertEquals("2", open(collect, ActivityDetailActivity.class).getIntent().getStringExtra("ID"));
    }

    @Test
    public void detailErrorsAndCollectBehindLogin() throws Exception {
        // ID 99 has no activity, so an error dialog shows and the content view stays hidden.
        ActivityDetailActivity missing = start(ActivityDetailActivity.class, intent(ActivityDetailActivity.class, "ID", "99"));
        waitFor(() -> dialogText().contains("活动不存在"));
        assertFalse(missing.findViewById(R.id.main_view).isShown());

        ActivityDetailActivity detail = start(ActivityDetailActivity.class, intent(ActivityDetailActivity.class, "ID", "2"));
        waitFor(() -> detail.findViewById(R.id.main_view).isShown());
        // No one is logged in, so collecting opens the login screen; after login, the app opens
        // the detail screen again.
        click(detail, R.id.tv_collection);
        ActivityDetailActivity back = open(logIn(open(detail, LoginActivity.class)), ActivityDetailActivity.class);
        waitFor(() -> back.findViewById(R.id.main_view).isShown());
        // User 1 has already collected activity 2, so the reply is "已收藏".
        click(back, R.id.tv_collection);
        waitFor(() -> dialogText().contains("已收藏"));

        // User 1 has already signed up for activity 3, so the save is refused and the screen stays
        // open.
        ActivityReplyActivity reply = start(ActivityReplyActivity.class, intent(ActivityReplyActivity.class, "ID", "3"));
        type(reply, R.id.ed_phone, "13800000001");
        type(reply, R.id.ed_contact, "张明");
        click(reply, R.id.btn_save);
        waitFor(() -> dialogText().contains("已报名"));
        assertFalse(reply.isFinishing());
    }

    @Test
    public void myAndCollectedActivitiesPageToTheEnd() throws Exception {
        // User 2 gets 11 sign-ups and 11 collections of type 2. With pages of 10, each list first
        // shows 10 rows and then 11 after one more page.
        for (int id = 1; id <= 11; id++) {
            post(HttpApi.ACTIVITY_APPOINTMENT_ADD_URL, "{\"activityId\":\"" + id + "\",\"userId\":\"2\",\"contacts\":\"李\",\"telephone\":\"13800000002\"}");
            post(HttpApi.USERCOLLECTION_ADD_URL, "{\"userId\":\"2\",\"userCollectionType\":\"2\",\"typeId\":\"" + id + "\"}");
        }
        loginAs("13800000002", "123456");
        MyActivityListActivity mine = start(MyActivityListActivity.class);
        waitFor(() -> count(mine, R.id.erv_activity_list) == 10);
        pageToEnd(mine, R.id.erv_activity_list, 11);
        MyCollectActivity collect = start(MyCollectActivity.class);
        click(collect, R.id.btn_activity);
        waitFor(() -> count(collect, R.id.activity_collection_list) == 10);
        pageToEnd(collect, R.id.activity_collection_list, 11);
    }

    /** The activity list (12 rows) and My activities of user 2 after 11 sign-ups. */
    private static Activity[] activityLists() throws Exception {
        for (int id = 1; id <= 11; id++) {
            post(HttpApi.ACTIVITY_APPOINTMENT_ADD_URL, "{\"activityId\":\"" + id + "\",\"userId\":\"2\",\"contacts\":\"李\",\"telephone\":\"13800000002\"}");
        }
        loginAs("13800000002", "123456");
        return new Activity[]{start(ActivityListActivity.class), start(MyActivityListActivity.class)};
    }

    /**
     * TOTALS follows the order of the array from activityLists: 12 rows in the activity list and
     * 11 in user 2's activities.
     */
    private static final int[] TOTALS = {12, 11};

    @Test
    public void activityListsSayNoMoreAsTheirLastPageShows() throws Exception {
        Activity[] lists = activityLists();
        for (int i = 0; i < lists.length; i++) {
            RecyclerView rv = find(lists[i].findViewById(R.id.erv_activity_list), RecyclerView.class);
            // footerNow reads the footer without running anything posted, so the text checked is
            // the one shown right after the last page lands.
            loadRows(rv, TOTALS[i]);
            assertEquals("没有更多了\n", footerNow(rv));
        }
    }

    @Test
    public void activityListsShowAFailedLoadMoreAndRetryTheSamePage() throws Exception {
        Activity[] lists = activityLists();
        for (int i = 0; i < lists.length; i++) {
            Activity a = lists[i];
            RecyclerView rv = find(a.findViewById(R.id.erv_activity_list), RecyclerView.class);
            waitFor(() -> count(a, R.id.erv_activity_list) == 10);
            // The first page of 10 must already be there, because failLoadMoreThenRetry scrolls to
            // position 10, the footer after those rows.
            failLoadMoreThenRetry(rv, TOTALS[i]);
            // Besides the error footer, the failed load leaves a dialog titled "断网了..." as the
            // latest dialog.
            assertEquals("断网了...", dialog().getTitleText());
        }
    }

    @Test
    public void failedRequestsCloseTheProgressDialog() throws Exception {
        loginAs("13800000001", "123456");
        ActivityReplyActivity reply = start(ActivityReplyActivity.class, intent(ActivityReplyActivity.class, "ID", "1"));
        type(reply, R.id.ed_phone, "13800000001");
        type(reply, R.id.ed_contact, "张明");
        // With no active network, both the save and the detail load stop with "断网了..." and must
        // not leave the progress dialog up.
        network(false);
        click(reply, R.id.btn_save);
        assertFalse(progressShowing());
        assertEquals("断网了...", dialog().getTitleText());
        start(ActivityDetailActivity.class, intent(ActivityDetailActivity.class, "ID", "1"));
        assertFalse(progressShowing());
        assertEquals("断网了...", dialog().getTitleText());
        network(true);
        ActivityAppraisalAddActivity add = start(ActivityAppraisalAddActivity.class, intent(ActivityAppraisalAddActivity.class, "ID", "1"));
        type(add, R.id.ed_comment, "下次还来");
        // With the network on but the backend stopped, the request itself fails, and the dialog
        // title carries the ConnectException.
        backend.stop();
        click(add, R.id.btn_save);
        waitFor(() -> !progressShowing());
        assertTrue(dialog().getTitleText(), dialog().getTitleText().contains("ConnectException"));
        start(ActivityDetailActivity.class, intent(ActivityDetailActivity.class, "ID", "1"));
        waitFor(() -> !progressShowing());
        assertTrue(dialog().getTitleText(), dialog().getTitleText().contains("ConnectException"));
        // A new backend is started so that the @After step, which calls backend.stop(), has a
        // running one to stop.
        backend = Backend.startDefault();
    }
}
