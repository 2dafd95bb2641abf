/*
 * Exercises the card holder's record screens: expense, expense query, recharge, points, orders and
 * system messages. Most tests log in as the card holder, reach a screen through MainActivity or
 * start it directly, then wait for server data and count rows. Pages hold ten rows, and a "no
 * more" footer appears once the last page is in. LISTS and TOTALS pair four paged list screens
 * with their expected row totals. Two loop tests use them to check the end of paging and recovery
 * from failures on every one of those screens alike.
 */
package com.landetec.hxlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.landetec.hxlife.module.account.MessageListActivity;
import com.landetec.hxlife.module.account.MsgDetailsActivity;
import com.landetec.hxlife.module.account.MyExpenseActivity;
import com.landetec.hxlife.module.account.MyExpenseQueryActivity;
import com.landetec.hxlife.module.account.MyRechargeActivity;
import com.landetec.hxlife.module.account.MyScoreActivity;
import com.landetec.hxlife.module.account.OrderListActivity;
import com.landetec.hxlife.module.account.fragment.OrderListFragment;
import com.landetec.hxlife.module.main.MainActivity;

import org.junit.Test;

/** Card records (expense, query, recharge, points), the orders screen and the messages. */
public class RecordsJobsTest extends AppSupport {

    /** Logs in the card holder and opens a row of MainActivity's Mine tab. */
    private static <T extends Activity> T fromMine(int row, Class<T> cls) throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_main_mine).performClick();
        main.findViewById(row).performClick();
        return open(main, cls);
    }

    /** The rows the list's adapter holds. */
    private static int rows(Activity a, int listId) {
        // RecyclerArrayAdapter.getCount counts data rows only, without the footer, so a full first
        // page reads 10 here while getItemCount would include the footer.
        return ((RecyclerArrayAdapter) find(a.findViewById(listId), RecyclerView.class).getAdapter()).getCount();
    }

    /** Scrolls the list to its footer (which loads the next page) until it says "no more"; returns the rows. */
    private static int scrollToNoMore(Activity a, int listId) throws Exception {
        final RecyclerView rv = find(a.findViewById(listId), RecyclerView.class);
        waitFor(() -> {
            // The scroll is repeated on every poll because each loaded page pushes the footer
            // further down; one scroll would only reach the end of the first page.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return texts(rv).contains("没有更多了");
        });
        return rows(a, listId);
    }

    @Test
    public void expenseRecordsPageToTheNoMoreFooter() throws Exception {
        MyExpenseActivity a = fromMine(R.id.view_my_expense, MyExpenseActivity.class);
        // Waits for a known record before asserting; only the first 10 of the 15 records are
        // loaded at this point.
        waitFor(() -> screen(a).contains("上门助浴服务"));
        assertTrue(screen(a).contains("消费 80.00"));
        assertEquals(10, rows(a, R.id.recharge_history_mlv));
        assertEquals(15, scrollToNoMore(a, R.id.recharge_history_mlv));
    }

    @Test
    public void expenseQueryByDateRangePagesAndShowsEmpty() throws Exception {
        MyExpenseActivity expense = fromMine(R.id.view_my_expense, MyExpenseActivity.class);
        expense.findViewById(R.id.tv_title_right).performClick();
        // nextStarted gives the intent the title's right button fired, and the query screen is
        // built from it.
        MyExpenseQueryActivity a = start(MyExpenseQueryActivity.class, nextStarted(expense));
        // only a start date: the code asks for the end date and sends nothing
        pickDate(a, R.id.tv_start_date, daysAgo(9));
        a.findViewById(R.id.btn_query).performClick();
        assertTrue(toast().contains("请选择结束时间"));
        // days 9..1 ago hold the records of days 2, 4, 6 and 8 ago
        pickDate(a, R.id.tv_end_date, daysAgo(1));
        a.findViewById(R.id.btn_query).performClick();
        waitFor(() -> screen(a).contains("居家保洁2小时"));
        // The range from nine days ago to yesterday yields exactly four records, and the bath
        // service record falls outside it.
        assertEquals(4, rows(a, R.id.recharge_history_mlv));
        assertFalse(screen(a).contains("上门助浴服务"));
        // no dates: all 15 records, in two pages, then "no more"
        ((TextView) a.findViewById(R.id.tv_start_date)).setText("");
        ((TextView) a.findViewById(R.id.tv_end_date)).setText("");
        // Clearing both date texts, rather than picking dates, is what resets the query to no
        // filters.
        a.findViewById(R.id.btn_query).performClick();
        waitFor(() -> screen(a).contains("上门助浴服务"));
        assertEquals(15, scrollToNoMore(a, R.id.recharge_history_mlv));
        // a range without records shows the empty view
        pickDate(a, R.id.tv_start_date, "2000-01-01");
        pickDate(a, R.id.tv_end_date, "2000-01-31");
        // The query screen writes dates zero-padded, as in 2000-01-31.
        assertEquals("2000-01-31", ((TextView) a.findViewById(R.id.tv_end_date)).getText().toString());
        a.findViewById(R.id.btn_query).performClick();
        waitFor(() -> screen(a).contains("暂无数据"));
        assertFalse(screen(a).contains("上门助浴服务"));
    }

    @Test
    public void rechargeShowsBalanceAndPagesRecords() throws Exception {
        MyRechargeActivity a = fromMine(R.id.view_recharge_history, MyRechargeActivity.class);
        waitFor(() -> screen(a).contains("现金充值"));
        // The card number and balance header arrive with the first page of records.
        assertTrue(screen(a).contains("充值卡号：8800001"));
        assertTrue(screen(a).contains("卡片余额(元)：688.00"));
        assertTrue(screen(a).contains("充值 200.00"));
        // The recharge list holds only top-ups, so no expense entry appears on screen.
        assertFalse(screen(a).contains("消费"));
        assertEquals(10, rows(a, R.id.recharge_history_mlv));
        // The 12 recharge records come as a page of 10, then a page of 2.
        assertEquals(12, scrollToNoMore(a, R.id.recharge_history_mlv));
    }

    /** The expense, query, recharge and notice lists and their rows in all (10 a page). */
    private static final Class<?>[] LISTS = {MyExpenseActivity.class, MyExpenseQueryActivity.class, MyRechargeActivity.class, MessageListActivity.class};
    /**
     * TOTALS[i] is the row total of LISTS[i], so both arrays must keep the same length and order.
     */
    private static final int[] TOTALS = {15, 15, 12, 12};

    /** Opens one of LISTS for the card holder (the query screen after a query with no filters); returns its RecyclerView. */
    private static RecyclerView openList(Class<?> cls) throws Exception {
        loginAs("13800000001", "123456");
        // LISTS is typed Class<?>, so asSubclass checks at run time that the class is an Activity
        // and throws ClassCastException otherwise.
        Activity a = start(cls.asSubclass(Activity.class));
        if (a instanceof MyExpenseQueryActivity) {
            // The query screen lists nothing until queried; a query with both dates empty fetches
            // all 15 records.
            click(a.findViewById(R.id.btn_query));
        }
        // The message list uses msg_list, while the other three screens share
        // recharge_history_mlv.
        return find(a.findViewById(a instanceof MessageListActivity ? R.id.msg_list : R.id.recharge_history_mlv), RecyclerView.class);
    }

    @Test
    public void recordListsSayNoMoreAsTheirLastPageShows() throws Exception {
        for (int i = 0; i < LISTS.length; i++) {
            RecyclerView rv = openList(LISTS[i]);
            loadRows(rv, TOTALS[i]);
            // The assertion message names the screen, because one loop covers all four lists.
            assertEquals(LISTS[i].getSimpleName(), "没有更多了\n", footerNow(rv));
        }
    }

    @Test
    public void recordListsShowFailuresAndRetryTheFailedPage() throws Exception {
        for (int i = 0; i < LISTS.length; i++) {
            RecyclerView rv = openList(LISTS[i]);
            // Waits for the first page of ten before cutting the network, so the refresh and
            // load-more below fail rather than racing the first load.
            waitFor(() -> ((RecyclerArrayAdapter<?>) rv.getAdapter()).getCount() == 10);
            network(false);
            // a pull to refresh without network: the spinner stops and the disconnect dialog shows
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) rv.getParent();
            // Setting the spinner on first means the later assertion proves the failed refresh
            // turns it off.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) rv.getContext()).onRefresh();
            settle();
            assertFalse(LISTS[i].getSimpleName(), swipe.isRefreshing());
            assertEquals("断网了...", dialog().getTitleText());
            // a load-more without network shows the error footer; tapped with the network back, it loads the same page
            failLoadMoreThenRetry(rv, TOTALS[i]);
        }
    }

    @Test
    public void pointsShowUsablePointsAndRecords() throws Exception {
        MyScoreActivity a = fromMine(R.id.view_my_score, MyScoreActivity.class);
        waitFor(() -> screen(a).contains("上门助浴消费积分"));
        String s = screen(a);
        // The usable points header shows a bare number, 438, without decimals.
        assertEquals("438", ((TextView) a.findViewById(R.id.tv_total_score)).getText().toString());
        assertTrue(s, s.contains("中医推拿消费积分") && s.contains("消费 -20"));
        // (?s) lets .* span the newlines in the screen text; each record's time has the form
        // yyyy-MM-dd HH:mm.
        assertTrue(s, s.matches("(?s).*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d.*"));
    }

    @Test
    public void ordersScreenHasThreeTabsOfItsFilters() {
        OrderListActivity a = start(OrderListActivity.class);
        TabLayout tabs = a.findViewById(R.id.tab_order);
        ViewPager pager = a.findViewById(R.id.viewpager_order);
        // Both the tab texts and the pager titles are compared with the order_array resource.
        String[] titles = a.getResources().getStringArray(R.array.order_array);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertTrue(f instanceof OrderListFragment);
            // Each page's fragment gets its position as the "type" argument, so tab i lists orders
            // of type i.
            assertEquals(i, f.getArguments().getInt("type"));
        }
        assertTrue(screen(a).contains("暂无订单"));
        // Selecting the ORDER_ALL tab moves the pager to the same index, so tabs and pager are
        // linked.
        tabs.getTabAt(OrderListActivity.ORDER_ALL).select();
        assertEquals(OrderListActivity.ORDER_ALL, pager.getCurrentItem());
    }

    @Test
    public void messagesPageAndATapShowsTheDetail() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.view_system_message).performClick();
        MessageListActivity a = start(MessageListActivity.class, nextStarted(main));
        waitFor(() -> screen(a).contains("系统升级通知"));
        assertEquals(10, rows(a, R.id.msg_list));
        assertEquals(12, scrollToNoMore(a, R.id.msg_list));
        RecyclerView rv = find(a.findViewById(R.id.msg_list), RecyclerView.class);
        // After scrolling to the end, the first row may not be laid out, so the list returns to
        // the top and settles before getChildAt(0) is clicked.
        rv.scrollToPosition(0);
        settle();
        rv.getChildAt(0).performClick();
        MsgDetailsActivity d = start(MsgDetailsActivity.class, nextStarted(a));
        // The detail text arrives after the screen starts, so the test polls for it.
        waitFor(() -> screen(d).contains("本周六凌晨2点至4点系统升级"));
        assertTrue(screen(d).contains("系统升级通知"));
        assertTrue(screen(d).contains("时间："));
    }
}
