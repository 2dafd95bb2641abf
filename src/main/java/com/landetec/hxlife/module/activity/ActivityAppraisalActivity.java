/*
 * Shows the comments posted on one activity, under that activity's name and picture. onCreate
 * reads the "ID" extra, sets up the title bar and the list adapter, then sends two separate
 * requests. request() fills the adapter with comment records, and requestDetail() fills the header
 * name and image. Both put ID into their JSON body as activityId, so ID must be read before either
 * runs. The right title button opens ActivityAppraisalAddActivity with the same ID, and onResume
 * sends the list request again each time the screen comes back to the front.
 */
package com.landetec.hxlife.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.ActivtiyDetailResponse;
import com.landetec.hxlife.entities.CommentsResponse;
import com.landetec.hxlife.module.activity.adapter.ActivityAppraisalAdapter;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.ImageLoaderUtils;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.widgets.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：活动评价
 */
public class ActivityAppraisalActivity extends BaseActivity{
    /**
     * List view that initViews attaches the adapter to; the comment records end up here.
     */
    @Bind(R.id.mlv_appraisal_list)
    MyListView mlv_appraisal_list;

    @Bind(R.id.iv_service)
    ImageView iv_service;
    @Bind(R.id.tv_service_name)
    TextView tv_service_name;

    ActivityAppraisalAdapter adapter;

    /**
     * Nothing in this class changes these values, so every list request asks for page 1 with up to
     * 100 records.
     */
    int page=1,pageSize=100;

    /**
     * Activity id taken from the launching intent's "ID" extra; it is null when that extra is
     * absent.
     */
    String ID;

    List<CommentsResponse.ResultEntity.RecordsEntity> recordsEntities=new ArrayList<>();
    /**
     * Last parsed detail response, written only by requestDetail's success callback.
     */
    ActivtiyDetailResponse activtiyDetailResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_appraisal);
        ButterKnife.bind(this);

        // Read before request() and requestDetail() run, because both send it as activityId.
        ID=getIntent().getStringExtra("ID");

        initTitleViews();
        initViews();

        // The two requests do not depend on each other, and their replies may arrive in either
        // order; each callback touches only its own views.
        request();
        requestDetail();

    }

    private void initViews() {
        tv_title_title.setText("服务评价");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("我要评论");
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // Passes the same ID on, so the new comment is posted against this activity.
                bundle.putString("ID",ID);
                toActivity(ActivityAppraisalAddActivity.class,bundle,true);
            }
        });
        // Created before request() is first called, so the list callback always finds a non-null
        // adapter.
        adapter=new ActivityAppraisalAdapter(this);
        mlv_appraisal_list.setAdapter(adapter);

    }


    private void request() {
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("activityId",ID);
        map.put("pageNumber",page);
        map.put("pageSize",pageSize);
        // The map becomes the request body, for example
        // {"activityId":"<ID>","pageNumber":1,"pageSize":100}; key order follows the HashMap.
        JSONObject jsonObject=new JSONObject(map);
        String jsonParam=jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:"+jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.ACTIVITY_COMMENT_LIST_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    LogUtils.eLog("normalRequest:" + o.toString());
                    CommentsResponse commentsResponse= JsonUtils.parseBean(o.toString(),CommentsResponse.class);
                    // The code is compared as the string "200". Any other code is shown in a timed
                    // dialog. A null code or a parse failure throws into the catch, which leaves
                    // the list as it was.
                    if(commentsResponse.getCode().equals("200")) {
                        // Hands the parsed records to the adapter, then notifyDataSetChanged makes
                        // the list redraw with them.
                        adapter.setRecordsEntities(commentsResponse.getResult().getRecords());
                        adapter.notifyDataSetChanged();
                    }else {
                        showTimerMsgDialog(commentsResponse.getCode());
                    }
                } catch (Exception e) {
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


    /**
     * Fetches the activity detail with only activityId in the body and fills the header name and
     * picture from it.
     */
    private void requestDetail() {
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("activityId",ID);
        JSONObject jsonObject=new JSONObject(map);
        String jsonParam=jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:"+jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.ACTIVITY_DETAIL_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("reqeustDetail:" + o.toString());
                try {
                    activtiyDetailResponse = JsonUtils.parseBean(o.toString(), ActivtiyDetailResponse.class);
                    if (activtiyDetailResponse.getCode().equals("200")) {
                        tv_service_name.setText(activtiyDetailResponse.getResult().getActivityName());
                        // The image URL is a fixed server prefix followed by the relative path in
                        // activityPic; display options come from ImageLoaderUtils.
                        ImageLoader.getInstance().displayImage(HttpApi.HOST + "hexi/" + activtiyDetailResponse.getResult().getActivityPic(),
                                iv_service,
                                ImageLoaderUtils.getGrayDisplayImageOptions());
                    } else {
                        showTimerMsgDialog(activtiyDetailResponse.getCode());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object o) {

            }

            @Override
            public void onNotNetwork() {
                // Only this request shows the disconnect dialog, so a lost connection produces one
                // notice rather than two.
                showNetworkDisconnectDialog();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first open sends the list request twice.
        // Coming back from the add-comment screen reloads the list.
        request();
    }
}
