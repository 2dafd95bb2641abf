/*
 * Signs a user in with phone number and password, and links to the register and forgot-password
 * screens. onCreate records the caller's returnActivity extra and the full extras bundle in
 * inherited fields. loginClick checks both inputs, shows a progress dialog and sends them through
 * the login request. On a "200" code it saves the returned user to shared preferences under the
 * "user" key and calls returnActivity(). Every callback path dismisses the progress dialog first.
 */
package com.landetec.hxlife.module.login;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.LoginResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.ed_username)
    EditText ed_username;
    @Bind(R.id.ed_password)
    EditText ed_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_login);
        ButterKnife.bind(this);
        // Both values are held in inherited fields for later navigation. When the extra is absent,
        // returnActivity is null.
        returnActivity = getIntent().getStringExtra("returnActivity");
        bundle = getIntent().getExtras();
        LogUtils.eLog("returnActivity:" + returnActivity);
    }

    @OnClick(R.id.btn_exit)
    void exitClick() {
        closeActivity();
    }

    @OnClick(R.id.btn_login_login)
    void loginClick() {
        if (ed_username.getText().toString().equals("")) {
            ToastUtil.getInstance(mActivity).showToast("请输入手机号");
            return;
        }
        if (ed_password.getText().toString().equals("")) {
            ToastUtil.getInstance(mActivity).showToast("请输入密码");
            return;
        }
        // The dialog is created before the request starts, so each callback below must dismiss it
        // or it stays on screen.
        final SweetAlertDialog dialog = showProgressDialog("正在登录...");
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("userMobile", ed_username.getText().toString());
        jsonMap.put("userPassword", ed_password.getText().toString());
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject(jsonMap);
        String jsonParam = jsonObject.toJSONString();
        RequestUtils.loginRequest(jsonParam, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("onSuccess" + object.toString());
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    LoginResponse loginResponse = JsonUtils.parseBean(object.toString(), LoginResponse.class);
                    // The user is saved before returnActivity() runs, so the next screen can read
                    // the stored login.
                    if (loginResponse.getCode().equals("200")) {
                        ToastUtil.getInstance(mActivity).showToast("登录成功");
                        SharedPreferencesUtil.saveObjectToShare(mContext,"user","user",loginResponse.getResult());
                        returnActivity();
                    } else {
                        ToastUtil.getInstance(mActivity).showToast("账号或密码错误");
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void onFailed(Object object) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                LogUtils.eLog("onFailed" + object.toString());
            }

            @Override
            public void onNotNetwork() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The dialog is dismissed before the disconnect dialog opens, so the two never
                // stack.
                showNetworkDisconnectDialog();
            }
        });

    }

    @OnClick(R.id.tv_login_register)
    void registerClick() {
        toActivity(RegisterActivity.class,false);
    }

    @OnClick(R.id.tv_login_forgetpaw)
    void findpwdClick() {
        toActivity(FindPasswordActivity.class,false);
    }
}
