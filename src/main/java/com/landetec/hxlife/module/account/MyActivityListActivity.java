/*
 * Lists a user's activities page by page, with pull-to-refresh and a load-more footer. The user is
 * taken from the "userid" extra when it is present, with "attentionUserName" used for the title;
 * otherwise it is the logged-in user. onRefresh and onLoadMore set page and isRefresh and then
 * call reqeust directly. reqeust posts userId, pageNumber and pageSize to
 * HttpApi.MY_ACTIVITY_LIST_URL. Its success callback clears the list on a refresh and then appends
 * the records. Every callback stops the refresh spinner. Tapping a row opens
 * MyActivityDetailActivity with the activity id as "ID".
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
import com.landetec.hxlife.entities.MyActivityListResponse;
import com.landetec.hxlife.module.account.adapter.MyActivityListAdapter;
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
 * 我的活动列表
 */
public class MyActivityListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    @Bind(R.id.erv_activity_list)
    EasyRecyclerView erv_activity_list;
    MyActivityListAdapter adapter;
    MyActivityListResponse activityListResponse;
    int page = 1;
    int pageSize = 10;
    /**
     * Sent as userId in every request. It is either the user from the extras or the logged-in
     * user.
     */
    String attentionUserId = null;
    /**
     * Stays null for the user's own list, and that selects the "我的活动" title.
     */
    String attentionUserName = null;
    boolean isRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list_my);
        ButterKnife.bind(this);
        // The other-user path needs both the extras and a non-null "userid"; attentionUserName may
        // still be null there.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("userid") != null) {
            attentionUserId = getIntent().getExtras().getString("userid");
            attentionUserName = getIntent().getExtras().getString("attentionUserName");
        } else {
            attentionUserId = user.getUserId();
        }
        initTitleViews();
        initViews();
    }

    private void initViews() {
        // For example, a name "ABC" gives "ABC的活动".
        tv_title_title.setText(attentionUserName == null ? "我的活动" : attentionUserName + "的活动");
        adapter = new MyActivityListAdapter(mContext);
        // The same colour is used for all four colours of the refresh spinner.
        erv_activity_list.setRefreshingColor(Color.parseColor("#2583e4"), Color.parseColor("#2583e4"), Color.parseColor("#2583e4"), Color.parseColor("#2583e4"));
        erv_activity_list.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        erv_activity_list.setLayoutManager(new LinearLayoutManager(mContext));
        erv_activity_list.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // The footer starts stopped; the first page comes from the onRefresh call below.
        adapter.stopMore();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The id is turned into a string because MyActivityDetailActivity reads it with
                // getStringExtra("ID").
                bundle.putString("ID", String.valueOf(adapter.getItem(position).getActivityId()));
                toActivity(MyActivityDetailActivity.class, bundle);
            }
        });
        adapter.setError(R.layout.view_error)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the error footer resumes load-more, so the footer tries again.
                        adapter.resumeMore();
                        LogUtils.eLog("Services resumeMore");
                    }
                });
        erv_activity_list.setRefreshListener(this);
        // Starts the first load, of page 1 in refresh mode.
        onRefresh();
    }

    private void reqeust() {
        // Builds the body from the current state; for example, the second load-more sends the user
        // id, pageNumber 3 and pageSize 10.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", attentionUserId);
        map.put("pageNumber", page);
        map.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.MY_ACTIVITY_LIST_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.eLog("listServiceRequest:" + response.toString());
                // The spinner is stopped before parsing, so it also ends when parsing throws.
                erv_activity_list.setRefreshing(false);
                try {
                    activityListResponse = JsonUtils.parseBean(response.toString(), MyActivityListResponse.class);
                    // Only code "200" touches the adapter; any other code leaves the list as it
                    // is.
                    if (activityListResponse.getCode().equals("200")) {
                        // On a refresh the old rows are cleared first, so page 1 replaces the
                        // list.
                        if (isRefresh)
                            adapter.clear();
                        adapter.addAll(activityListResponse.getResult().getRecords());
                        if (page * pageSize >= activityListResponse.getResult().getTotalRecord()) {
                            adapter.stopMore();
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailed(Object error) {
                // A failed request stops the spinner; a failed load-more steps the page back, so
                // the error footer's retry asks for the same page.
                erv_activity_list.setRefreshing(false);
                if (!isRefresh)
                    page--;
                adapter.setError(R.layout.view_error);
                showTimerMsgDialog(error.toString());
            }

            @Override
            public void onNotNetwork() {
                erv_activity_list.setRefreshing(false);
                if (!isRefresh)
                    page--;
                adapter.setError(R.layout.view_error);
                showNetworkDisconnectDialog();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Unlike MessageListActivity, the page is advanced and the request sent at once, with no
        // Handler post.
        page++;
        isRefresh = false;
        reqeust();
    }

    @Override
    public void onRefresh() {
        // The page is reset before the request so the refresh always sends page 1.
        page = 1;
        isRefresh = true;
        reqeust();
    }
}
