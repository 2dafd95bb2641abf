/*
 * Shows one activity's details: a picture banner, the title and the content, plus share, comment,
 * favourite and sign-up actions. onCreate reads "ID", sets up the title bar and calls
 * requestDetail. That request shows a progress dialog, stores the parsed reply in
 * activtiyDetailResponse, and on code 200 calls initData to show main_view and fill the banner and
 * texts. shareClick reads the stored reply, so it needs the detail to have loaded; the comment and
 * favourite actions use only ID. collectionClick sends a favourite request for a logged-in user
 * and otherwise goes to sign-in.
 */
package com.landetec.hxlife.module.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.ActivtiyDetailResponse;
import com.landetec.hxlife.entities.OptionResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.ShareUtils;
import com.landetec.hxlife.widgets.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：活动详情
 */
public class ActivityDetailActivity extends BaseActivity {
    @Bind(R.id.cb_service_viewpager)
    ConvenientBanner cb_service_viewpager;
    /**
     * Container that initData makes visible once the detail has loaded.
     */
    @Bind(R.id.main_view)
    View main_view;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * Banner image URLs. initBannerData appends to this list and never clears it.
     */
    List<String> networkImage=new ArrayList<>();

    String ID;

    /**
     * Null until a detail reply has been parsed; shareClick and initBannerData dereference it.
     */
    ActivtiyDetailResponse activtiyDetailResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        ButterKnife.bind(this);

        // Read before requestDetail builds its body.
        ID=getIntent().getStringExtra("ID");

        initTitleViews();
        initViews();

        requestDetail();
    }

    private void initViews() {

        tv_title_title.setText("活动详情");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("报名");
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("ID",ID);
                // Sign-up opens ActivityReplyActivity with the same activity id.
                toActivity(ActivityReplyActivity.class,bundle,true);
            }
        });

    }


    /**
     * Builds a one-page banner from the activity picture, using the fixed server prefix plus
     * activityPic. The indicator uses the normal and pressed dot images. Because the list is only
     * appended to, a second call would add a duplicate page. It runs once per successful detail
     * reply.
     */
    private void initBannerData() {
        networkImage.add(HttpApi.HOST + "hexi/"+activtiyDetailResponse.getResult().getActivityPic());
        cb_service_viewpager.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, networkImage)
                .setPageIndicator(new int[]{R.mipmap.dot_btn_normal, R.mipmap.dot_btn_pressed})
                .setOnItemClickListener(new OnItemClickListener() {
                    // Banner page clicks are accepted but do nothing.
                    @Override
                    public void onItemClick(int position) {

                    }
                });
    }


    @OnClick(R.id.tv_share)
    void shareClick(){
        // Title and text are written into ShareUtils' static fields just before customShare runs.
        // This needs activtiyDetailResponse to be loaded already.
        ShareUtils.title = activtiyDetailResponse.getResult().getActivityName();
        ShareUtils.text = activtiyDetailResponse.getResult().getActivityContent();
        ShareUtils.customShare(mActivity);
    }

    @OnClick(R.id.tv_appraisal)
    void appraisalClick(){
        Bundle bundle=new Bundle();
        // Hands the activity id to the comment list screen, which reads it as the "ID" extra.
        bundle.putString("ID",ID);
        toActivity(ActivityAppraisalActivity.class,bundle,false);
    }

    @OnClick(R.id.tv_collection)
    void collectionClick(){
        // A user who is not logged in is sent to sign-in, with this class's name and the "ID" extra
        // passed along, so the detail reopens on the same activity.
        if(isLogin()) {
            Map<String,Object> maps=new HashMap<String,Object>();
            maps.put("userId",user.getUserId());
            // The body carries userId, the collection type as the string "2", and the activity id
            // as typeId.
            maps.put("userCollectionType","2");
            maps.put("typeId",ID);
            JSONObject jsonObject=new JSONObject(maps);
            String jsonParam=jsonObject.toJSONString();
            LogUtils.eLog("jsonParam:"+jsonParam);

            RequestUtils.normalRequest(jsonParam, HttpApi.USERCOLLECTION_ADD_URL, new RequestUtils.OnCallbackListener() {
                @Override
                public void onSuccess(Object o) {
                    try {
                        OptionResponse optionResponse= JsonUtils.parseBean(o.toString(),OptionResponse.class);
                        if(optionResponse.getCode().equals("200")) {
                            // The success dialog hides its confirm button, so only the timer below
                            // closes it.
                            final SweetAlertDialog timerDialog=new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE);
                            timerDialog.setTitleText("收藏成功")
                                    .setContentText("")
                                    .setConfirmText("确定")
                                    .showConfirmButton(false)
                                    .show();

                            // Counts 1500 ms with a 1 ms tick interval; onTick does nothing and
                            // onFinish closes the dialog, so the notice shows for about 1.5
                            // seconds.
                            new CountDownTimer(1500, 1) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    timerDialog.dismiss();
                                }
                            }.start();
                        }else {
                            showTimerMsgDialog(optionResponse.getCode());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailed(Object o) {

                }

                @Override
                public void onNotNetwork() {
                    showNetworkDisconnectDialog();
                }
            });
        }else {
            toSignIn(ActivityDetailActivity.class.getName(), getIntent().getExtras());
        }
    }



    private void initData() {
        // Called only after a code 200 reply, when the response has just been assigned, so this
        // check passes there.
        if(activtiyDetailResponse!=null) {
            main_view.setVisibility(View.VISIBLE);
            initBannerData();
            tv_title.setText(activtiyDetailResponse.getResult().getActivityName());
            tv_content.setText(activtiyDetailResponse.getResult().getActivityContent());

        }
    }

    private void requestDetail() {
        // Dismissed at the start of onSuccess, before the reply is parsed.
        final SweetAlertDialog dialog=showProgressDialog("正在加载...");
        Map<String,Object> map=new HashMap<String,Object>();
        map.put("activityId",ID);
        JSONObject jsonObject=new JSONObject(map);
        String jsonParam=jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:"+jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.ACTIVITY_DETAIL_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                if(dialog!=null) dialog.dismiss();
                LogUtils.eLog("reqeustDetail:" + o.toString());
                try {
                    activtiyDetailResponse = JsonUtils.parseBean(o.toString(), ActivtiyDetailResponse.class);
                    // Only code "200" fills the screen. Other codes show in a timed dialog, and a
                    // parse failure is swallowed, leaving the views unchanged.
                    if (activtiyDetailResponse.getCode().equals("200")) {
                        initData();
                    } else {
                        showTimerMsgDialog(activtiyDetailResponse.getCode());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object o) {
                if(dialog!=null) dialog.dismiss();
                showTimerMsgDialog(o.toString());
            }

            @Override
            public void onNotNetwork() {
                if(dialog!=null) dialog.dismiss();
                showNetworkDisconnectDialog();
            }
        });
    }
}
