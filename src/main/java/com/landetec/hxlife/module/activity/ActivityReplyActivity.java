/*
 * Collects a phone number and contact name and submits a sign-up for one activity. The activity id
 * arrives as the "ID" string extra. The save button checks both fields, then addAppointmentRequest
 * sends the id, the signed-in user's id and both fields as JSON. A "200" code shows a success
 * dialog for 1.5 seconds before the screen closes; any other code, or a failure message, appears
 * in a timed message dialog.
 */
package com.landetec.hxlife.module.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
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

public class ActivityReplyActivity extends BaseActivity {
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.ed_contact)
    EditText ed_contact;
    /**
     * Read from the "ID" extra in onCreate and sent as activityId.
     */
    String ID;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_reply);
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
        ID = getIntent().getStringExtra("ID");
    }

    private void initViews() {
        tv_title_title.setText("报名");
    }

    @OnClick(R.id.btn_save)
    void onSaveClick(){
        // Phone is checked first, so with both fields empty only the phone prompt shows; a single
        // space counts as filled, since only an exact empty string is rejected.
        if(ed_phone.getText().toString().equals("")){
            ToastUtil.getInstance(mActivity).showToast("请输入电话");
        }else if(ed_contact.getText().toString().equals("")){
            ToastUtil.getInstance(mActivity).showToast("请输入联系人");
        }else{
            addAppointmentRequest();
        }
    }

    private void addAppointmentRequest() {
        // Both onSuccess and onFailed dismiss this progress dialog before showing their result.
        SweetAlertDialog dialog = showProgressDialog("正在请求...");
        Map<String,Object> map = new HashMap<>();
        map.put("activityId",ID);
        // user must be non-null here, because getUserId is called on it.
        map.put("userId",user.getUserId());
        map.put("contacts",ed_contact.getText().toString());
        map.put("telephone",ed_phone.getText().toString());
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:"+jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.ACTIVITY_APPOINTMENT_ADD_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object mBean) {
                if(dialog!=null){
                    dialog.dismiss();
                }
                LogUtils.eLog("addCommentRequest:"+mBean.toString());
                try{
                    OptionResponse optionResponse = JsonUtils.parseBean(mBean.toString(), OptionResponse.class);
                    if(optionResponse.getCode().equals("200")){
                        // This success dialog is separate from the progress dialog and hides its
                        // confirm button, so only the timer closes it.
                        final SweetAlertDialog timerDialog = new SweetAlertDialog(mActivity,SweetAlertDialog.SUCCESS_TYPE);
                        timerDialog.setTitleText("恭喜您，报名成功").setContentText("").setConfirmText("确定").showConfirmButton(false).show();
                        // The 1 ms tick does nothing, so after 1500 ms onFinish dismisses the
                        // dialog and closes the screen.
                        new CountDownTimer(1500, 1) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                timerDialog.dismiss();
                                closeActivity();
                            }
                        }.start();
                    }else{
                        // A code other than "200" is shown as the message text itself.
                        showTimerMsgDialog(optionResponse.getCode());
                    }

                }catch (Exception e){
                }
            }

            @Override
            public void onFailed(Object msg) {
                if(dialog!=null){
                    dialog.dismiss();
                }
                showTimerMsgDialog(msg.toString());
                LogUtils.eLog("addCommentRequest onFailed:"+msg.toString());
            }

            @Override
            public void onNotNetwork() {
                // The no-network case shows the network dialog without a message dialog.
                if(dialog!=null){
                    dialog.dismiss();
                }
                showNetworkDisconnectDialog();
            }
        });
    }
}
