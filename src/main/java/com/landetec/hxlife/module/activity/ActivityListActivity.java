/*
 * Shows a paged, pull-to-refresh list of activities from the server and opens a detail screen when
 * a row is tapped. onRefresh and onLoadMore set the shared page counter and isRefresh flag, then
 * both call reqeust. reqeust posts the page number and size as JSON. On a "200" code it adds the
 * returned records, clearing the adapter first only when the call came from a refresh. Every
 * callback stops the refresh spinner, so it never stays on after a reply.
 */
package com.landetec.hxlife.module.activity;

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
import com.landetec.hxlife.entities.ActivityListResponse;
import com.landetec.hxlife.module.activity.adapter.ActivityListAdapter;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.ToastUtil;
import com.landetec.hxlife.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

public class ActivityListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener{
    @Bind(R.id.erv_activity_list)
    EasyRecyclerView erv_activity_list;
    ActivityListAdapter adapter;
    /**
     * One-based page number sent as pageNumber; onRefresh resets it to 1 and onLoadMore adds 1.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Tells the success callback whether to replace the list: true after onRefresh, false after
     * onLoadMore.
     */
    boolean isRefresh = false;
    /**
     * Holds the most recently parsed reply; it is overwritten on each success.
     */
    ActivityListResponse activityListResponse;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list);
        // Binding has to follow setContentView so the list view exists in the inflated layout
        // before initViews uses it.
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("近期活动");
        adapter = new ActivityListAdapter(this.mContext);
        erv_activity_list.setRefreshingColor(Color.parseColor("#2583e4"),
                Color.parseColor("#2583e4")
                ,Color.parseColor("#2583e4")
                , Color.parseColor("#2583e4"));
        erv_activity_list.addItemDecoration(new DividerItemDecoration(this.mContext, LinearLayoutManager.VERTICAL));
        erv_activity_list.setLayoutManager(new LinearLayoutManager(this.mContext));
        erv_activity_list.setAdapterWithProgress(adapter);
        // The "more" footer calls this activity's onLoadMore, and setNoMore gives the layout used
        // once stopMore ends paging.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.stopMore();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:"+position);
                Bundle bundle = new Bundle();
                // The id goes as a string under "ID", the same key ActivityReplyActivity reads,
                // and position indexes the adapter's current items.
                bundle.putString("ID", String.valueOf(adapter.getItem(position).getActivityId()));
                toActivity(ActivityDetailActivity.class,bundle);
            }
        });
        // Tapping the error footer calls resumeMore to try loading the next page again.
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
                LogUtils.eLog("Services resumeMore");
            }
        });

        erv_activity_list.setRefreshListener(this);
        // The first page loads at once, through the same path as a pull-to-refresh.
        onRefresh();
    }

    private void reqeust() {
        Map<String,Object> map = new HashMap<>();
        // Example: after two load-more calls the body carries pageNumber 3 and pageSize 10.
        map.put("pageNumber",page);
        map.put("pageSize",pageSize);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:"+jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.ACTIVITY_LIST_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object mBean) {
                LogUtils.eLog("listActivityRequest:"+mBean.toString());
                erv_activity_list.setRefreshing(false);
                activityListResponse = JsonUtils.parseBean(mBean.toString(), ActivityListResponse.class);
                // Any exception while reading the reply, such as a null code or result, shows a
                // toast instead of ending the screen.
                try{
                    if(activityListResponse.getCode().equals("200")){
                        if(isRefresh){
                            // Only a refresh replaces the rows; a load-more appends to them.
                            adapter.clear();
                        }
                        adapter.addAll(activityListResponse.getResult().getRecords());
                        // Example: with getTotalRecord 25 (the record count), the reply for page 3
                        // calls stopMore, and no further pages are requested.
                        if(page*pageSize>=activityListResponse.getResult().getTotalRecord()){
                            adapter.stopMore();
                        }
                    }
                }catch (Exception e){
                    ToastUtil.getInstance(mActivity).showToast("接口异常");
                }

            }

            @Override
            public void onFailed(Object msg) {
                // On failure or no network the spinner stops, the rows already shown stay, a
                // failed load-more steps the page back and shows the error footer to retry it.
                erv_activity_list.setRefreshing(false);
                if(!isRefresh){
                    page--;
                }
                adapter.setError(R.layout.view_error);
                showTimerMsgDialog(msg.toString());
            }

            @Override
            public void onNotNetwork() {
                erv_activity_list.setRefreshing(false);
                if(!isRefresh){
                    page--;
                }
                adapter.setError(R.layout.view_error);
                showNetworkDisconnectDialog();
            }
        });
    }


    @Override
    public void onLoadMore() {
        // Moves to the next page and marks the reply to be appended.
        page ++;
        isRefresh = false;
        reqeust();
    }

    @Override
    public void onRefresh() {
        // Goes back to page 1, and the flag makes the reply clear the old rows.
        page = 1;
        isRefresh = true;
        reqeust();
    }
}
