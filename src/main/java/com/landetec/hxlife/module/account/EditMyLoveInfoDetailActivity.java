/*
 * Shows one followed user passed in through the "user" intent extra and lets only that user's
 * remark be changed. The name, mobile and address fields are filled from the entry and disabled,
 * while the nickname field is prefilled with the current remark. Tapping the title's right-hand
 * text shows a progress dialog and sends the current user's ID, the followed user's mobile and the
 * new remark as JSON to the update-follow endpoint. A "200" reply shows a toast and brings
 * MyLoveActivity back to the front.
 */
package com.landetec.hxlife.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.entities.OptionResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class EditMyLoveInfoDetailActivity extends BaseActivity{
    /**
     * Read once from the intent in onCreate; when the extra is absent it stays null and initViews
     * leaves every field empty.
     */
    FollowListResponse.ResultEntity dataUser;
    @Bind(R.id.ed_username) EditText ed_username;
    @Bind(R.id.ed_phone) EditText ed_phone;
    @Bind(R.id.ed_address) EditText ed_address;
    @Bind(R.id.ed_nickname) EditText ed_nickname;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_love_info_detail);
        ButterKnife.bind(this);
        // Cast from a Serializable extra, so the caller must put a FollowListResponse.ResultEntity
        // under the key "user".
        dataUser = (FollowListResponse.ResultEntity) getIntent().getSerializableExtra("user");
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("详情");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("修改");
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Only the nickname is checked, because it is the one editable value and is sent
                // as the remark; the other fields are read-only.
                if(ed_nickname.getText().toString().equals("")){
                    ToastUtil.getInstance(mActivity).showToast("请输入昵称");
                }else{
                    request();
                }
            }
        });
        if(dataUser!=null){
            // Remark and address may be null on the entry and are replaced with an empty string,
            // while name and mobile are shown as given.
            ed_nickname.setText(dataUser.getRemark()!=null?dataUser.getRemark():"");
            ed_username.setText(dataUser.getUser().getUserName());
            ed_username.setEnabled(false);
            ed_phone.setText(dataUser.getUser().getUserMobile());
            ed_phone.setEnabled(false);
            ed_address.setText(dataUser.getUser().getUserAddress()!=null?dataUser.getUser().getUserAddress():"");
            ed_address.setEnabled(false);
        }
    }

    private void request() {
        final SweetAlertDialog dialog = showProgressDialog("正在请求...");
        Map<String, Object> data = new HashMap<>();
        data.put("userId",user.getUserId());
        // The followed user is identified by mobile number rather than by ID, paired with the
        // current user's ID.
        data.put("userFollowMobile",dataUser.getUser().getUserMobile());
        data.put("remark",ed_nickname.getText().toString());

        JSONObject jsonObject = new JSONObject(data);
        String jsonParam = jsonObject.toJSONString();
        //打印请求的参数
        LogUtils.eLog("jsonParam:"+ jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.UPDATE_FOLLOW_USER_URL,new RequestUtils.OnCallbackListener(){
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("onSuccess" + o.toString());
                // The dialog is dismissed first in both the success and failure callbacks, so it
                // closes even if the parsing below throws.
                if(dialog!=null){
                    dialog.dismiss();
                }
                try {
                    OptionResponse optionResponse = JsonUtils.parseBean(o.toString(), OptionResponse.class);
                    if(optionResponse.getCode().equals("200")){
                        ToastUtil.getInstance(mActivity).showToast("修改成功");
                        Intent intent = new Intent(mContext, MyLoveActivity.class);
                        // With CLEAR_TOP, Android finishes the activities above an existing
                        // MyLoveActivity in the task, including this one, instead of stacking a
                        // new copy over this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                }catch (Exception e){
                }

            }

            @Override
            public void onFailed(Object o) {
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
