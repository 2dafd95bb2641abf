/*
 * Lets a user ask for a lost password to be sent to their phone number. onCreate inflates the
 * layout and binds views, then the button handler checks that the number field is not empty and
 * calls requestFindPassword. That method posts the number as JSON to the find-password endpoint. A
 * response code of "200" shows a success toast and closes the screen. Any other code, or a
 * response that fails to parse, shows the same "number not found" toast.
 */
package com.landetec.hxlife.module.login;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.FindPasswordResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordActivity extends BaseActivity {
    @Bind(R.id.ed_username)
    EditText ed_username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // Binding has to follow setContentView because ButterKnife looks the bound views up in the
        // inflated layout.
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("找回密码");
    }
    @OnClick(R.id.btn_find_pwd)
    void findPwdClick(){
        // Only truly empty text is rejected, so input made only of spaces still reaches the
        // request.
        if(ed_username.getText().toString().equals("")){
            ToastUtil.getInstance(mActivity).showToast("请输入手机号码");
            return;
        }
        requestFindPassword();
    }

    private void requestFindPassword() {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("userMobile", ed_username.getText().toString());
        // The one-entry map serialises to a body such as {"userMobile":"123"}, which is the whole
        // request payload.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject(jsonMap);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.FIND_PASSWORD_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("onSuccess" + object.toString());
                try {
                    FindPasswordResponse findPasswordResponse = JsonUtils.parseBean(object.toString(), FindPasswordResponse.class);
                    // The code is compared as a string. A null code throws here and lands in the
                    // catch below, so it gives the same toast as an unknown number.
                    if (findPasswordResponse.getCode().equals("200")) {
                        ToastUtil.getInstance(mActivity).showToast("密码找回成功，请留意您的短信");
                        closeActivity();
                    } else {
                        ToastUtil.getInstance(mActivity).showToast("手机号码不存在");
                    }
                } catch (Exception e) {
                    ToastUtil.getInstance(mActivity).showToast("手机号码不存在");
                }
            }

            @Override
            public void onFailed(Object object) {
                // A failed request is only logged, and the user sees no message.
                LogUtils.eLog("onFailed" + object.toString());
            }

            @Override
            public void onNotNetwork() {
                // A missing network is reported through the shared disconnect dialog rather than a
                // toast.
                showNetworkDisconnectDialog();
            }
        });
    }
}
