/*
 * Lets the signed-in user link a card to their account. The mobile number is prefilled from the
 * shared user object and locked, while the card ID and password are typed in. A tap on the bind
 * button posts all three fields as JSON. On a "200" reply, the card ID, member password and
 * account from the response are copied onto the user object, which is saved to shared preferences
 * under "user"; the screen then closes and opens the expense query screen. Any other reply code is
 * shown as a toast.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.BindUserResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class BindUserActivity extends BaseActivity{
    public static final String TAG = "BindUserActivity";
    @Bind(R.id.btn_bind_user) Button btn_bind_user;
    @Bind(R.id.ed_username) EditText ed_username;
    @Bind(R.id.ed_cardid) EditText ed_cardid;
    @Bind(R.id.ed_password) EditText ed_password;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        LogUtils.dLog(TAG);
        // Must follow setContentView, because the binder looks the four views up in the inflated
        // layout; initViews uses those fields, so it must come after this call.
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }



    private void initViews() {
        tv_title_title.setText("账号绑定");
        // Filled from the user held by the base class and then disabled, so the mobile sent in the
        // request is always the logged-in one.
        ed_username.setText(user.getUserMobile());
        ed_username.setEnabled(false);
        btn_bind_user.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The request goes out only when none of the three fields is an empty string; a
                // field holding only spaces counts as filled.
                if (ed_username.getText().toString().equals("")||
                        ed_cardid.getText().toString().equals("")||
                        ed_password.getText().toString().equals("")){

                }else{
                    requestBindUser();
                }
            }
        });
    }


    /**
     * 请求绑定用户
      */
    private void requestBindUser() {
        Map<String, Object> data = new HashMap<>();
        data.put("userMobile",ed_username.getText().toString());
        data.put("cardId",ed_cardid.getText().toString());
        data.put("memberPassword",ed_password.getText().toString());

        JSONObject jsonObject = new JSONObject(data);
        String jsonParam = jsonObject.toJSONString();
        RequestUtils.normalRequest(jsonParam,HttpApi.BIND_USER_URL,new RequestUtils.OnCallbackListener(){

            @Override
            public void onSuccess(Object o) {
                BindUserResponse bindUserResponse = JsonUtils.parseBean(o.toString(), BindUserResponse.class);
                // Only the exact string "200" counts as success; the three result fields overwrite
                // the in-memory user before it is saved, so later reads of "user" see the bound
                // card.
                if(bindUserResponse.getCode().equals("200")){
                    user.setCardId(bindUserResponse.getResult().getCardId());
                    user.setMemberPassword(bindUserResponse.getResult().getMemberPassword());
                    user.setUserAccount(bindUserResponse.getResult().getUserAccount());
                    SharedPreferencesUtil.saveObjectToShare(mContext,"user","user",user);
                    ToastUtil.getInstance(mActivity).showToast("绑定成功");
                    closeActivity();
                    toActivity(MyExpenseQueryActivity.class,true);
                }else{
                    ToastUtil.getInstance(mActivity).showToast(bindUserResponse.getCode());
                }
            }

            @Override
            public void onFailed(Object o) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }
}
