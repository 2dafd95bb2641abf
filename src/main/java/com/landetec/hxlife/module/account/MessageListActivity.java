/*
 * Shows the user's notices as a paged list in an EasyRecyclerView, filled from
 * HttpApi.NOTICE_LIST_URL. Pull-to-refresh calls onRefresh, which sets isRefresh and resets page
 * to 1. The adapter's load-more footer calls onLoadMore, which advances page. Both post
 * loadMsgData as a Handler message. The success callback in loadMsgData uses isRefresh to decide
 * whether to replace the list or append to it. Tapping a row opens MsgDetailsActivity with that
 * row's notice id under the extra key "ID".
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.MessageListResponse;
import com.landetec.hxlife.module.account.adapter.MsgListAdapter;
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
 * 我的通知界面
 */
public class MessageListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    @Bind(R.id.msg_list)
    EasyRecyclerView msg_list;
    public static final String TAG = "MessageListActivity";
    MsgListAdapter adapter;
    MessageListResponse messageListResponse;
    /**
     * One-based page number sent as pageNumber. onRefresh sets it back to 1, and each onLoadMore
     * adds 1.
     */
    int page = 1;
    /**
     * Read by the success callback: true clears the adapter before the new records are added, and
     * false appends them.
     */
    boolean isRefresh = false;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        LogUtils.dLog(TAG);
        // Binding and title setup must run before initViews, which reads msg_list and
        // tv_title_title.
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("我的通知");
        adapter = new MsgListAdapter(mContext);
        msg_list.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        msg_list.setLayoutManager(new LinearLayoutManager(mContext));
        msg_list.setAdapterWithProgress(adapter);
        // Registers this activity as the load-more listener behind the view_more footer.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // The footer starts in its stopped state; the first page comes from the onRefresh call at
        // the end of initViews.
        adapter.stopMore();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
                Bundle bundle = new Bundle();
                // The id is turned into a string because MsgDetailsActivity reads it with
                // getStringExtra("ID").
                bundle.putString("ID",String.valueOf(adapter.getItem(position).getNoticeId()));
                toActivity(MsgDetailsActivity.class,bundle,true);
            }
        });
        adapter.setError(R.layout.view_error)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the error footer resumes load-more, so the footer asks for a
                        // page again.
                        adapter.resumeMore();
                    }
                });
        msg_list.setRefreshListener(this);
        // Starts the first load, of page 1 in refresh mode.
        onRefresh();
    }

    private void loadMsgData() {
        // Builds the request body from the current paging state; for example, the first load-more
        // after a refresh sends pageNumber 2 and pageSize 10.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageNumber", page);
        map.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.NOTICE_LIST_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.eLog("normalRequest onSuccess:" + response.toString());
                msg_list.setRefreshing(false);
                try {
                    messageListResponse = JsonUtils.parseBean(response.toString(), MessageListResponse.class);
                    // Only code "200" touches the adapter; any other code leaves the list as it
                    // is.
                    if (messageListResponse.getCode().equals("200")) {
                        // On a refresh the old rows are dropped first, so page 1 replaces the list
                        // instead of being added after it.
                        if(isRefresh)
                            adapter.clear();
                        adapter.addAll(messageListResponse.getResult().getRecords());
                        if(page * pageSize >= messageListResponse.getResult().getTotalRecord()){
                            adapter.stopMore();
                        }
                    }
                }catch (Exception ex){

                }
            }

            @Override
            public void onFailed(Object error) {
                msg_list.setRefreshing(false);
                // A failed load-more steps the page back, so a retry asks for the same page.
                if(!isRefresh)
                    page--;
                showTimerMsgDialog(error.toString());
                // On a failed request, a timed message shows the status and the adapter's error
                // layout is set again.
                adapter.setError(R.layout.view_error);

            }

            @Override
            public void onNotNetwork() {
                msg_list.setRefreshing(false);
                if(!isRefresh)
                    page--;
                showNetworkDisconnectDialog();
                adapter.setError(R.layout.view_error);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The Handler posts to the calling thread's looper, so the page change and the request run
        // in a later message.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // For example, after the page-1 refresh the first load-more asks for page 2.
                page++;
                isRefresh = false;
                loadMsgData();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Both fields are set before the post, so the posted loadMsgData sends page 1 and the
        // reply clears the list.
        isRefresh = true;
        page = 1;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                loadMsgData();
            }
        });
    }
}
