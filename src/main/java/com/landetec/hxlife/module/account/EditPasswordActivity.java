/*
 * Changes the logged-in user's password. The old password, the new password and its confirmation
 * are checked locally in order, then the stored mobile with the old and new passwords is posted as
 * JSON behind a progress dialog. A reply whose status is the string "true" shows a toast, clears
 * the saved "user" and "attention_user" entries and opens the login screen, so the user must sign
 * in again. Otherwise the reply code is shown as a toast.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.LoginResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.module.login.LoginActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class EditPasswordActivity extends BaseActivity{
    @Bind(R.id.ed_old_password) EditText ed_old_password;
    @Bind(R.id.ed_password) EditText ed_password;
    @Bind(R.id.ed_confirm_password) EditText ed_confirm_password;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("修改密码");
    }

    /**
     * Called by the generated binder through a debouncing listener on btn_register; the checks
     * stop at the first failure, and only a full pass sends the request.
     */
    @OnClick(R.id.btn_register)
    void editPasswordClick(){
        if(ed_old_password.getText().toString().equals(""))
        {
            ToastUtil.getInstance(mActivity).showToast("请输入手机号");
        }else if(ed_password.getText().toString().equals(""))
        {
            ToastUtil.getInstance(mActivity).showToast("请输入密码");
        }else if(!ed_password.getText().toString().equals(ed_confirm_password.getText().toString())){
            ToastUtil.getInstance(mActivity).showToast("两次密码输入不一致");
        }else{
            final SweetAlertDialog dialog = showProgressDialog("正在请求...");
            Map<String, Object> data = new HashMap<>();
            // The account is identified by the mobile from the shared user object, not by anything
            // typed on this screen.
            data.put("userMobile",user.getUserMobile());
            data.put("newPassword",ed_confirm_password.getText().toString());
            data.put("oldPassword",ed_old_password.getText().toString());

            JSONObject jsonObject = new JSONObject(data);
            String jsonParam = jsonObject.toJSONString();
            RequestUtils.normalRequest(jsonParam, HttpApi.UPDATE_PASSWORD_URL,new RequestUtils.OnCallbackListener(){

                @Override
                public void onSuccess(Object o) {
                    LogUtils.eLog("onSuccess" + o.toString());
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    try {
                        LoginResponse loginResponse = JsonUtils.parseBean(o.toString(), LoginResponse.class);
                        // Success here is read from the status field rather than from the code
                        // that the other account screens check.
                        if(loginResponse.getStatus().equals("true")){
                            ToastUtil.getInstance(mActivity).showToast("修改成功");
                            // Writing null over both stored entries logs the user out locally
                            // before the login screen opens.
                            SharedPreferencesUtil.saveObjectToShare(mContext,"user","user",null);
                            SharedPreferencesUtil.saveObjectToShare(mContext,"attention_user","attention_user",null);
                            closeActivity();
                            toActivity(LoginActivity.class,false);
                        }else{
                            ToastUtil.getInstance(mActivity).showToast(loginResponse.getCode());
                        }
                    }catch (Exception e){
                    }

                }

                @Override
                public void onFailed(Object o) {
                    // Also dismissed on failure, so the dialog does not stay open after a failed
                    // request.
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    LogUtils.eLog("onFailed"+o.toString());
                }

                @Override
                public void onNotNetwork() {
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    showNetworkDisconnectDialog();
                }
            });
        }

    }
}
