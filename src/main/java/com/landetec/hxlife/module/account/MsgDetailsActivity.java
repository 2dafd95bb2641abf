/*
 * Shows one notice: its title, content and creation date. onCreate reads the notice id from the
 * "ID" extra and then calls reqeust, which posts it as noticeId to HttpApi.NOTICE_DETAIL_URL. On
 * code "200" the parsed response is kept in messageDetailResponse and initData copies its fields
 * into the three text views. Any other code is shown in a timed dialog.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.MessageDetailResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

public class MsgDetailsActivity extends BaseActivity {
    @Bind(R.id.tv_msg_title)
    TextView tv_msg_title;
    @Bind(R.id.tv_msg_content)
    TextView tv_msg_content;
    @Bind(R.id.tv_msg_date)
    TextView tv_msg_date;
    String ID;
    MessageDetailResponse messageDetailResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_details);
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
        // The id must be read before reqeust(), which puts it in the JSON body; without the extra
        // it is null.
        ID = getIntent().getStringExtra("ID");
        reqeust();
    }

    private void initViews() {
        tv_title_title.setText("通知详情");
    }

    private void initData(){
        // Skips filling the views while no response has been parsed.
        if(messageDetailResponse!=null){
            tv_msg_title.setText(messageDetailResponse.getResult().getTitle());
            tv_msg_content.setText(messageDetailResponse.getResult().getContent());
            // The date is prefixed with a "Time:" label.
            tv_msg_date.setText("时间："+messageDetailResponse.getResult().getCreateDate());
        }
    }
    private void reqeust() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("noticeId", ID);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.NOTICE_DETAIL_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.eLog("onSuccess:" + response.toString());
                try {
                    messageDetailResponse = JsonUtils.parseBean(response.toString(), MessageDetailResponse.class);
                    if(messageDetailResponse.getCode().equals("200")){
                        initData();
                    }else{
                        // A non-200 reply shows its raw code string.
                        showTimerMsgDialog(messageDetailResponse.getCode());
                    }
                }catch (Exception ex){

                }
            }

            @Override
            public void onFailed(Object error) {
                showTimerMsgDialog(error.toString());
            }

            @Override
            public void onNotNetwork() {
                showNetworkDisconnectDialog();
            }
        });
    }
}
