/*
 * Lets the user add a person to follow by nickname, mobile number and SMS code. getSmsClick checks
 * the number, asks the server to send a code, keeps the parsed reply in smsResponse and locks the
 * resend button during a countdown. addAttentionClick checks the three inputs, compares the typed
 * code with the kept one when there is one, then posts the follow request and closes the screen on
 * success. smsResponse is the only state the two handlers share, and every callback dismisses the
 * progress dialog its request opened.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.LoginResponse;
import com.landetec.hxlife.entities.SmsResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.ToastUtil;
import com.landetec.hxlife.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class AddAttentionActivity extends BaseActivity {

    /**
     * Bound fields and click methods stay package-private because the view binder in this package
     * assigns and calls them directly.
     */
    @Bind(R.id.ed_phone)
    EditText ed_phone;

    @Bind(R.id.ed_smscode)
    EditText ed_smscode;

    @Bind(R.id.ed_nickname)
    EditText ed_nickname;

    @Bind(R.id.btn_get_smscode)
    Button btn_get_smscode;

    /**
     * Set by getSmsClick from any reply that parses, whatever its code. While it or its result is
     * null, addAttentionClick skips the local code comparison and the typed code goes straight to
     * the server.
     */
    SmsResponse smsResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, so the required views exist to be
        // found.
        setContentView(R.layout.activity_add_attention);
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("添加关注对象");
    }

    @OnClick(R.id.btn_add_attention)
    void addAttentionClick(){
        // Checks run in the order nickname, phone, code, and only the first empty one is reported.
        // Blank text counts as filled because nothing is trimmed here, and the phone format is
        // checked only in getSmsClick.
        if(ed_nickname.getText().toString().equals("")){
            ToastUtil.getInstance(mActivity).showToast("请输入昵称");
        }else if (ed_phone.getText().toString().equals("")){
            ToastUtil.getInstance(mActivity).showToast("请输入手机号");
        }else if(ed_smscode.getText().toString().equals("")){
            ToastUtil.getInstance(mActivity).showToast("请输入验证码");
        }else{
            // Compare the entered code with the one returned by the SMS request, if any
            if(smsResponse != null && smsResponse.getResult() != null && !ed_smscode.getText().toString().trim().equals(String.valueOf(smsResponse.getResult().getVerifyCode()))){
                ToastUtil.getInstance(mActivity).showToast("验证码输入有误");
                return;
            }
            final SweetAlertDialog dialog = showProgressDialog("正在请求...");
            // Only the code comparison trims the input; the request sends all three fields exactly
            // as typed.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", user.getUserId());
            map.put("userFollowMobile",ed_phone.getText().toString());
            map.put("verifyCode",ed_smscode.getText().toString());
            map.put("remark",ed_nickname.getText().toString());
            JSONObject jsonObject = new JSONObject(map);
            String jsonParam = jsonObject.toJSONString();
            LogUtils.eLog("jsonParam:" + jsonParam);
            RequestUtils.addAttentionRequest(jsonParam, new RequestUtils.OnCallbackListener() {
                @Override
                public void onSuccess(Object o) {
                    LogUtils.eLog("onSuccess" + o.toString());
                    // The dialog is dismissed before parsing, so it closes even when the reply
                    // cannot be parsed.
                    if(dialog != null){
                        dialog.dismiss();
                    }
                    try{
                        // A reply code of 200 means success: a toast is shown and the screen
                        // closes. Any other code becomes the toast text itself, and a parse error
                        // is swallowed with no message.
                        LoginResponse loginResponse = JsonUtils.parseBean(o.toString(),LoginResponse.class);
                        if(loginResponse.getCode().equals("200")){
                            ToastUtil.getInstance(mActivity).showToast("关注成功");
                            closeActivity();
                        }else{
                            ToastUtil.getInstance(mActivity).showToast(loginResponse.getCode());
                        }
                    }catch(Exception e){}
                }

                @Override
                public void onFailed(Object o) {
                    // A failure only closes the dialog and logs the payload; the user sees no
                    // message.
                    if(dialog != null){
                        dialog.dismiss();
                    }
                    LogUtils.eLog("onFailed" + o.toString());
                }

                @Override
                public void onNotNetwork() {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                    showNetworkDisconnectDialog();
                }
            });
        }
    }

    @OnClick(R.id.btn_get_smscode)
    void getSmsClick(){
        if(ed_phone.getText().toString().equals("")){
            showTimerMsgDialog("请输入手机号");
            return;
        }else if(!Utils.isMobileNO(ed_phone.getText().toString())){
            showTimerMsgDialog("手机号格式有误");
            return;
        }

        // Each of the three callbacks dismisses this dialog, so every outcome closes it.
        final SweetAlertDialog progressDialog = showProgressDialog("正在获取短信验证码...");
        Map<String, Object> map = new HashMap<>();
        map.put("userMobile", ed_phone.getText().toString());
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.SEND_SMS_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("requestSmsCode:" + o.toString());
                progressDialog.dismiss();
                try {
                    // smsResponse is assigned before its code is checked, so a non-200 reply also
                    // replaces any code kept from an earlier request.
                    smsResponse = JsonUtils.parseBean(o.toString(), SmsResponse.class);
                    if (smsResponse.getCode().equals("200")) {
                        showTimerMsgDialog("短信获取成功", smsResponse.getMessage(), SweetAlertDialog.SUCCESS_TYPE);

                        // Block resending for 60 seconds and show the countdown on the button
                        new CountDownTimer(60000, 1) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                btn_get_smscode.setClickable(false);
                                btn_get_smscode.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重发");
                            }

                            @Override
                            public void onFinish() {
                                btn_get_smscode.setClickable(true);
                                btn_get_smscode.setText("获取验证码");
                            }
                        }.start();
                    } else {
                        showTimerMsgDialog(smsResponse.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object o) {
                progressDialog.dismiss();
                showLongMsgDialog(o.toString());
            }

            @Override
            public void onNotNetwork() {
                progressDialog.dismiss();
                showNetworkDisconnectDialog();
            }
        });
    }
}
