/*
 * Lets the user post a text comment on one activity. The save button, wired by the binder to
 * onSaveClick, sends the comment only when the text is not empty. addCommentRequest posts
 * activityId, userId and the text while a progress dialog shows. On code 200 it shows a toast and
 * calls closeActivity; otherwise it shows the returned code.
 */
package com.landetec.hxlife.module.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.OptionResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：活动评价添加
 */
public class ActivityAppraisalAddActivity extends BaseActivity{
    String ID;
    @Bind(R.id.ed_comment)
    EditText ed_comment;
    @Bind(R.id.btn_save)
    Button btn_save;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_appraisal_add);
        ButterKnife.bind(this);

        initTitleViews();
        initViews();

        // Read after initViews, which is fine because ID is only used once save is clicked.
        ID=getIntent().getStringExtra("ID");
        LogUtils.eLog("ID:"+(ID!=null?ID:"null"));
    }

    private void initViews() {
        tv_title_title.setText("评论");
    }

    @OnClick(R.id.btn_save)
    void onSaveClick(){
        // Only an exactly empty string is rejected; text made only of spaces is still sent.
        if(!ed_comment.getText().toString().equals("")) {
            addCommentRequest();
        }
    }

    private void addCommentRequest() {
        // Dismissed first thing in onSuccess, before parsing, so it closes even when the reply
        // cannot be parsed.
        final SweetAlertDialog dialog=showProgressDialog("正在请求...");
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("activityId",ID);
        // user comes from BaseActivity and supplies the poster's id.
        map.put("userId",user.getUserId());
        map.put("commentContent",ed_comment.getText().toString());
        JSONObject jsonObject=new JSONObject(map);
        String jsonParam=jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:"+jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.ACTIVITY_COMMENT_ADD_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                if(dialog!=null) dialog.dismiss();
                LogUtils.eLog("addCommentRequest:"+o.toString());
                try {
                    OptionResponse optionResponse= JsonUtils.parseBean(o.toString(),OptionResponse.class);
                    // A null code or bad JSON throws into the empty catch, leaving the screen open
                    // with no message.
                    if(optionResponse.getCode().equals("200")) {
                        ToastUtil.getInstance(mActivity).showToast("评论成功!");
                        closeActivity();
                    }else {
                        showTimerMsgDialog(optionResponse.getCode());
                    }
                } catch (Exception e) {}
            }

            @Override
            public void onFailed(Object o) {
                if(dialog!=null) dialog.dismiss();
                showTimerMsgDialog(o.toString());
            }

            @Override
            public void onNotNetwork() {
                if(dialog!=null) dialog.dismiss();
                showNetworkDisconnectDialog();
            }
        });
    }
}
