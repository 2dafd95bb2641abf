/*
 * Lets a user post a star rating and a text comment for the service named by the "ID" intent
 * extra. Tapping save sends the comment only when the text is non-empty. The request posts the
 * service, the user, a whole-star rating and the text as JSON. A "200" reply shows a toast and
 * closes the page; any other code is shown in a dialog.
 */
package com.landetec.hxlife.module.service;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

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

public class ServiceAppraisalAddActivity extends BaseActivity {

    @Bind(R.id.ed_comment)
    EditText ed_comment;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.btn_save)
    Button btn_save;

    String ID;//服务id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_appraisal_add);
        // ID is read after initViews, which does not use it; it only has to be set before save is
        // tapped.
        ButterKnife.bind(this);

        initTitleViews();
        initViews();
        ID = getIntent().getStringExtra("ID");
        LogUtils.eLog("ID:"+ (ID!=null?ID:"null"));
    }

    private void initViews() {
        tv_title_title.setText("评论");
    }

    @OnClick(R.id.btn_save)
    void onSaveClick() {
        // An empty comment does nothing and shows no message; whitespace-only text still passes
        // this check.
        if (!ed_comment.getText().toString().equals("")) {
            addCommentRequest();
        }

    }

    /**
     * 请求添加评论
     */
    private void addCommentRequest() {
        // Final so the success callback can dismiss it.
        final SweetAlertDialog dialog = showProgressDialog("正在请求...");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("serviceId", ID);
        map.put("userId", user.getUserId());
        // The float rating is truncated, so 3.5 stars sends 3 and 0.5 sends 0.
        map.put("praiseNum", (int)ratingBar.getRating());
        map.put("commentContent", ed_comment.getText().toString());
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();

        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.SERVICE_SELECTSERVICECOMNENT_ADD_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                LogUtils.eLog("addCommentRequest:" + o.toString());
                try {
                    OptionResponse optionResponse = JsonUtils.parseBean(o.toString(), OptionResponse.class);
                    if (optionResponse.getCode().equals("200")) {
                        ToastUtil.getInstance(mActivity).showToast("评论成功!");
                        // Closing right after the toast returns to the comment list page, whose
                        // onResume reloads the comments.
                        closeActivity();
                    } else {
                        // Any non-200 code is shown as the dialog message and the page stays open.
                        showTimerMsgDialog(optionResponse.getCode());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object o) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showTimerMsgDialog(o.toString());
            }

            @Override
            public void onNotNetwork() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showNetworkDisconnectDialog();
            }
        });
    }
}
