/*
 * Shows the user's saved services and saved activities as two paged, pull-to-refresh lists, with
 * two tab buttons that choose which list is visible. isActivity records the current tab. Refresh,
 * load-more and the tab handlers all read it to pick requestMyService or requestMyActivity. Each
 * list has its own 1-based page counter (sPage, aPage) and both share pageSize. isRefresh is set
 * before every request, so the asynchronous success callback knows whether to clear the adapter
 * before appending.
 */
package com.landetec.hxlife.module.account;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.MyActivityListResponse;
import com.landetec.hxlife.entities.ServiceListResponse;
import com.landetec.hxlife.module.account.adapter.MyActivityListAdapter;
import com.landetec.hxlife.module.account.adapter.MyCollectionServicesListAdapter;
import com.landetec.hxlife.module.activity.ActivityDetailActivity;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.module.service.ServiceDetailActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏  包括 我的收藏的服务和活动
 */
public class MyCollectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @Bind(R.id.service_collection_list)
    EasyRecyclerView service_collection_list;
    @Bind(R.id.activity_collection_list)
    EasyRecyclerView activity_collection_list;
    @Bind(R.id.btn_service)
    Button btn_service;
    @Bind(R.id.btn_activity)
    Button btn_activity;
    MyCollectionServicesListAdapter servicesListAdapter;
    MyActivityListAdapter activityListAdapter;
    ServiceListResponse serviceListResponse;
    MyActivityListResponse activityListResponse;
    boolean isActivity = false;//标志 初始时是  收藏服务
    /**
     * Page numbers start at 1 here. A refresh or tab switch resets the counter to 1, and each
     * load-more adds 1 before the request is sent.
     */
    int aPage = 1;
    int sPage = 1;
    int pageSize = 10;
    /**
     * True when the next reply should replace the list rather than extend it. The callbacks read
     * it only when the reply arrives, so it reflects whichever refresh or load-more ran last.
     */
    boolean isRefresh = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // bind fills the @Bind fields that initViews uses at once. It must run after
        // setContentView and before initViews.
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("我的收藏");
        servicesListAdapter = new MyCollectionServicesListAdapter(this);
        activityListAdapter = new MyActivityListAdapter(mContext);
        service_collection_list.setRefreshingColor(Color.parseColor("#2583e4"),
                Color.parseColor("#2583e4"),
                Color.parseColor("#2583e4"),
                Color.parseColor("#2583e4"));
        service_collection_list.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        service_collection_list.setLayoutManager(new LinearLayoutManager(mContext));
        // setAdapterWithProgress shows the list's progress view until the adapter has data to
        // display.
        service_collection_list.setAdapterWithProgress(servicesListAdapter);
        activity_collection_list.setRefreshingColor(Color.parseColor("#2583e4"),
                Color.parseColor("#2583e4"),
                Color.parseColor("#2583e4"),
                Color.parseColor("#2583e4"));
        activity_collection_list.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        activity_collection_list.setLayoutManager(new LinearLayoutManager(mContext));
        activity_collection_list.setAdapterWithProgress(activityListAdapter);
        // Both adapters report load-more to this same activity. onLoadMore picks which list to
        // page from isActivity, not from which adapter fired.
        servicesListAdapter.setMore(R.layout.view_more, this);
        servicesListAdapter.setNoMore(R.layout.view_nomore);
        servicesListAdapter.stopMore();
        servicesListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The service id is passed as a String under the lowercase key "id". The activity
                // list below uses "ID", so the two keys are not interchangeable.
                bundle.putString("id", String.valueOf(servicesListAdapter.getItem(position).getServiceId()));
                toActivity(ServiceDetailActivity.class, bundle);
            }
        });
        // Tapping the error footer calls resumeMore, which lets scrolling trigger onLoadMore again
        // for the page that failed.
        servicesListAdapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                servicesListAdapter.resumeMore();
                LogUtils.eLog("Services resumeMore");
            }
        });
        activityListAdapter.setMore(R.layout.view_more, this);
        activityListAdapter.setNoMore(R.layout.view_nomore);
        activityListAdapter.stopMore();
        activityListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("ID", String.valueOf(activityListAdapter.getItem(position).getActivityId()));
                toActivity(ActivityDetailActivity.class, bundle);
            }
        });
        activityListAdapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityListAdapter.resumeMore();
                LogUtils.eLog("Services resumeMore");
            }
        });
        // Both lists use this activity as refresh listener. A pull on either list is routed to a
        // request by isActivity.
        service_collection_list.setRefreshListener(this);
        activity_collection_list.setRefreshListener(this);
        // isActivity is still false at this point, so the first load is the services list, page 1,
        // with isRefresh true.
        if (isActivity)
            requestMyActivity();
        else requestMyService();
    }

    @Override
    public void onLoadMore() {
        // Cleared before the request so the reply is appended to the current items instead of
        // replacing them.
        isRefresh = false;
        if (isActivity) {
            // The counter moves forward before the request. If page 2 fails, the failure callback
            // returns aPage to 1.
            aPage++;
            requestMyActivity();
        } else {
            sPage++;
            requestMyService();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts the current tab's list at page 1, and the reply clears the adapter
        // before adding.
        isRefresh = true;
        if (isActivity) {
            aPage = 1;
            requestMyActivity();
        } else {
            sPage = 1;
            requestMyService();
        }
    }

    @OnClick(R.id.btn_service)
    void serviceListClick() {
        // Runs only when switching away from the activity tab, so tapping the already selected
        // services tab sends no request.
        if (isActivity) {
            // The left button gets the filled background and white text and the right one gets the
            // outline and grey text, which marks services as selected.
            btn_service.setBackgroundResource(R.drawable.red_bg_fill_corner_left);
            btn_activity.setBackgroundResource(R.drawable.red_bg_not_fill_corner_right);
            btn_service.setTextColor(Color.parseColor("#ffffff"));
            btn_activity.setTextColor(Color.parseColor("#414141"));
            service_collection_list.setVisibility(View.VISIBLE);
            activity_collection_list.setVisibility(View.GONE);
            isRefresh = true;
            sPage = 1;
            // The service list is reloaded from page 1 on every switch. The old items are replaced
            // only when the reply arrives.
            requestMyService();
            isActivity = false;
        }
    }

    @OnClick(R.id.btn_activity)
    void activityListClick() {
        // Mirror of serviceListClick. Only a switch away from services restyles the buttons, shows
        // the activity list and reloads it from page 1.
        if (!isActivity) {
            btn_service.setBackgroundResource(R.drawable.red_bg_not_fill_corner_left);
            btn_activity.setBackgroundResource(R.drawable.red_bg_fill_corner_right);
            btn_activity.setTextColor(Color.parseColor("#ffffff"));
            btn_service.setTextColor(Color.parseColor("#414141"));
            service_collection_list.setVisibility(View.GONE);
            activity_collection_list.setVisibility(View.VISIBLE);
            isRefresh = true;
            aPage = 1;
            requestMyActivity();
            isActivity = true;
        }
    }

    /**
     * 根据参数  获得我的收藏服务列表
     */
    private void requestMyService() {
        // The request body is a JSON object with userId, pageNumber (the 1-based sPage) and
        // pageSize.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", user.getUserId());
        map.put("pageNumber", sPage);
        map.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject(map);
        final String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        // The reply arrives in one of three callbacks. Each one clears the refresh spinner, so a
        // pull never stays spinning.
        RequestUtils.normalRequest(jsonParam, HttpApi.SERVICE_SELECT_MYSERVICE_COLLECTION, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object obj) {
                LogUtils.eLog("onSuccess" + obj.toString());
                service_collection_list.setRefreshing(false);
                try {
                    // Any exception during parsing or the list update is caught and ignored,
                    // leaving the adapter as it was.
                    serviceListResponse = JsonUtils.parseBean(obj.toString(), ServiceListResponse.class);
                    // Only code "200" changes the list. Any other code leaves it untouched and
                    // shows no message.
                    if (serviceListResponse.getCode().equals("200")) {
                        if (isRefresh) {
                            servicesListAdapter.clear();
                        }
                        servicesListAdapter.addAll(serviceListResponse.getResult().getRecords());
                        // Load-more stops once the fetched pages cover totalRecord. With 23
                        // records, page 2 gives 20 < 23 so load-more stays on, and page 3 gives 30
                        // >= 23 so it stops.
                        if (sPage * pageSize >= serviceListResponse.getResult().getTotalRecord())
                            servicesListAdapter.stopMore();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object obj) {
                LogUtils.eLog("onFailed" + obj.toString());
                service_collection_list.setRefreshing(false);
                // A failed load-more steps the page back, so the error footer's retry asks for the same page.
                if (!isRefresh)
                    sPage--;
                // Shows the error footer, whose click handler set in initViews calls resumeMore to
                // retry.
                servicesListAdapter.setError(R.layout.view_error);
                showTimerMsgDialog(obj.toString());
            }

            // Same rollback and error footer as onFailed, but shows the no-network dialog instead
            // of the server's message.
            @Override
            public void onNotNetwork() {
                service_collection_list.setRefreshing(false);
                if (!isRefresh)
                    sPage--;
                servicesListAdapter.setError(R.layout.view_error);
                showNetworkDisconnectDialog();
            }
        });
    }

    /**
     * 获得我的活动收藏的列表
     */
    private void requestMyActivity() {
        // Works like requestMyService, but sends aPage to the activity-collection endpoint and
        // fills activityListAdapter.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", user.getUserId());
        map.put("pageNumber", aPage);
        map.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject(map);
        final String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.ACTIVITY_SELECT_MYACTIVITY_COLLECTION, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object obj) {
                LogUtils.eLog("onSuccess" + obj.toString());
                activity_collection_list.setRefreshing(false);
                try {
                    activityListResponse = JsonUtils.parseBean(obj.toString(), MyActivityListResponse.class);
                    if (activityListResponse.getCode().equals("200")) {
                        if (isRefresh) {
                            activityListAdapter.clear();
                        }
                        activityListAdapter.addAll(activityListResponse.getResult().getRecords());
                        // Same end test as the service list. For example, 10 records on page 1
                        // give 1 * 10 >= 10, so load-more stops after one page.
                        if (aPage * pageSize >= activityListResponse.getResult().getTotalRecord())
                            activityListAdapter.stopMore();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object obj) {
                LogUtils.eLog("onFailed" + obj.toString());
                activity_collection_list.setRefreshing(false);
                // Only a failed load-more rolls aPage back. A failed refresh keeps page 1.
                if (!isRefresh)
                    aPage--;
                activityListAdapter.setError(R.layout.view_error);
                showTimerMsgDialog(obj.toString());
            }

            @Override
            public void onNotNetwork() {
                activity_collection_list.setRefreshing(false);
                if (!isRefresh)
                    aPage--;
                activityListAdapter.setError(R.layout.view_error);
                showNetworkDisconnectDialog();
            }
        });
    }
}
