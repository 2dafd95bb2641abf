/*
 * Registers a new user by phone number, SMS code and password. getSmsClick checks the number,
 * requests a code and starts a 60-second countdown on the button. It also keeps any code returned
 * by the server in smsCode. registerNextClick validates all fields, compares the entered code with
 * smsCode when one is known, and posts the registration. It opens RegisterResultActivity on a
 * "200" code. smsCode is the only state shared between the two handlers, so the order in which
 * they run changes how the code is checked.
 */
package com.landetec.hxlife.module.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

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

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.ed_smscode)
    EditText ed_smscode;
    @Bind(R.id.ed_password)
    EditText ed_password;
    @Bind(R.id.ed_confirm_password)
    EditText ed_confirm_password;
    @Bind(R.id.btn_get_smscode)
    Button btn_get_smscode;
    /**
     * Starts empty and stays empty until a code request succeeds with a result, which turns the
     * local code check off.
     */
    String smsCode = "";
    /**
     * Holds the last parsed SMS response, replaced on each successful request.
     */
    SmsResponse smsResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("用户注册");
    }

    @OnClick(R.id.btn_register)
    void registerNextClick() {
        if (ed_phone.getText().toString().equals("")) {
            ToastUtil.getInstance(mActivity).showToast("请输入手机号");
            return;
        }
        if (ed_smscode.getText().toString().equals("")) {
            ToastUtil.getInstance(mActivity).showToast("请输入验证码");
            return;
        }
        if (ed_password.getText().toString().equals("")) {
            ToastUtil.getInstance(mActivity).showToast("请输入密码");
            return;
        }
        // An empty password was already rejected above, so a match here also means the
        // confirmation is non-empty.
        if (!ed_confirm_password.getText().toString().equals(ed_password.getText().toString())) {
            ToastUtil.getInstance(mActivity).showToast("两次密码输入不一致");
            return;
        }
        // When the server returned no code, the entered code is sent unchecked and the server
        // decides. For example, with smsCode "4821", entering "4820" stops here.
        if (!smsCode.equals("") && !ed_smscode.getText().toString().equals(smsCode)) {
            ToastUtil.getInstance(mActivity).showToast("验证码输入有误");
            return;
        }
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("userMobile", ed_phone.getText().toString());
        // The confirmation is sent as the password; it equals ed_password after the check above.
        jsonMap.put("userPassword", ed_confirm_password.getText().toString());
        jsonMap.put("verifyCode", ed_smscode.getText().toString());
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject(jsonMap);
        String jsonParam = jsonObject.toJSONString();
        RequestUtils.reqisterRequest(jsonParam, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("onSuccess" + object.toString());
                try {
                    LoginResponse loginResponse = JsonUtils.parseBean(object.toString(), LoginResponse.class);
                    if (loginResponse.getCode().equals("200")) {
                        toActivity(RegisterResultActivity.class, false);
                    } else {
                        // The raw response code, not a message, is what the dialog shows.
                        showTimerMsgDialog(loginResponse.getCode());
                    }
                }catch (Exception e){

                }

            }

            @Override
            public void onFailed(Object object) {
                LogUtils.eLog("onFailed" + object.toString());
            }

            // With no network, the registration attempt ends silently.
            @Override
            public void onNotNetwork() {

            }
        });
    }

    @OnClick(R.id.btn_get_smscode)
    void getSmsClick() {
        if (ed_phone.getText().toString().equals("")) {
            showTimerMsgDialog("请输入手机号");
            return;
        }
        // Format is checked only here; registration itself sends the number without this test.
        if (!Utils.isMobileNO(ed_phone.getText().toString())) {
            showTimerMsgDialog("手机号格式有误");
            return;
        }
        // This dialog is dismissed first in every callback below.
        final SweetAlertDialog progressDialog = showProgressDialog("正在获取短信验证码...");
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("userMobile", ed_phone.getText().toString());
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject(jsonMap);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.SEND_SMS_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("requestSmsCode:" + object.toString());
                progressDialog.dismiss();
                try {
                    smsResponse = JsonUtils.parseBean(object.toString(), SmsResponse.class);
                    if (smsResponse.getCode().equals("200")) {
                        // A null result leaves smsCode empty. Otherwise the numeric code becomes
                        // text, for example 4821 becomes "4821".
                        smsCode = smsResponse.getResult() == null ? "" : String.valueOf(smsResponse.getResult().getVerifyCode());
                        showTimerMsgDialog("短信获取成功", smsResponse.getMessage(), SweetAlertDialog.SUCCESS_TYPE);
                        // Disables the button for 60 seconds and shows the remaining time
                        CountDownTimer countDownTimer = new CountDownTimer(60000, 1) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Setting clickable on every tick keeps the button disabled for
                                // the whole countdown.
                                btn_get_smscode.setClickable(false);
                                btn_get_smscode.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重发");
                            }

                            @Override
                            public void onFinish() {
                                // The button is only re-enabled here, and its text goes back to
                                // the original "get code" label.
                                btn_get_smscode.setClickable(true);
                                btn_get_smscode.setText("获取验证码");
                            }
                        };
                        countDownTimer.start();
                    } else {
                        // The server's own message explains a non-200 code.
                        showTimerMsgDialog(smsResponse.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object object) {
                progressDialog.dismiss();
                // Failure details are shown to the user as text.
                showLongMsgDialog(object.toString());
            }

            @Override
            public void onNotNetwork() {
                progressDialog.dismiss();
                showNetworkDisconnectDialog();
            }
        });

    }
}
