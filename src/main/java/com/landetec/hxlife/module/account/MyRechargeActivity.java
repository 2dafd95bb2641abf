/*
 * Runs the recharge screen. One request fills the card balance and card number, and a paged
 * request fills an EasyRecyclerView with recharge records. The paging state (page, isRefresh and
 * maxPageNumber) is shared by onRefresh, onLoadMore and the response callback of requestRecord.
 * onRefresh resets to page 0 and marks the next response to replace the list, while onLoadMore
 * advances the page and marks the response to append. Both requests send the user's account, card
 * id and member password as a JSON body, and their failure and no-network callbacks do nothing.
 */
package com.landetec.hxlife.module.account;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.PointResponse;
import com.landetec.hxlife.entities.RechargeListResponse;
import com.landetec.hxlife.module.account.adapter.RechargeListAdapter;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

public class MyRechargeActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.tv_total_recharge)
    TextView tv_total_recharge;
    @Bind(R.id.tv_cardid)
    TextView tv_cardid;
    @Bind(R.id.recharge_history_mlv)
    EasyRecyclerView recharge_history_mlv;

    RechargeListAdapter adapter;

    /**
     * page is sent as pageNumber. isRefresh tells the next response whether to clear the adapter
     * first. maxPageNumber is recomputed from each successful response's total record count.
     */
    int page = 0;
    boolean isRefresh = false;
    int pageSize = 10;
    int maxPageNumber = 0;//最大页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recharge);
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
        requestGetRechargeAndPoint();
        requestRecord();
    }

    private void initViews() {
        tv_title_title.setText("充值中心");
        tv_title_right.setVisibility(View.VISIBLE);
        adapter = new RechargeListAdapter(MyRechargeActivity.this);

        recharge_history_mlv = (EasyRecyclerView) findViewById(R.id.recharge_history_mlv);
        adapter = new RechargeListAdapter(mContext);
        recharge_history_mlv.setRefreshingColor(Color.parseColor("#2583e4"), Color.parseColor("#2583e4"),Color.parseColor("#2583e4"),Color.parseColor("#2583e4"));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setHeight(1);
        recharge_history_mlv.addItemDecoration(dividerItemDecoration);
        recharge_history_mlv.setLayoutManager(new LinearLayoutManager(mContext));
        recharge_history_mlv.setAdapterWithProgress(adapter);

        // onLoadMore is registered as this footer's callback. Load-more is stopped here, and
        // stopped again in the response once the last of maxPageNumber pages has loaded.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.stopMore();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
            }
        });
        // Tapping the error footer calls resumeMore to restart load-more for the next page.
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
                LogUtils.eLog("ProductListActivity resumeMore");
            }
        });
        recharge_history_mlv.setRefreshListener(this);
        recharge_history_mlv.setAdapter(adapter);
        // Requests page 0 with isRefresh set, so the response clears the adapter before adding
        // records.
        onRefresh();
    }

    private void requestGetRechargeAndPoint() {
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("userAccount", user.getUserAccount());
        map.put("cardId", user.getCardId());
        map.put("memberPassword", user.getMemberPassword());
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        RequestUtils.normalRequest(jsonParam, HttpApi.GET_RECHARGE_AND_POINT_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("GET_RECHARGE_AND_POINT_URL:" + object.toString());
                PointResponse resp = JsonUtils.parseBean(object.toString(), PointResponse.class);
                // Only code "200" updates both labels. Any other code shows a zero balance and
                // leaves the card-number label unchanged.
                if(resp.getCode().equals("200")){
                    tv_total_recharge.setText("卡片余额(元)：" + resp.getResult().getEnableValue());
                    tv_cardid.setText("充值卡号："+ resp.getResult().getCardId());
                }else{
                    tv_total_recharge.setText("卡片余额(元)：" + "0");
                }
            }

            @Override
            public void onFailed(Object object) {
            }

            @Override
            public void onNotNetwork() {
            }
        });
    }

    private void requestRecord() {
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("userAccount", user.getUserAccount());
        map.put("cardId", user.getCardId());
        map.put("memberPassword", user.getMemberPassword());
        map.put("pageNumber", page);
        map.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        RequestUtils.normalRequest(jsonParam, HttpApi.GET_RECHARGE_RECORD_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("GET_CONSUMPTION_RECORD_URL:" + object.toString());
                recharge_history_mlv.setRefreshing(false);
                RechargeListResponse resp = JsonUtils.parseBean(object.toString(), RechargeListResponse.class);
                if(resp.getCode().equals("200")){
                    // The page count rounds up to whole pages of pageSize (10). For example, 25 records
                    // gives 25 / 10 + 1 = 3 pages, and 30 gives exactly 3.
                    if(resp.getResult().getTotalRecord() % pageSize == 0){
                        maxPageNumber = resp.getResult().getTotalRecord() / pageSize;
                    }else{
                        maxPageNumber = resp.getResult().getTotalRecord() / pageSize + 1;
                    }
                    // Refresh responses replace the list, and load-more responses append to it.
                    if(isRefresh){
                        adapter.clear();
                    }
                    adapter.addAll(resp.getResult().getRecords());
                    // page is zero-based: with 3 pages, load-more stops once page 2 has loaded.
                    if(page + 1 >= maxPageNumber){
                        adapter.stopMore();
                    }
                }else{
                    // Any non-200 code stops load-more and shows the empty view, even when it
                    // answers a later page.
                    adapter.stopMore();
                    recharge_history_mlv.showEmpty();
                }
            }

            @Override
            public void onFailed(Object object) {
                recharge_history_mlv.setRefreshing(false);
                // A failed load-more steps the page back, so the error footer's retry asks for the same page.
                if(!isRefresh){
                    page--;
                }
                adapter.setError(R.layout.view_error);
                showTimerMsgDialog(object.toString());
            }

            @Override
            public void onNotNetwork() {
                recharge_history_mlv.setRefreshing(false);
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
        // page is advanced before the request, so the response compares the new page against
        // maxPageNumber.
        page++;
        isRefresh = false;
        requestRecord();
    }

    @Override
    public void onRefresh() {
        // Both values are reset before requesting, so page 0 is sent and the response clears the
        // old rows.
        isRefresh = true;
        page = 0;
        requestRecord();
    }
}
