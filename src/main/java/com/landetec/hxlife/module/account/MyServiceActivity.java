/*
 * Shows a paged, pull-to-refresh list of service appointments for either the user whose id came in
 * the launching extras or the signed-in user. onCreate picks that user id, and initViews wires up
 * the list, its adapter and its listeners, then starts the first load through onRefresh. onRefresh
 * and onLoadMore only set the shared page and isRefresh fields before calling reqeust. The success
 * callback of reqeust reads those same fields to decide whether to clear the adapter and whether
 * to stop paging. Tapping a row opens MyServiceDetailActivity with that row's appointment id and
 * service id.
 */
package com.landetec.hxlife.module.account;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.ServiceAppointmentResponse;
import com.landetec.hxlife.module.account.adapter.MyServicesListAdapter;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity名称：MyServiceActivity
 * 类的介绍：我的服务列表
 */

public class MyServiceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Filled in by the generated binder when ButterKnife.bind runs in onCreate, so it is null
     * before that call.
     */
    @Bind(R.id.erv_activity_list)
    EasyRecyclerView erv_service_list;
    MyServicesListAdapter adapter;
    /**
     * One-based page number sent as pageNumber; onRefresh resets it to 1 and onLoadMore increments
     * it.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * User whose appointments are requested; set once in onCreate and sent as userId on every
     * request.
     */
    String attentionUserId = null;
    String attentionUserName = null;
    /**
     * True when the pending request came from onRefresh, so its results replace the list instead
     * of being appended to it.
     */
    boolean isRefresh = true;
    ServiceAppointmentResponse serviceListResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list);
        ButterKnife.bind(this);
        // Both checks are needed because the extras bundle may be null or may lack "userid". In
        // either case the list falls back to the user held by the base activity, and
        // attentionUserName stays null.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("userid") != null) {
            attentionUserId = getIntent().getExtras().getString("userid");
            attentionUserName = getIntent().getExtras().getString("attentionUserName");
        } else {
            attentionUserId = user.getUserId();
        }

        // The title views must be set up before initViews writes into tv_title_title.
        initTitleViews();
        initViews();
    }

    private void initViews() {
        // A null attentionUserName means the list belongs to the signed-in user; otherwise the
        // passed name prefixes the title.
        tv_title_title.setText(attentionUserName == null ? "我的预约" : attentionUserName + "的预约");
        adapter = new MyServicesListAdapter(this);
        adapter = new MyServicesListAdapter(mContext);
        erv_service_list.setRefreshingColor(Color.parseColor("#2583e4"), Color.parseColor("#2583e4"), Color.parseColor("#2583e4"), Color.parseColor("#2583e4"));
        erv_service_list.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        erv_service_list.setLayoutManager(new LinearLayoutManager(mContext));
        erv_service_list.setAdapterWithProgress(adapter);

        // Registers the load-more footer; when the list scrolls to it, the adapter calls this
        // activity's onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.stopMore();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                LogUtils.eLog("getServiceAppointmentId:" + adapter.getItem(position).getServiceAppointmentId());
                // Both ids are turned into strings because MyServiceDetailActivity reads the "id"
                // and "service_id" extras with getStringExtra.
                bundle.putString("id", String.valueOf(adapter.getItem(position).getServiceAppointmentId()));
                bundle.putString("service_id", String.valueOf(adapter.getItem(position).getServiceId()));
                toActivity(MyServiceDetailActivity.class, bundle);
            }
        });
        // Tapping the error footer calls resumeMore, which lets the adapter try the load-more
        // again.
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
                LogUtils.eLog("Services resumeMore");
            }
        });

        erv_service_list.setRefreshListener(this);
        // The first page loads through the refresh path, so page starts at 1 and isRefresh is true
        // before any swipe.
        this.onRefresh();
    }

    @Override
    public void onLoadMore() {
        page++;
        isRefresh = false;
        reqeust();
    }

    @Override
    public void onRefresh() {
        page = 1;
        isRefresh = true;
        reqeust();
    }

    /**
     * Sends the current userId, page and pageSize as one JSON body; for example, after two
     * load-mores it sends pageNumber 3 with pageSize 10.
     */
    private void reqeust() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", attentionUserId);
        map.put("pageNumber", page);
        map.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.MY_SERVICE_LIST_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.eLog("MY_SERVICE_LIST_URL listServiceRequest:" + response.toString());
                // The refresh spinner is stopped in all three callbacks, so it is cleared whatever
                // the outcome.
                erv_service_list.setRefreshing(false);
                serviceListResponse = JsonUtils.parseBean(response.toString(), ServiceAppointmentResponse.class);
                // Only a "200" code changes the list; any other code leaves the shown rows as they
                // were.
                if (serviceListResponse.getCode().equals("200")) {
                    if (isRefresh) {
                        adapter.clear();
                    }
                    adapter.addAll(serviceListResponse.getResult().getRecords());
                    // Compares the rows asked for so far with the response's totalRecord (the
                    // record count). For example, with totalRecord 25 paging stops after page 3.
                    if (page * pageSize >= serviceListResponse.getResult().getTotalRecord()) {
                        adapter.stopMore();
                    }
                }
            }

            @Override
            public void onFailed(Object error) {
                erv_service_list.setRefreshing(false);
                // A failed load-more steps the page back, so a retry asks for the same page.
                if (!isRefresh) {
                    page--;
                }
                adapter.setError(R.layout.view_error);
                showTimerMsgDialog(error.toString());
            }

            @Override
            public void onNotNetwork() {
                erv_service_list.setRefreshing(false);
                if (!isRefresh) {
                    page--;
                }
                adapter.setError(R.layout.view_error);
                showNetworkDisconnectDialog();
            }
        });
    }


}
