/*
 * Fragment counterpart of BaseActivity. onCreate caches the context, the host activity and the
 * saved user. The helpers start activities with the same slide animations and send the user to
 * LoginActivity, with the target's full class name, when a login check fails. Finishing and
 * animations act on the host activity, so these helpers need the fragment to be attached. Unlike
 * the activity version, returnActivity() here honours isNext and carries no bundle.
 */
package com.landetec.hxlife.module.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.entities.UserBean;
import com.landetec.hxlife.module.login.LoginActivity;
import com.landetec.hxlife.module.main.MainActivity;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.StringUtils;

public class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;

    protected String returnActivity="";     // 记录前一个Activity
    protected boolean isNext=true;

    protected UserBean user;
    protected FollowListResponse.ResultEntity.UserEntity attentionEntity;
    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    protected Handler handler=new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once the fragment is attached; later helpers use these instead of re-querying.
        mContext=getContext();
        mActivity=getActivity();
        user= (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity,"user","user");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 登录Activity，登录成功，跳到目的地址,targetClass为全名称
     *
     * @param targetClass
     */
    public void toSignIn(String targetClass) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("returnActivity", targetClass);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    protected void returnActivity() {
        if (returnActivity != null && !returnActivity.equals("")) {
            Class c;
            try {
                // If isNext is true, reopen the named class with CLEAR_TOP and finish the host. If
                // false, just finish the host and return to whatever lies beneath it.
                if (isNext){
                    c = Class.forName(returnActivity);
                    Intent intent = new Intent(mContext, c);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // finish() comes before overridePendingTransition, the same order
                    // closeActivity uses in BaseActivity.
                    mActivity.finish();
                    getActivity().overridePendingTransition(0,R.anim.alpha_right_out);
                }else{
                    mActivity.finish();
                    getActivity().overridePendingTransition(0,R.anim.alpha_right_out);
                }

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }else{
            // A null or empty returnActivity opens MainActivity.
            Intent intent = new Intent(mContext,MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            mActivity.finish();
            getActivity().overridePendingTransition(0,R.anim.alpha_right_out);
        }
    }

    /**
     * No login check and no extras.
     */
    protected void toActivity(Class target) {
        mActivity.startActivity(new Intent(mContext, target));
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    protected void toActivity(Class target, Bundle data) {
        Intent intent = new Intent(mContext, target);
        intent.putExtras(data);
        mActivity.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * Same rule as BaseActivity.isLogin: the user is re-read on each call and must have a
     * non-blank id that parses to a positive int.
     */
    protected boolean isLogin() {
        user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
        boolean isLogin = false;
        if (user != null && !StringUtils.isBlank(user.getUserId()) && Integer.parseInt(user.getUserId())>0) {
            LogUtils.eLog(user.getUserId()+"已登陆...");
            isLogin = true;
        } else {
            LogUtils.eLog("未登陆...");
        }
        return isLogin;

    }



    protected void toActivity(Class target, Bundle data, boolean needLogin) {
        if (needLogin) {
            if (!isLogin()) {
                // Unlike BaseActivity, data is not passed to the login screen; only the target
                // name is.
                toSignIn(target.getName());
            } else {
                Intent intent = new Intent(mContext, target);
                intent.putExtras(data);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        } else {
            Intent intent = new Intent(mContext, target);
            intent.putExtras(data);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    protected void toActivity(Class target, boolean needLogin) {
        if (needLogin) {
            if (!isLogin()) {
                toSignIn(target.getName());
            } else {
                Intent intent = new Intent(mContext, target);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        } else {
            Intent intent = new Intent(mContext, target);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }


}
