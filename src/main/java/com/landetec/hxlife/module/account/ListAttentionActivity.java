/*
 * Shows the accounts that the logged-in user follows and lets the user switch to one of them.
 * onCreate binds the list view, sets up the title, attaches an adapter and sends a request keyed
 * by the current user's id. The success callback fills the adapter. Tapping a row saves that row's
 * user in shared preferences under "attention_user", where LocationRealTimeActivity reads it back,
 * and then opens MainActivity.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.module.account.adapter.AttentionsAdapter;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.module.main.MainActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ListAttentionActivity extends BaseActivity {

    @Bind(R.id.lv_attention)
    ListView lv_attention;

    AttentionsAdapter attentionsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_list);
        // Binding has to run before initViews, because initViews uses lv_attention straight away.
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("切换账号");
        attentionsAdapter = new AttentionsAdapter(this);
        // Rows appear only after the success callback in request sets the adapter's list and
        // notifies it.
        lv_attention.setAdapter(attentionsAdapter);
        lv_attention.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current entity list, so a tap maps directly to
                // the entry the server returned, and that entry's nested user is the object saved.
                SharedPreferencesUtil.saveObjectToShare(mContext, "attention_user", "attention_user", attentionsAdapter.getEntityList().get(position).getUser());
                ToastUtil.getInstance(mActivity).showToast("切换成功");
                toActivity(MainActivity.class, false);
            }
        });
        // request runs after the adapter is attached, so the callback always has an adapter to
        // fill.
        request();
    }

    private void request() {

        // The dialog is dismissed in both onSuccess and onFailed, while onNotNetwork only shows
        // the disconnect dialog.
        final SweetAlertDialog dialog = showProgressDialog("正在请求...");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", user.getUserId());
        JSONObject jsonObject = new JSONObject(map);
        // The body is a one-key JSON object such as {"userId":...}.
        final String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);

        RequestUtils.listAttentionRequest(jsonParam, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("onSuccess" + object.toString());
                if (dialog != null)
                    dialog.dismiss();
                try {
                    FollowListResponse followListResponse = JsonUtils.parseBean(object.toString(), FollowListResponse.class);
                    // The code is compared as the string "200". Any other code is shown raw in a
                    // toast, and the list keeps its previous rows.
                    if (followListResponse.getCode().equals("200")) {
                        attentionsAdapter.setEntityList(followListResponse.getResult());
                        // Without this notify call the ListView would go on drawing the old rows.
                        attentionsAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.getInstance(mActivity).showToast(followListResponse.getCode());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object object) {
                if (dialog != null)
                    dialog.dismiss();
                LogUtils.eLog("onFailed" + object.toString());
            }

            @Override
            public void onNotNetwork() {
                showNetworkDisconnectDialog();
            }
        });
    }
}
