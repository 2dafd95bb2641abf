/*
 * Shows the detail of one activity: a banner with its picture, its name and its content. The title
 * bar also gets a sign-up button that opens ActivityReplyActivity. onCreate reads the activity id
 * from the "ID" extra and then calls requestDetail. requestDetail shows a progress dialog and
 * posts the id as activityId to HttpApi.ACTIVITY_DETAIL_URL. On code "200", initData reveals
 * main_view, builds the banner and fills the texts. Every callback path dismisses the progress
 * dialog first.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.ActivtiyDetailResponse;
import com.landetec.hxlife.module.activity.ActivityReplyActivity;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.widgets.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyActivityDetailActivity extends BaseActivity {
    @Bind(R.id.cb_service_viewpager)
    ConvenientBanner cb_service_viewpager;
    @Bind(R.id.main_view)
    View main_view;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_content)
    TextView tv_content;
    /**
     * Holds the banner's image URLs; each initBannerData call adds one more entry.
     */
    List<String> networkImage = new ArrayList<>();
    String ID;
    ActivtiyDetailResponse activtiyDetailResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity_detail);
        ButterKnife.bind(this);
        // ID is read before initViews and requestDetail: the sign-up listener and the request body
        // both use it.
        ID = getIntent().getStringExtra("ID");
        initTitleViews();
        initViews();
        requestDetail();
    }

    private void initViews() {
        tv_title_title.setText("活动详情");
        // The right-hand title text is made visible and used as the sign-up button.
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("报名");
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The sign-up screen gets the same activity id under "ID".
                bundle.putString("ID",ID);
                toActivity(ActivityReplyActivity.class,bundle,true);
            }
        });
    }

    private void initBannerData() {
        // The picture path from the response is appended to a fixed base URL to form the one
        // banner page.
        networkImage.add(HttpApi.HOST + "hexi/" + activtiyDetailResponse.getResult().getActivityPic());
        cb_service_viewpager.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                // The banner calls this creator to build a NetworkImageHolderView for each page.
                return new NetworkImageHolderView();
            }
        }, networkImage)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.mipmap.dot_btn_normal, R.mipmap.dot_btn_pressed})
                        //设置点击监听事件
                .setOnItemClickListener(new OnItemClickListener() {
                    // Clicks on a banner page do nothing.
                    @Override
                    public void onItemClick(int position) {
                    }
                });

    }

    private void initData() {
        if(activtiyDetailResponse!=null){
            // The content container becomes visible only after a successful response.
            main_view.setVisibility(View.VISIBLE);
            initBannerData();
            tv_title.setText(activtiyDetailResponse.getResult().getActivityName());
            tv_content.setText(activtiyDetailResponse.getResult().getActivityContent());
        }
    }

    private void requestDetail() {
        // The dialog is final so that all three callbacks can dismiss it.
        final SweetAlertDialog dialog = showProgressDialog("正在加载...");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("activityId", ID);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.ACTIVITY_DETAIL_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                LogUtils.eLog("reqeustDetail:" + response.toString());
                try {
                    activtiyDetailResponse = JsonUtils.parseBean(response.toString(), ActivtiyDetailResponse.class);
                    if (activtiyDetailResponse.getCode().equals("200")) {
                        initData();
                    } else {
                        // A non-200 reply shows its raw code string in a timed dialog.
                        showTimerMsgDialog(activtiyDetailResponse.getCode());
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailed(Object error) {
                // On failure the dialog is only dismissed; the content stays hidden.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onNotNetwork() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // With no network the dialog is closed and the disconnect dialog is shown.
                showNetworkDisconnectDialog();
            }
        });
    }
}
