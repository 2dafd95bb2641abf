/*
 * Runs the points screen. One request loads a page of point records into a MyListView through
 * MyScoreAdapter, and another reads the card's available point total into tv_total_score. Both
 * post the user's account, card id and member password as JSON through RequestUtils.normalRequest.
 * Both update views only from onSuccess, while their failure and no-network callbacks do nothing.
 * There is no paging: nothing changes page, so only the first ten records are ever requested.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.PointResponse;
import com.landetec.hxlife.entities.ScoreListResponse;
import com.landetec.hxlife.module.account.adapter.MyScoreAdapter;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.ToastUtil;
import com.landetec.hxlife.widgets.MyListView;

import java.util.HashMap;
import java.util.Map;

public class MyScoreActivity extends BaseActivity{

    @Bind(R.id.tv_total_score)
    TextView tv_total_score;
    @Bind(R.id.recharge_history_mlv)
    MyListView recharge_history_mlv;

    MyScoreAdapter adapter;

    /**
     * pageNumber starts at 1 here, whereas MyRechargeActivity starts its page counter at 0.
     */
    int page = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
        // The two requests are independent and may complete in either order, since each writes to
        // different views.
        requestRecord();
        requestGetRechargeAndPoint();
    }

    private void initViews() {
        tv_title_title.setText("我的积分");
        tv_title_right.setVisibility(View.VISIBLE);
        adapter = new MyScoreAdapter(MyScoreActivity.this);
        recharge_history_mlv.setAdapter(adapter);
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
        RequestUtils.normalRequest(jsonParam, HttpApi.GET_POINT_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("GET_CONSUMPTION_RECORD_URL:" + object.toString());
                ScoreListResponse resp = JsonUtils.parseBean(object.toString(), ScoreListResponse.class);
                // Each success replaces the adapter's records rather than appending, then redraws
                // the list.
                if(resp.getCode().equals("200")){
                    adapter.setRecordsEntities(resp.getResult().getRecords());
                    adapter.notifyDataSetChanged();
                }else{
                    // A non-200 response shows its raw code string as a toast, and the list keeps
                    // whatever it held before.
                    ToastUtil.getInstance(mActivity).showToast(resp.getCode());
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
                // Only code "200" shows the server's available point value. Any other code shows
                // the literal "00".
                if(resp.getCode().equals("200")){
                    tv_total_score.setText(resp.getResult().getEnablePoint());
                }else{
                    tv_total_score.setText("00");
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

}
