/*
 * Drives the family-care screens under Robolectric against the test backend. The tests cover
 * following a new person with an SMS code, switching the current followed person, the My Loved
 * Ones list and its selection marks, the per-person menu, and editing a remark. Each test logs in,
 * starts a screen, clicks, then takes the screen that click opened with next(...) or checks the
 * started intent with nextStarted(...). The current followed person is read back from shared
 * preferences under "attention_user"; switching writes it and several assertions check its user
 * id. The small static helpers wrap view lookup, row taps and adapter counts so the tests read as
 * user actions.
 */
package com.landetec.hxlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;

import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.module.account.AddAttentionActivity;
import com.landetec.hxlife.module.account.AttentionActivity;
import com.landetec.hxlife.module.account.EditMyLoveInfoDetailActivity;
import com.landetec.hxlife.module.account.ListAttentionActivity;
import com.landetec.hxlife.module.account.LocationPersonActivity;
import com.landetec.hxlife.module.account.MyLoveActivity;
import com.landetec.hxlife.module.account.MyLoveInfoActivity;
import com.landetec.hxlife.module.account.MyLoveInfoDetailActivity;
import com.landetec.hxlife.module.login.LoginActivity;
import com.landetec.hxlife.module.main.MainActivity;
import com.landetec.hxlife.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 关注对象与我的关爱：关注（短信验证码）、切换关注对象、我的关爱列表、关爱对象菜单、资料与备注修改。 */
public class FamilyJobsTest extends AppSupport {

    /**
     * Looks the view up by id on the given activity and passes it to the inherited click for a
     * plain View.
     */
    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void tapRow(Activity a, int listId, int position) {
        ListView list = (ListView) a.findViewById(listId);
        // The row view comes from the adapter rather than from the list's on-screen children, so
        // this works before the list is laid out. The position is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static FollowListResponse.ResultEntity.UserEntity attentionUser() {
        // Uses "attention_user" as both the preferences name and the key. Test 99 waits for this
        // to be non-null before opening My Loved Ones.
        return (FollowListResponse.ResultEntity.UserEntity) SharedPreferencesUtil.getObjectFromShare(
                RuntimeEnvironment.getApplication(), "attention_user", "attention_user");
    }

    private static int listSize(Activity a, int listId) {
        // Counts adapter items, not visible children, so rows scrolled off screen are counted too.
        return ((ListView) a.findViewById(listId)).getAdapter().getCount();
    }

    /** Asks for the SMS code of the typed mobile and reads it as the phone gets it (not from the reply). */
    private String requestCode(AddAttentionActivity add) throws Exception {
        click(add, R.id.btn_get_smscode);
        // Waits for the success dialog before reading the code, so the backend has issued one for
        // this number.
        waitFor(() -> dialogText().contains("短信获取成功"));
        // Takes the code the backend holds for the mobile typed into the phone field.
        return backend.smsCode(text(add, R.id.ed_phone));
    }

