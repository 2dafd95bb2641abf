/*
 * Robolectric tests that drive the account screens through real clicks and typed text. They cover
 * login with a return to the requesting screen, registration with an SMS code, password recovery
 * and change, logout, profile editing, member-card binding, the Mine tab's entries, the update
 * download, and the refusals of each. Each test checks the next started intent, toasts, dialog
 * titles, and the user saved under file "user", key "user" through SharedPreferencesUtil. Helpers
 * for starting screens, typing, waiting, reading toasts and dialogs, logging in and switching the
 * network come from AppSupport.
 */
package com.landetec.hxlife;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.UserBean;
import com.landetec.hxlife.module.account.BindUserActivity;
import com.landetec.hxlife.module.account.EditPasswordActivity;
import com.landetec.hxlife.module.account.MyActivityListActivity;
import com.landetec.hxlife.module.account.MyCollectActivity;
import com.landetec.hxlife.module.account.MyExpenseActivity;
import com.landetec.hxlife.module.account.MyExpenseQueryActivity;
import com.landetec.hxlife.module.account.MyLoveActivity;
import com.landetec.hxlife.module.account.MyProfileActivity;
import com.landetec.hxlife.module.account.MyRechargeActivity;
import com.landetec.hxlife.module.account.MyScoreActivity;
import com.landetec.hxlife.module.account.MyServiceActivity;
import com.landetec.hxlife.module.account.SettupActivity;
import com.landetec.hxlife.module.login.FindPasswordActivity;
import com.landetec.hxlife.module.login.LoginActivity;
import com.landetec.hxlife.module.login.RegisterActivity;
import com.landetec.hxlife.module.login.RegisterResultActivity;
import com.landetec.hxlife.module.main.MainActivity;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.widgets.DownloadDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The account jobs (issue 4), each started as a user starts it, against the backend stand-in. */
public class AccountJobsTest extends AppSupport {

    /**
     * Mine-tab entry ids, paired by index with SCREENS. The entries at index 5 and above ask to
     * bind a member card before they open for a user without one.
     */
    private static final int[] ENTRIES = {R.id.more_my_profile, R.id.view_my_service, R.id.view_my_activity,
            R.id.view_my_collect, R.id.view_my_love, R.id.view_my_expense, R.id.view_recharge_history, R.id.view_my_score};
    /**
     * The activity each entry in ENTRIES is expected to open, at the same index.
     */
    private static final Class<?>[] SCREENS = {MyProfileActivity.class, MyServiceActivity.class, MyActivityListActivity.class,
            MyCollectActivity.class, MyLoveActivity.class, MyExpenseActivity.class, MyRechargeActivity.class, MyScoreActivity.class};

