/*
 * Shared base for the app's screens. onCreate sets up the optional title bar, loads the saved user
 * from shared preferences, prepares the share API and hands this activity to RequestUtils, so
 * subclasses must call super.onCreate first. Subclasses then call the helpers: dialog and toast
 * wrappers, closeActivity (finish with an exit animation) used by the back arrow and back key, and
 * navigation that sends the user to LoginActivity when isLogin fails, passing the target's full
 * class name as the "returnActivity" extra. returnActivity() reads the returnActivity and bundle
 * fields and reopens that class, or MainActivity, with CLEAR_TOP.
 */
package com.landetec.hxlife.module.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.entities.UserBean;
import com.landetec.hxlife.module.login.LoginActivity;
import com.landetec.hxlife.module.main.MainActivity;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.StringUtils;
import com.landetec.hxlife.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BaseActivity extends AppCompatActivity {

    /**
     * Auto-dismiss delays in milliseconds: 800 for the title-only showTimerMsgDialog and 1500 for
     * the typed one.
     */
    protected static final long TIME_SHORT = 800;
    protected static final long TIME_LONG = 1500;
    public final static String TAG = "BaseActivity";
    protected Activity mActivity;
    protected Context mContext;

    /**
     * 标题栏的左右显示
     */
    protected ImageView iv_title_left;
    protected TextView tv_title_left;
    protected TextView tv_title_title;
    protected TextView tv_title_right;
    protected ImageView iv_title_right;
    protected RelativeLayout title_View;

    //-------------------------------------------
    protected String returnActivity = "";     // 记录前一个Activity
    protected boolean isNext = true;
    /**
     * Extras that returnActivity() copies into the intent it starts; when null, no extras are
     * added.
     */
    protected Bundle bundle;
    /**
     * Cached user. It is loaded in onCreate and replaced on every isLogin call; isLogin treats
     * null as logged out.
     */
    protected UserBean user;
    protected String phone;
    protected UMShareAPI mShareAPI;
    protected FollowListResponse.ResultEntity.UserEntity attentionEntity;
    protected boolean isFromAttention=true;
    /** Timed dialogs of this screen; onDestroy dismisses those still showing. */
    private final List<SweetAlertDialog> timerDialogs = new ArrayList<>();

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.dLog(TAG);
        // Both fields point at this activity, so the helpers below use them interchangeably as
        // Context and Activity.
        mContext = this;
        mActivity = this;
        // The title bar is looked up here, so it is found only if the layout was already set at
        // this point. Otherwise title_View stays null and the title fields stay unset.
        initTitleViews();
        // These are the same two keys isLogin reads, so both see the same saved user.
        user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
        mShareAPI = UMShareAPI.get(this);
        // Registers the callback address used by the SINA share handler.
        mShareAPI.getHandler(SHARE_MEDIA.SINA).setCaller("http://sns.whalecloud.com/sina2/callback");
        RequestUtils.initRequest(mActivity, mContext);
    }



    /**
     * 初始化页面标题栏
     */
    protected void initTitleViews() {
        // A layout with no title_view skips the rest, which leaves every title field null. Callers
        // need to null-check them.
        title_View = (RelativeLayout) findViewById(R.id.title_view);
        if (title_View != null) {
            iv_title_left = (ImageView) title_View.findViewById(R.id.iv_title_back);
            // The back arrow is forced visible and closes the screen through closeActivity, with
            // its exit animation.
            iv_title_left.setVisibility(View.VISIBLE);
            iv_title_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });
            tv_title_title = (TextView) title_View.findViewById(R.id.tv_title_title);
            tv_title_left = (TextView) title_View.findViewById(R.id.tv_title_left);
            tv_title_right = (TextView) title_View.findViewById(R.id.tv_title_right);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (SweetAlertDialog dialog : timerDialogs) {
            dialog.dismiss();
        }
    }




    /**
     * 显示进度dialog
     */
    protected SweetAlertDialog showProgressDialog(String text) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this);
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#2583e4"));
        sweetAlertDialog.getProgressHelper().setSpinSpeed(1.3f);
        sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        // A null text falls back to the default "requesting" title.
        sweetAlertDialog.setTitleText(text == null ? "正在请求..." : text);
        // show() can throw if the window is no longer usable. The exception is swallowed so the
        // dialog is still returned.
        try {
            sweetAlertDialog.show();
        } catch (Exception e) {

        }
        return sweetAlertDialog;
    }

    /**
     * 显示带有自动倒数显示Dialog
     *
     * @param title
     * @param msg
     */
    protected void showTimerMsgDialog(String title, String msg,int type) {
        final SweetAlertDialog alertDialog = new SweetAlertDialog(this,type);
        alertDialog.setTitleText(title)
                .setContentText(msg)
                .setConfirmText("确定")
                .showConfirmButton(false)
                .show();
        timerDialogs.add(alertDialog);

        // The 1 ms tick interval only drives the empty onTick. The dialog goes away in onFinish,
        // about 1.5 s after start, or at onDestroy if the screen closes first.
        new CountDownTimer(TIME_LONG, 1) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                alertDialog.dismiss();
            }
        }.start();

    }

    /**
     * 显示带有自动倒数显示Dialog
     *
     * @param msg
     */
    protected void showTimerMsgDialog(String msg) {
        final SweetAlertDialog alertDialog = new SweetAlertDialog(this);
        alertDialog.setTitleText(msg)
                .setConfirmText("确定")
                .showConfirmButton(false)
                .show();
        timerDialogs.add(alertDialog);

        // Same flow as the typed overload, but with msg as the title and the shorter 800 ms delay.
        new CountDownTimer(TIME_SHORT, 1) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                alertDialog.dismiss();
            }
        }.start();

    }

    /**
     * 显示消息Dialog
     *
     * @param msg
     */
    protected void showMsgDialog(String msg) {
        // The confirm button is shown, so the user closes this dialog; there is no timer.
        final SweetAlertDialog alertDialog = new SweetAlertDialog(this);
        alertDialog.setTitleText(msg)
                .setConfirmText("确定")
                .showConfirmButton(true)
                .show();
    }

    /**
     * 显示消息Dialog
     *
     * @param msg
     */
    protected void showLongMsgDialog(String msg) {
        // The message goes in the content area under a fixed title. This suits long text, unlike
        // showMsgDialog, which puts msg in the title.
        final SweetAlertDialog alertDialog = new SweetAlertDialog(this);
        alertDialog.setContentText(msg);
        alertDialog.showConfirmButton(true);
        alertDialog.setTitleText("提示")
                .setConfirmText("确定")
                .show();
    }

    /**
     * 成功Dialog
     * 使用成功标识<br>
     * 成功之后，不消失
     *
     * @param content
     */
    protected void showSuccessDialog(String content) {
        // Only the cancel button is visible. The confirm text is set but its button is hidden.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setContentText(content);
        pDialog.setConfirmText("确定");
        pDialog.setCancelText("取消");
        pDialog.showCancelButton(true);
        pDialog.showConfirmButton(false);
        pDialog.show();
    }

    /**
     * 网络断网时提示dialog
     */
    protected void showNetworkDisconnectDialog() {
        // Only cancel is visible here. The settings-labelled confirm button is set but hidden.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("断网了...");
        pDialog.setContentText("网络不可用或已断开...");
        pDialog.showConfirmButton(false);
        pDialog.setConfirmText("设置");
        pDialog.showCancelButton(true);
        pDialog.setCancelText("取消");
        pDialog.show();
    }

    /**
     * 错误信息Toast
     *
     * @param msg
     */

    protected void showErrorDialog(String msg) {
        // All three toast helpers make the same ToastUtil call, so error, success and info
        // messages look identical.
        ToastUtil.getInstance(mActivity).showToast(msg);
    }

    /**
     * 成功消息Toast
     *
     * @param msg
     */

    protected void showSuccessToast(String msg) {
        ToastUtil.getInstance(mActivity).showToast(msg);
    }

    /**
     * 普通消息Toast
     *
     * @param msg
     */

    protected void showInfoToast(String msg) {
        ToastUtil.getInstance(mActivity).showToast(msg);
    }

    /**
     * 成功Dialog
     */

    protected void showSuccessDialog() {
        // The success text is fixed to the login-success message.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setContentText("登录成功");
        pDialog.show();
    }

    /**
     * 关闭Activity，使用默认关闭动画
     */
    protected void closeActivity() {
        // finish() comes first, then the transition: 0 means no enter animation, and
        // alpha_right_out plays on the closing screen.
        finish();
        overridePendingTransition(0, R.anim.alpha_right_out);
    }

    /**
     * 默认 "返回键" 具有 关闭Activity
     */
    @Override
    public void onBackPressed() {
        // If super pops a fragment instead of finishing, closeActivity still finishes the activity
        // and applies the exit animation.
        super.onBackPressed();
        closeActivity();
    }


    /**
     * 直接进入登录界面
     * 登录Activity，登录成功，跳到目的地址,targetClass为全名称
     *
     * @param targetClass
     */
    public void toSignIn(String targetClass) {
        // targetClass should be a fully qualified name; toActivity passes target.getName().
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("returnActivity", targetClass);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 登录Activity，登录成功，跳到目的地址,targetClass为全名称
     * <br>
     * 登录跳转页面传递Bundle数据
     *
     * @param targetClass
     * @param bundle
     */
    public void toSignIn(String targetClass, Bundle bundle) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("returnActivity", targetClass);
        // Added after the returnActivity extra, so a bundle key named "returnActivity" overwrites
        // it.
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 登录Activity，登录成功，跳到目的地址,targetClass为全名称
     * <br>
     * isNext 是否直接跳转到目的地址
     *
     * @param targetClass
     * @param isNext
     */
    public void toSignIn(String targetClass, boolean isNext) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("returnActivity", targetClass);
        // Forwards the caller's isNext value as an extra; this class's isNext field is not used
        // here.
        intent.putExtra("isNext", isNext);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * A null or empty returnActivity opens MainActivity. Otherwise the name is resolved with
     * Class.forName; an unknown name only prints the stack trace and leaves this screen open.
     * CLEAR_TOP brings an existing instance of the target forward and closes the activities above
     * it.
     */
    protected void returnActivity() {
        if (returnActivity != null && !returnActivity.equals("")) {
            Class c;
            try {
                c = Class.forName(returnActivity);
                Intent intent = new Intent(mContext, c);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                closeActivity();

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
            closeActivity();
        }
    }

    /**
     * When needLogin is set and the user is not logged in, only the login screen opens, carrying
     * the target's full name; the target itself is not started.
     */
    protected void toActivity(Class target, boolean needLogin) {
        if (needLogin) {
            if (!isLogin()) {
                toSignIn(target.getName());
            } else {
                Intent intent = new Intent(mContext, target);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        } else {
            Intent intent = new Intent(mContext, target);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }

    }


    /**
     * targetClass : 要跳入的类型
     *
     * @param target
     * @param data
     * @param needLogin
     */
    protected void toActivity(Class target, Bundle data, boolean needLogin) {
        if (needLogin) {
            if (!isLogin()) {
                // Here the data bundle travels to the login screen along with the target name.
                toSignIn(target.getName(), data);
            } else {
                Intent intent = new Intent(mContext, target);
                intent.putExtras(data);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        } else {
            Intent intent = new Intent(mContext, target);
            intent.putExtras(data);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    /**
     * No login check; this starts the target through mActivity.
     */
    protected void toActivity(Class target, Bundle data) {
        Intent intent = new Intent(mContext, target);
        intent.putExtras(data);
        mActivity.startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * Uses closeActivity's animation pair to look like going back, but this activity is not
     * finished.
     */
    protected void backActivity(Class target, Bundle data) {
        Intent intent = new Intent(mContext, target);
        intent.putExtras(data);
        startActivity(intent);
        overridePendingTransition(0, R.anim.alpha_right_out);
    }

    /**
     * Re-reads the saved user on each call and stores it in user, so a login done on another
     * screen is seen. Logged in means a non-blank userId that parses to a positive int: "12" gives
     * true and "0" gives false. A non-numeric id makes parseInt throw NumberFormatException, which
     * propagates.
     */
    protected boolean isLogin() {
        user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
        boolean isLogin = false;
        if (user != null && !StringUtils.isBlank(user.getUserId()) && Integer.parseInt(user.getUserId())>0) {
            LogUtils.eLog(user.getUserId() + "已登陆...");
            isLogin = true;
        } else {
            LogUtils.eLog("未登陆...");
        }
        return isLogin;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share API so a share flow started through mShareAPI gets
        // its outcome.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);


    }
}
