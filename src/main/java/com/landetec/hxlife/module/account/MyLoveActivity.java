/*
 * Lists the people the user follows and lets them pick which one is the current attention user.
 * The pick is persisted in shared preferences under "attention_user". On every resume the screen
 * reads that stored user, clears the adapter's selection map and refetches the follow list. Rows
 * whose toUserId matches the stored user are marked selected before the list is handed to the
 * adapter. Tapping a row stores that row's user, marks only that row and opens the info screen
 * with the chosen entry.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.module.account.adapter.MyLoveAttentionsAdapter;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;
import com.landetec.hxlife.widgets.MyListView;

import java.util.HashMap;
import java.util.Map;

public class MyLoveActivity extends BaseActivity {

    @Bind(R.id.recharge_history_mlv)
    MyListView recharge_history_mlv;

    MyLoveAttentionsAdapter adapter;
    /**
     * The stored attention user. Responses are matched against it to decide which rows show as
     * selected.
     */
    FollowListResponse.ResultEntity.UserEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_love);
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
        // onResume runs after onCreate and reads this value again, so the list always matches what
        // is stored at that moment.
        entity = (FollowListResponse.ResultEntity.UserEntity) SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user");
    }

    private void initViews() {
        tv_title_title.setText("我的关爱");
        tv_title_right.setVisibility(View.VISIBLE);
        adapter = new MyLoveAttentionsAdapter(this);
        recharge_history_mlv.setAdapter(adapter);
        recharge_history_mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's nested user is persisted, while the whole row entry is passed to the
                // next screen.
                SharedPreferencesUtil.saveObjectToShare(mContext, "attention_user", "attention_user", adapter.getEntityList().get(position).getUser());
                ToastUtil.getInstance(mActivity).showToast("切换成功");
                // Clearing the map before marking one position keeps only a single row
                // highlighted.
                adapter.initMaps();
                adapter.getMaps().put(position, true);
                adapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", adapter.getEntityList().get(position));
                toActivity(MyLoveInfoActivity.class, bundle, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        entity = (FollowListResponse.ResultEntity.UserEntity) SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user");
        LogUtils.eLog("username:" + (entity != null ? entity.getNickName() : null));
        // Clears the old highlight so the refetch below can re-mark from the stored user alone.
        adapter.initMaps();
        adapter.notifyDataSetChanged();
        request();
    }

    private void request() {
        // The progress dialog is dismissed in both the success and failure callbacks.
        final SweetAlertDialog dialog = showProgressDialog("正在请求...");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", user.getUserId());
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.listAttentionRequest(jsonParam, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.eLog("onSuccess" + result.toString());
                if (dialog != null) dialog.dismiss();
                try {
                    FollowListResponse followListResponse = JsonUtils.parseBean(result.toString(), FollowListResponse.class);
                    // The success code is compared as the string "200". Any other code is shown as
                    // a toast with the code itself.
                    if (followListResponse.getCode().equals("200")) {
                        // mark the currently selected attention user in the list
                        for (int i = 0; i < followListResponse.getResult().size(); i++) {
                            if (entity != null) {
                                LogUtils.eLog("---  entity:" + entity.getUserId());
                                // The selection map is keyed by list position, so the marks line
                                // up with the list that setEntityList installs next.
                                if (followListResponse.getResult().get(i).getToUserId() == entity.getUserId()) {
                                    LogUtils.eLog("username:" + entity.getNickName());
                                    adapter.getMaps().put(i, true);
                                } else {
                                    LogUtils.eLog("---  i:" + i);
                                }
                            } else {
                                LogUtils.eLog("---entity is null...");
                            }
                        }
                        adapter.setEntityList(followListResponse.getResult());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.getInstance(mActivity).showToast(followListResponse.getCode());
                    }
                } catch (Exception e) {

                }


            }

            @Override
            public void onFailed(Object result) {
                if (dialog != null) dialog.dismiss();
                LogUtils.eLog("onFailed" + result.toString());
            }

            @Override
            public void onNotNetwork() {
                showNetworkDisconnectDialog();
            }
        });
    }
}
