/*
 * Shows the logged-in user's profile from the saved "user" entry: name and address can be edited,
 * mobile and sex are shown as they are. The save button posts the user's id with the new name and
 * address to UPDATE_USER_URL; a "200" reply carries the updated user, which replaces the saved
 * "user" entry and is shown again.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.LoginResponse;
import com.landetec.hxlife.entities.UserBean;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses user, mActivity, mContext, tv_title_title and the dialog helpers, none of which are
 * declared here. user must already hold the logged-in user before onCreate, since showUser
 * dereferences it without a null check.
 */
public class MyProfileActivity extends BaseActivity {

    EditText ed_profile_name;
    EditText ed_profile_address;
    TextView tv_profile_mobile;
    TextView tv_profile_sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("个人资料");
        ed_profile_name = (EditText) findViewById(R.id.ed_profile_name);
        ed_profile_address = (EditText) findViewById(R.id.ed_profile_address);
        tv_profile_mobile = (TextView) findViewById(R.id.tv_profile_mobile);
        tv_profile_sex = (TextView) findViewById(R.id.tv_profile_sex);
        findViewById(R.id.btn_profile_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty name is refused; a name made of spaces passes because the
                // text is not trimmed, and the address may be empty.
                if (ed_profile_name.getText().toString().equals("")) {
                    ToastUtil.getInstance(mActivity).showToast("请输入姓名");
                } else {
                    request();
                }
            }
        });
        // Called last, after all four views are found, because showUser writes into each of them.
        showUser();
    }

    /**
     * Fills the fields from user; null values show as empty text.
     */
    private void showUser() {
        ed_profile_name.setText(user.getUserName() != null ? user.getUserName() : "");
        ed_profile_address.setText(user.getUserAddress() != null ? user.getUserAddress() : "");
        // Mobile and sex are set as they come; a null value shows as empty text in a TextView.
        tv_profile_mobile.setText(user.getUserMobile());
        tv_profile_sex.setText(user.getUserSex());
    }

    private void request() {
        // Held in a final local so the callbacks below can dismiss it.
        final SweetAlertDialog dialog = showProgressDialog("正在请求...");
        Map<String, Object> data = new HashMap<>();
        // Only id, name and address are sent; mobile and sex are not part of the edit. A blank
        // address field is sent as userAddress "".
        data.put("userId", user.getUserId());
        data.put("userName", ed_profile_name.getText().toString());
        data.put("userAddress", ed_profile_address.getText().toString());
        // fastjson's JSONObject wraps the map, and toJSONString turns it into the body text passed
        // to the request.
        JSONObject jsonObject = new JSONObject(data);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.editUserRequest(jsonParam, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("onSuccess" + o.toString());
                // Dismissed before parsing, so a parse error still closes the progress dialog.
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    // Any exception from parsing, or from a reply without code, lands in the empty
                    // catch below, leaving the screen unchanged and showing no message.
                    LoginResponse loginResponse = JsonUtils.parseBean(o.toString(), LoginResponse.class);
                    if (loginResponse.getCode().equals("200")) {
                        UserBean newUser = loginResponse.getResult();
                        // A reply without the user keeps the saved one, so the user stays logged in.
                        if (newUser != null) {
                            // Replaces the field and the saved "user" entry together, so later
                            // reads of the saved entry see the new name and address.
                            user = newUser;
                            SharedPreferencesUtil.saveObjectToShare(mContext, "user", "user", user);
                        }
                        // Runs even when result is null; user is then unchanged, so the old values
                        // are drawn back over the edited fields.
                        showUser();
                        ToastUtil.getInstance(mActivity).showToast("修改成功");
                    } else {
                        // A non-200 reply shows the raw code as the toast text.
                        ToastUtil.getInstance(mActivity).showToast(loginResponse.getCode());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object o) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only logged; the user sees the dialog close with no message.
                LogUtils.eLog("onFailed" + o.toString());
            }

            @Override
            public void onNotNetwork() {
                showNetworkDisconnectDialog();
            }
        });
    }
}