    /**
     * Builds MainActivity through its full start-up with setup() and selects the Mine tab. The
     * controller is returned so a test can later pause and resume the same activity.
     */
    private static ActivityController<MainActivity> mine() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.rb_main_mine).performClick();
        return c;
    }

    /** Clicks the button with the given text in a dialog. */
    private static void press(Dialog d, String label) {
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case. The
        // first match is clicked, and an IndexOutOfBoundsException is thrown if nothing matches.
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * The user currently saved by the app, or null when nobody is logged in; the cast relies on
     * the stored class name being UserBean.
     */
    private static UserBean saved() {
        return (UserBean) SharedPreferencesUtil.getObjectFromShare(RuntimeEnvironment.getApplication(), "user", "user");
    }

    private static void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.ed_username, mobile);
        type(login, R.id.ed_password, password);
        login.findViewById(R.id.btn_login_login).performClick();
    }

    @Test
    public void loginReturnsToTheScreenThatAskedForIt() throws Exception {
        MainActivity main = mine().get();
        main.findViewById(R.id.iv_setup).performClick();
        SettupActivity settings = open(main, SettupActivity.class);
        // With no saved user, this entry leads to LoginActivity instead of the password screen.
        settings.findViewById(R.id.view_edit_password).performClick();
        LoginActivity login = open(settings, LoginActivity.class);
        logIn(login, "13800000001", "123456");
        // After login, the screen the user originally asked for opens in place of the main screen.
        assertEquals(EditPasswordActivity.class.getName(), nextOpened(login).getComponent().getClassName());
        // Toast texts here end with a newline, and each comparison includes it.
        assertEquals("登录成功\n", toast());
        assertEquals("13800000001", saved().getUserMobile());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_login_register).performClick();
        RegisterActivity reg = open(login, RegisterActivity.class);
        type(reg, R.id.ed_phone, "13800000009");
        TextView sms = (TextView) reg.findViewById(R.id.btn_get_smscode);
        sms.performClick();
        // Requesting a code turns the button into a countdown label, and it cannot be clicked
        // while the countdown runs.
        waitFor(() -> sms.getText().toString().endsWith("秒后重发"));
        assertFalse(sms.isClickable());
        assertEquals("短信获取成功", dialog().getTitleText());
        // the code reaches the phone only, and the server checks it
        String code = backend.smsCode("13800000009");
        // The success dialog must not show the code itself.
        assertFalse(dialog().getContentText().contains(code));
        type(reg, R.id.ed_smscode, code);
        type(reg, R.id.ed_password, "abc123");
        type(reg, R.id.ed_confirm_password, "abc123");
        reg.findViewById(R.id.btn_register).performClick();
        RegisterResultActivity result = open(reg, RegisterResultActivity.class);
        // Going on to login finishes the result screen, so back does not return to it.
        result.findViewById(R.id.btn_register_to_login).performClick();
        assertTrue(result.isFinishing());
        logIn(open(result, LoginActivity.class), "13800000009", "abc123");
        // The wait covers the login request, which completes asynchronously after the click.
        waitFor(() -> saved() != null);
        assertEquals("13800000009", saved().getUserMobile());
    }

    @Test
    public void findPasswordOfARegisteredMobile() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_login_forgetpaw).performClick();
        FindPasswordActivity find = open(login, FindPasswordActivity.class);
        type(find, R.id.ed_username, "13800000001");
        find.findViewById(R.id.btn_find_pwd).performClick();
        // A successful recovery closes the screen, and only then is the success toast checked.
        waitFor(find::isFinishing);
        assertEquals("密码找回成功，请留意您的短信\n", toast());
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = mine().get();
        main.findViewById(R.id.iv_setup).performClick();
        SettupActivity settings = open(main, SettupActivity.class);
        settings.findViewById(R.id.view_edit_password).performClick();
        EditPasswordActivity edit = open(settings, EditPasswordActivity.class);
        type(edit, R.id.ed_old_password, "123456");
        type(edit, R.id.ed_password, "654321");
        type(edit, R.id.ed_confirm_password, "654321");
        edit.findViewById(R.id.btn_register).performClick();
        // A successful change sends the user to login and clears the saved user, which is why the
        // old password is then tried and refused.
        LoginActivity login = open(edit, LoginActivity.class);
        assertEquals("修改成功\n", toast());
        assertNull(saved());
        logIn(login, "13800000001", "123456");
        settle();
        assertEquals("账号或密码错误\n", toast());
        logIn(login, "13800000001", "654321");
        // The new password works, and the fresh login opens the main screen and saves user id "1"
        // again.
        assertEquals(MainActivity.class.getName(), nextOpened(login).getComponent().getClassName());
        assertEquals("1", saved().getUserId());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        loginAs("13800000001", "123456");
        ActivityController<MainActivity> c = mine();
        c.get().findViewById(R.id.iv_setup).performClick();
        SettupActivity settings = open(c.get(), SettupActivity.class);
        // The logout button is visible only while a user is saved.
        assertTrue(settings.findViewById(R.id.btn_logout).isShown());
        settings.findViewById(R.id.btn_logout).performClick();
        assertTrue(settings.isFinishing());
        assertNull(saved());
        // After pausing and resuming the same Mine screen, its name label is expected to show the
        // logged-out prompt again.
        c.pause().resume();
        assertEquals("立即登录", text(c.get(), R.id.tv_mine_name));
    }

    @Test
    public void checkUpdateDownloadsTheNewApkAndOpensTheInstaller() throws Exception {
        // Starts settings with nobody logged in; the update check needs no account.
        SettupActivity settings = start(SettupActivity.class);
        settings.findViewById(R.id.tv_check_update).performClick();
        // The version check reply arrives asynchronously, so the test waits for the update dialog
        // and then inspects its release notes.
        waitFor(() -> dialog() != null && "发现新版本".equals(dialog().getTitleText()));
        assertTrue(dialog().getContentText().contains("新增电子围栏提醒"));
        press(dialog(), "立即更新");
        Intent install = nextOpened(settings);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file sits under the static savePath that createDialog set when the update dialog
        // built the download dialog.
        File apk = new File(DownloadDialog.savePath + "2-2hxlife.apk");
        assertEquals(apk.getPath(), install.getData().getPath());
        // A byte-for-byte comparison with the expected package shows the whole download was
        // written to disk.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/hxlife-2.apk").toPath()), Files.readAllBytes(apk.toPath()));
        // 已下载过的安装包直接安装
        settings.findViewById(R.id.tv_check_update).performClick();
        // The second check finds the file already present and offers to install it instead of
        // downloading.
        waitFor(() -> dialog() != null && dialog().isShowing());
        press(dialog(), "立即安装");
        // The install intent reuses the same file path, with no new download.
        assertEquals(apk.getPath(), nextOpened(settings).getData().getPath());
    }

    @Test
    public void myProfileShowsTheUserAndStoresAnEdit() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = mine().get();
        main.findViewById(R.id.more_my_profile).performClick();
        MyProfileActivity profile = open(main, MyProfileActivity.class);
        // The profile fields come from the logged-in user's record.
        assertEquals("张明", text(profile, R.id.ed_profile_name));
        assertEquals("13800000001", text(profile, R.id.tv_profile_mobile));
        assertEquals("男", text(profile, R.id.tv_profile_sex));
        assertEquals("杭州市西湖区文三路100号", text(profile, R.id.ed_profile_address));
        type(profile, R.id.ed_profile_name, "张小明");
        type(profile, R.id.ed_profile_address, "杭州市滨江区");
        // Saving sends the edits, and the wait ends when the success toast appears.
        profile.findViewById(R.id.btn_profile_save).performClick();
        waitFor(() -> "修改成功\n".equals(toast()));
        // A fresh login and a newly started profile screen show the edited values, so they were
        // kept beyond the first screen.
        loginAs("13800000001", "123456");
        profile = start(MyProfileActivity.class);
        assertEquals("张小明", text(profile, R.id.ed_profile_name));
        assertEquals("杭州市滨江区", text(profile, R.id.ed_profile_address));
    }

    @Test
    public void bindMemberCardFromMine() throws Exception {
        // User 13800000002 has no member card, so card-bound entries prompt to bind one.
        loginAs("13800000002", "123456");
        MainActivity main = mine().get();
        main.findViewById(R.id.view_my_expense).performClick();
        assertEquals("绑定", dialog().getTitleText());
        press(dialog(), "立即绑定");
        BindUserActivity bind = open(main, BindUserActivity.class);
        // The bind form is prefilled with the logged-in mobile number.
        assertEquals("13800000002", text(bind, R.id.ed_username));
        type(bind, R.id.ed_cardid, "8800002");
        type(bind, R.id.ed_password, "888888");
        bind.findViewById(R.id.btn_bind_user).performClick();
        // After binding, the expense query screen opens directly.
        assertEquals(MyExpenseQueryActivity.class.getName(), nextOpened(bind).getComponent().getClassName());
        assertEquals("绑定成功\n", toast());
        // The saved user now carries the card id, the account and the member password returned by
        // binding.
        assertEquals("8800002", saved().getCardId());
        assertEquals("A002", saved().getUserAccount());
        assertEquals("888888", saved().getMemberPassword());
    }

    @Test
    public void mineShowsTheUserAndOpensEachEntry() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = mine().get();
        assertEquals("张明", text(main, R.id.tv_mine_name));
        ImageView head = (ImageView) main.findViewById(R.id.iv_mine_head);
        // Waits until the head view shows the exact bitmap that Image Loader cached for the user's
        // avatar URL, not just a placeholder.
        waitFor(() -> MemoryCacheUtils.findCachedBitmapsForImageUri(HttpApi.HOST + "hexi/upload/u1.png",
                ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) head.getDrawable()).getBitmap()));
        // With a logged-in user who has a card, every entry opens its own screen directly.
        for (int i = 0; i < ENTRIES.length; i++) {
            main.findViewById(ENTRIES[i]).performClick();
            assertEquals(SCREENS[i].getName(), nextOpened(main).getComponent().getClassName());
        }
        main.findViewById(R.id.iv_setup).performClick();
        assertEquals(SettupActivity.class.getName(), nextOpened(main).getComponent().getClassName());
    }

    @Test
    public void mineEntriesAskForLoginFirst() throws Exception {
        MainActivity main = mine().get();
        assertEquals("立即登录", text(main, R.id.tv_mine_name));
        main.findViewById(R.id.tv_mine_name).performClick();
        // Tapping the name opens login with returnActivity naming MainActivity as the screen to
        // come back to.
        assertEquals(MainActivity.class.getName(), nextOpened(main).getStringExtra("returnActivity"));
        for (int i = 0; i < ENTRIES.length; i++) {
            main.findViewById(ENTRIES[i]).performClick();
            // With nobody logged in, card-bound entries show the bind dialog first. Confirming it
            // leads to login with BindUserActivity as the return target instead of the entry's own
            // screen.
            if (i >= 5) {
                press(dialog(), "立即绑定");
            }
            Intent login = nextOpened(main);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals((i >= 5 ? BindUserActivity.class : SCREENS[i]).getName(), login.getStringExtra("returnActivity"));
        }
        main.findViewById(R.id.iv_setup).performClick();
        // Settings hides the logout button when no user is saved.
        assertFalse(open(main, SettupActivity.class).findViewById(R.id.btn_logout).isShown());
    }

    @Test
    public void registerAndFindPasswordRefuseWrongInput() throws Exception {
        // Built through a controller so the test can later pause, stop and destroy it.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity reg = screen.get();
        type(reg, R.id.ed_phone, "13800000009");
        // A code typed before any was requested is refused by the server.
        type(reg, R.id.ed_smscode, "000000");
        type(reg, R.id.ed_password, "abc123");
        type(reg, R.id.ed_confirm_password, "abc123");
        reg.findViewById(R.id.btn_register).performClick();
        waitFor(() -> dialog() != null && "验证码错误".equals(dialog().getTitleText()));
        // Even after a code has been sent, the typed code that does not match is still refused.
        reg.findViewById(R.id.btn_get_smscode).performClick();
        waitFor(() -> "短信获取成功".equals(dialog().getTitleText()));
        reg.findViewById(R.id.btn_register).performClick();
        waitFor(() -> "验证码错误".equals(dialog().getTitleText()));
        // None of the refused attempts started another screen.
        assertNull(nextStarted(reg));
        // leaving before the timed dialogs go takes them along
        reg.onBackPressed();
        screen.pause().stop().destroy();
        // Every dialog shown so far must be closed once the activity is destroyed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
        FindPasswordActivity find = start(FindPasswordActivity.class);
        // An unregistered mobile number gets an error toast, and the screen stays open.
        type(find, R.id.ed_username, "13700000000");
        find.findViewById(R.id.btn_find_pwd).performClick();
        waitFor(() -> "手机号码不存在\n".equals(toast()));
        assertFalse(find.isFinishing());
    }

    @Test
    public void passwordCardAndUpdateRefusals() throws Exception {
        loginAs("13800000001", "123456");
        EditPasswordActivity edit = start(EditPasswordActivity.class);
        // A wrong old password is refused, and the user stays logged in with the same id.
        type(edit, R.id.ed_old_password, "000000");
        type(edit, R.id.ed_password, "654321");
        type(edit, R.id.ed_confirm_password, "654321");
        edit.findViewById(R.id.btn_register).performClick();
        waitFor(() -> "原密码错误\n".equals(toast()));
        assertEquals("1", saved().getUserId());
        // Offline, no request is made: there is no progress dialog, only the offline dialog.
        network(false);
        edit.findViewById(R.id.btn_register).performClick();
        assertFalse(progressShowing());
        assertEquals("断网了...", dialog().getTitleText());
        network(true);
        loginAs("13800000002", "123456");
        BindUserActivity bind = start(BindUserActivity.class);
        type(bind, R.id.ed_cardid, "8800002");
        // The right card with a wrong password is refused, and the saved user still has no card.
        type(bind, R.id.ed_password, "123456");
        bind.findViewById(R.id.btn_bind_user).performClick();
        waitFor(() -> "卡号或密码错误\n".equals(toast()));
        assertNull(saved().getCardId());
        // Setting the installed versionCode to 2 turns the same update check into the
        // already-latest toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        SettupActivity settings = start(SettupActivity.class);
        settings.findViewById(R.id.tv_check_update).performClick();
        waitFor(() -> "当前已是最新版本\n".equals(toast()));
        // None of the refusals in this test started another screen from either form.
        assertNull(nextStarted(edit));
        assertNull(nextStarted(bind));
    }
}
