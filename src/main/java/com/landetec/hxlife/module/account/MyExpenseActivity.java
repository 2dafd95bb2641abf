/*
 * Lists the user's consumption records in a paged, pull-to-refresh EasyRecyclerView, with a
 * title-bar search button that opens MyExpenseQueryActivity. onRefresh resets the zero-based page
 * to 0 and onLoadMore advances it. Both then call requestRecord, whose success callback works out
 * how many pages totalRecord spans. It then replaces or extends the list according to isRefresh
 * and stops load-more on the last page, while a non-200 code shows the empty view.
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
import com.landetec.hxlife.entities.ExpenseListResponse;
import com.landetec.hxlife.module.account.adapter.ExpenseListAdapter;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消费
 */
public class MyExpenseActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.recharge_history_mlv)
    EasyRecyclerView recharge_history_mlv;
    ExpenseListAdapter adapter;
    /**
     * Zero-based page index. The first request sends pageNumber 0, and each load-more adds 1
     * before sending.
     */
    int page = 0;
    /**
     * Read in the reply to decide whether the adapter is cleared first. It starts false, but the
     * first load goes through onRefresh, which sets it to true.
     */
    boolean isRefresh = false;
    int pageSize = 10;
    /**
     * The number of pages that the last reply's totalRecord spans. It is set in onSuccess and
     * compared with page + 1.
     */
    int maxPageNumber = 0;
    List<ExpenseListResponse.ResultEntity.RecordsEntity> recordsEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_expense);
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("我的消费");
        // The right-hand title view becomes a search icon, and tapping it opens
        // MyExpenseQueryActivity.
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setBackgroundResource(R.mipmap.search_for_icon_normal);
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MyExpenseQueryActivity.class, false);
            }
        });
        recharge_history_mlv = (EasyRecyclerView) findViewById(R.id.recharge_history_mlv);
        adapter = new ExpenseListAdapter(mContext);
        recharge_history_mlv.setRefreshingColor(Color.parseColor("#2583e4"),
                Color.parseColor("#2583e4"),
                Color.parseColor("#2583e4"),
                Color.parseColor("#2583e4"));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setHeight(1);
        recharge_history_mlv.addItemDecoration(dividerItemDecoration);
        recharge_history_mlv.setLayoutManager(new LinearLayoutManager(mContext));
        recharge_history_mlv.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.stopMore();
        // Item taps only log the position and open no screen.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
            }
        });
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
                LogUtils.eLog("ProductListActivity resumeMore");
            }
        });
        recharge_history_mlv.setRefreshListener(this);
        recharge_history_mlv.setAdapter(adapter);
        // The first load runs through onRefresh, so it starts at page 0 with isRefresh true.
        onRefresh();
    }


    private void requestRecord() {
        Map<String, Object> map = new HashMap<>();
        // The request carries the account, card id and member password from user, plus pageNumber
        // and pageSize.
        map.put("userAccount", user.getUserAccount());
        map.put("cardId", user.getCardId());
        map.put("memberPassword", user.getMemberPassword());
        map.put("pageNumber", page);
        map.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject(map);
        final String jsonParam = jsonObject.toJSONString();
        RequestUtils.normalRequest(jsonParam, HttpApi.GET_CONSUMPTION_RECORD_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.eLog("GET_CONSUMPTION_RECORD_URL:" + o.toString());
                recharge_history_mlv.setRefreshing(false);
                ExpenseListResponse expenseListResponse = JsonUtils.parseBean(o.toString(), ExpenseListResponse.class);
                if (expenseListResponse.getCode().equals("200")) {
                    // maxPageNumber is the ceiling of totalRecord / pageSize. 25 records give 25 %
                    // 10 = 5, so 2 + 1 = 3 pages; 30 records give exactly 3; 0 records give 0.
                    if (expenseListResponse.getResult().getTotalRecord() % pageSize == 0)
                    {
                        maxPageNumber = expenseListResponse.getResult().getTotalRecord() / pageSize;
                    } else {
                        maxPageNumber = expenseListResponse.getResult().getTotalRecord() / pageSize + 1;
                    }
                    if (isRefresh) {
                        adapter.clear();
                    }
                    // With 25 records, load-more stays on after pages 0 and 1 and stops once page
                    // 2 arrives. With 0 records, page 0 already stops it.
                    adapter.addAll(expenseListResponse.getResult().getRecords());
                    // page is zero-based: the last of maxPageNumber pages is maxPageNumber - 1
                    if(page + 1 >= maxPageNumber)
                        adapter.stopMore();
                } else {
                    // Any code other than "200" ends paging and shows the list's empty view,
                    // including on a load-more.
                    adapter.stopMore();
                    recharge_history_mlv.showEmpty();
                }
            }

            @Override
            public void onFailed(Object o) {
                recharge_history_mlv.setRefreshing(false);
                // A failed load-more steps the page back, so the error footer's retry asks for the same page.
                if (!isRefresh)
                    page--;
                adapter.setError(R.layout.view_error);
                showTimerMsgDialog(o.toString());
            }

            @Override
            public void onNotNetwork() {
                // Mirrors onFailed, showing the no-network dialog in place of the server's
                // message.
                recharge_history_mlv.setRefreshing(false);
                if (!isRefresh)
                    page--;
                adapter.setError(R.layout.view_error);
                showNetworkDisconnectDialog();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // For example, page goes from 1 to 2, and the failure callbacks bring it back to 1 if the
        // call fails.
        page++;
        isRefresh = false;
        requestRecord();
    }

    @Override
    public void onRefresh() {
        // Resets to the first zero-based page and marks the reply to replace the list rather than
        // append to it.
        isRefresh = true;
        page = 0;
        requestRecord();
    }
}
