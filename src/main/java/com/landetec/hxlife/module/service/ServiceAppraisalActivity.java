/*
 * Shows the comments for the service named by the "ID" intent extra, under a header with the
 * service's image and company name. On create it sends two independent requests, one for the
 * comment list and one for the service detail. Their callbacks fill the adapter and the header
 * views. onResume repeats the list request, so coming back from the add-comment page shows the
 * list again. The title bar's right text opens the add-comment page with the same ID.
 */
package com.landetec.hxlife.module.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.CommentsResponse;
import com.landetec.hxlife.entities.ServiceDetailResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.module.service.adapter.AppraisalAdapter;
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
 * 服务评价页面
 */
public class ServiceAppraisalActivity extends BaseActivity {
    @Bind(R.id.mlv_appraisal_list)
    MyListView mlv_appraisal_list;
    @Bind(R.id.iv_service)
    ImageView iv_service;//服务图片
    @Bind(R.id.tv_service_name)
    TextView tv_service_name;//服务名称
    /**
     * Receives the records from each successful list reply and is redrawn through
     * notifyDataSetChanged.
     */
    AppraisalAdapter adapter;

    /**
     * Stays at page 1 with pageSize 100, so only the first 100 comments are ever requested;
     * nothing advances the page.
     */
    int page = 1;
    int pageSize = 100;
    String ID;
    List<CommentsResponse.ResultEntity.RecordsEntity> recordsEntities = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_appraisal);
        ButterKnife.bind(this);
        // Must be read before request and reqeustDetail, which both send it as serviceId.
        ID = getIntent().getStringExtra("ID");
        initTitleViews();
        initViews();
        request();
        reqeustDetail();
    }

    private void initViews() {
        tv_title_title.setText("服务评价");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("我要评论");
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("ID", ID);
                // Passes the service ID on under the "ID" key, which ServiceAppraisalAddActivity
                // reads.
                toActivity(ServiceAppraisalAddActivity.class, bundle, true);
            }
        });

        adapter = new AppraisalAdapter(this);
        mlv_appraisal_list.setAdapter(adapter);
    }

    /**
     * 请求服务评价列表
     */
    private void request() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("serviceId", ID);
        map.put("pageNumber", page);
        map.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();

        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.SERVICE_SELECTSERVICECOMNENT_LIST_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    LogUtils.eLog("normalRequest:" + o.toString());
                    CommentsResponse response = JsonUtils.parseBean(o.toString(), CommentsResponse.class);
                    if (response.getCode().equals("200")) {
                        // Hands this reply's records to the adapter, then tells the list to
                        // redraw.
                        adapter.setRecordsEntities(response.getResult().getRecords());
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-200 code is shown as the message. The list request's failure and
                        // no-network callbacks show nothing.
                        showTimerMsgDialog(response.getCode());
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
     * 获取服务详情
     */
    private void reqeustDetail() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("serviceId", ID);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();

        LogUtils.eLog("jsonParam:" + jsonParam);
        // Uses the dedicated detail request, which takes no URL argument here.
        RequestUtils.serviceDetailRequest(jsonParam, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("reqeustDetail:" + o.toString());
                try {
                    ServiceDetailResponse serviceDetailResponse = JsonUtils.parseBean(o.toString(), ServiceDetailResponse.class);
                    if (serviceDetailResponse.getCode().equals("200")) {
                        // ImageLoader loads the image URL into iv_service asynchronously; the
                        // header text is the service company, not a service name.
                        ImageLoader.getInstance().displayImage(serviceDetailResponse.getResult().getServiceImgurl(), iv_service);
                        tv_service_name.setText(serviceDetailResponse.getResult().getServiceCompany());
                    } else {
                        showTimerMsgDialog(serviceDetailResponse.getCode());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object o) {
            }

            @Override
            public void onNotNetwork() {
                // Unlike the list request, the detail request reports a lost network with the
                // shared dialog.
                showNetworkDisconnectDialog();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first open, right after onCreate. On later resumes it reloads the list, for
        // example after returning from the add-comment page.
        request();
    }
}