    @Test
    public void followARelativeWithTheSmsCode() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.view_attention);
        AttentionActivity attention = next(main);
        click(attention, R.id.btn_add_attention);
        AddAttentionActivity add = next(attention);
        type(add, R.id.ed_nickname, "奶奶");
        type(add, R.id.ed_phone, "13900000005");
        // requestCode is evaluated before type runs, so the get-code button is clicked and the
        // code fetched before the code field is filled.
        type(add, R.id.ed_smscode, requestCode(add));
        click(add, R.id.btn_add_attention);
        waitFor(add::isFinishing);
        assertEquals("关注成功\n", toast());

        // Back on the attention screen, which stays open; the new person's nickname and mobile
        // should show as adjacent lines on My Loved Ones.
        click(attention, R.id.btn_exchange_user);
        MyLoveActivity love = next(attention);
        waitFor(() -> screen(love).contains("奶奶\n13900000005"));
    }

    @Test
    public void switchingTheFollowedPersonGoesBackToMainWithThatPerson() throws Exception {
        loginAs("13800000001", "123456");
        ListAttentionActivity list = start(ListAttentionActivity.class);
        waitFor(() -> listSize(list, R.id.lv_attention) == 2);
        assertTrue(screen(list).contains("张建国\n李秀兰"));
        // Row 1 is the second person; the success toast and stored user id 4 both confirm the
        // switch.
        tapRow(list, R.id.lv_attention, 1);
        assertEquals("切换成功\n", toast());
        assertEquals(4, attentionUser().getUserId());

        MainActivity main = next(list);
        click(main, R.id.rb_main_health);
        settle();
        // Opening the health tab and letting it settle must not replace the person just chosen.
        assertEquals(4, attentionUser().getUserId());
        click(main, R.id.rb_main_home);
        click(main, R.id.tv_title_left);
        LocationPersonActivity location = next(main);
        assertTrue(screen(location).contains("李秀兰\n电话：13900000004"));
    }

    @Test
    public void myLovedOnesShowRemarkMobileAndTheCurrentOne() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_main_health);
        // The health tab is opened first and the test waits until it has stored a current person.
        // That person should carry the pressed mark on row 0.
        waitFor(() -> attentionUser() != null);
        click(main, R.id.rb_main_mine);
        click(main, R.id.view_my_love);
        MyLoveActivity love = next(main);
        waitFor(() -> listSize(love, R.id.recharge_history_mlv) == 2);
        assertTrue(screen(love).contains("爸爸\n13900000003\n妈妈\n13900000004"));
        ListView rows = (ListView) love.findViewById(R.id.recharge_history_mlv);
        // Expected status icons by row: pressed for the current person, normal for the other.
        int[] marks = {R.mipmap.select_icon_pressed, R.mipmap.select_icon_normal};
        for (int i = 0; i < 2; i++) {
            ImageView mark = (ImageView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.iv_status);
            // The icon is compared by the resource id its drawable was created from, as
            // Robolectric's shadow records it.
            assertEquals(marks[i], shadowOf(mark.getDrawable()).getCreatedFromResId());
        }

        // Tapping the second person both makes them current and opens their menu.
        tapRow(love, R.id.recharge_history_mlv, 1);
        assertEquals(4, attentionUser().getUserId());
        MyLoveInfoActivity info = next(love);
        assertTrue(screen(info).contains("李秀兰"));
    }

    @Test
    public void eachMenuRowOpensItsScreenForThatPerson() throws Exception {
        loginAs("13800000001", "123456");
        MyLoveActivity love = start(MyLoveActivity.class);
        waitFor(() -> listSize(love, R.id.recharge_history_mlv) == 2);
        tapRow(love, R.id.recharge_history_mlv, 0);
        MyLoveInfoActivity info = next(love);
        // 每行的名称出现在所开页面的标题中，页面显示爸爸（张建国）今天的数据
        String[][] rows = {{"预约", "康复理疗"}, {"活动", "太极拳晨练"}, {"定位", "电话：13900000003"},
                {"体温", "张建国"}, {"血压", "135 mmHg"}, {"血氧", "98 %"}, {"心电", "69"}, {"血糖", "5.2"},
                {"血脂", "4.0"}, {"体重", "75.5"}, {"身高", "172.0"}, {"三围", "91.2"}};
        // The menu must have exactly as many rows as the table, 12.
        assertEquals(rows.length, listSize(info, R.id.recharge_history_mlv));
        for (int i = 0; i < rows.length; i++) {
            ListView list = (ListView) info.findViewById(R.id.recharge_history_mlv);
            // Each row's text is its label and nothing more.
            assertEquals(rows[i][0] + "\n", texts(list.getAdapter().getView(i, null, list)));
            tapRow(info, R.id.recharge_history_mlv, i);
            Activity opened = next(info);
            String label = rows[i][0];
            // Copied into locals because the lambda below cannot capture the loop-changed rows[i].
            String value = rows[i][1];
            waitFor(() -> screen(opened).contains(value));
            // The label must appear on the first line of the opened screen, its title.
            assertTrue(screen(opened).split("\n")[0].contains(label));
        }
    }

    @Test
    public void newRemarkIsStoredAndShownInMyLovedOnes() throws Exception {
        loginAs("13800000001", "123456");
        MyLoveActivity love = start(MyLoveActivity.class);
        waitFor(() -> listSize(love, R.id.recharge_history_mlv) == 2);
        tapRow(love, R.id.recharge_history_mlv, 1);
        MyLoveInfoActivity info = next(love);
        click(info, R.id.tv_title_right);
        MyLoveInfoDetailActivity detail = next(info);
        assertTrue(screen(detail).contains("妈妈\n姓名\n李秀兰\n手机号\n13900000004\n地址\n杭州市下城区武林路56号"));
        click(detail, R.id.tv_title_right);
        EditMyLoveInfoDetailActivity edit = next(detail);
        // An empty nickname is refused with a toast, and nothing is started.
        type(edit, R.id.ed_nickname, "");
        click(edit, R.id.tv_title_right);
        assertEquals("请输入昵称\n", toast());
        assertNull(nextStarted(edit));
        type(edit, R.id.ed_nickname, "老妈");
        network(false);
        click(edit, R.id.tv_title_right);
        // Offline, the no-network dialog is shown instead of a progress dialog.
        assertFalse(progressShowing());
        assertEquals("断网了...", dialog().getTitleText());
        network(true);
        click(edit, R.id.tv_title_right);
        waitFor(() -> toast().equals("修改成功\n"));
        // A successful save starts My Loved Ones, which must show the new remark for the second
        // person.
        MyLoveActivity back = next(edit);
        waitFor(() -> screen(back).contains("爸爸\n13900000003\n老妈\n13900000004"));
    }

    @Test
    public void wrongSmsCodesAreRefused() throws Exception {
        loginAs("13800000001", "123456");
        AddAttentionActivity add = start(AddAttentionActivity.class);
        // With every field empty, the nickname check comes first, before any request is made.
        click(add, R.id.btn_add_attention);
        assertEquals("请输入昵称\n", toast());
        assertFalse(progressShowing());
        // A seven-digit mobile is rejected locally by the get-code button.
        type(add, R.id.ed_phone, "1390000");
        click(add, R.id.btn_get_smscode);
        assertTrue(dialogText().contains("手机号格式有误"));
        // 没取过验证码：由服务器判定
        type(add, R.id.ed_nickname, "奶奶");
        type(add, R.id.ed_phone, "13900000005");
        type(add, R.id.ed_smscode, "123456");
        // Clears the earlier nickname toast so the wait below only passes on the reply to this
        // click.
        ShadowToast.reset();
        click(add, R.id.btn_add_attention);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误\n", toast());
        // 取过验证码：仍由服务器判定
        String code = requestCode(add);
        type(add, R.id.ed_smscode, "0");
        ShadowToast.reset();
        click(add, R.id.btn_add_attention);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误\n", toast());
        // After the refusal no progress dialog is left open.
        assertFalse(progressShowing());
        // 断网：进度框让位于断网提示
        type(add, R.id.ed_smscode, code);
        network(false);
        click(add, R.id.btn_add_attention);
        assertFalse(progressShowing());
        assertEquals("断网了...", dialog().getTitleText());
        network(true);
        // Reconnecting must not replay the request sent while offline: the form stays open, and
        // the list still holds only the two seeded people.
        settle();
        assertFalse(add.isFinishing());
        MyLoveActivity love = start(MyLoveActivity.class);
        waitFor(() -> listSize(love, R.id.recharge_history_mlv) == 2);
    }

    @Test
    public void withoutLoginOrFollowsTheFamilyEntriesLeadToLoginOrAdding() throws Exception {
        // Not logged in, the attention entry starts the login screen.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.view_attention);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // This account follows nobody, so each family entry leads to adding a person or to an
        // empty state.
        loginAs("13900000003", "123456");
        click(main, R.id.tv_title_left);
        assertEquals("请先添加关爱的对象\n", toast());
        assertEquals(AddAttentionActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main, R.id.rb_main_health);
        waitFor(() -> screen(main).contains("请先添加关注对象"));
        click(main, R.id.rb_main_mine);
        click(main, R.id.view_my_love);
        MyLoveActivity love = next(main);
        settle();
        assertEquals(0, listSize(love, R.id.recharge_history_mlv));
    }
}
