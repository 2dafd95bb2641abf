/*
 * Shows one service's details, looked up by the id extra from the launching intent. onCreate binds
 * the views, hides the content and starts the detail request. A response with code "200" fills the
 * banner, title, content and price, then reveals the content. The click handlers all use the same
 * stored ID: appraisal and appointment open other screens with it under the key "ID", and
 * collection posts it as a favourite for a logged-in user. Share copies the shown title and
 * content into ShareUtils before opening the share sheet.
 */
package com.landetec.hxlife.module.service;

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
import com.landetec.hxlife.entities.OptionResponse;
import com.landetec.hxlife.entities.ServiceDetailResponse;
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

public class ServiceDetailActivity extends BaseActivity {

    @Bind(R.id.cb_service_viewpager)
    ConvenientBanner cb_service_viewpager;
    @Bind(R.id.main_view)
    View main_view;

    /**
     * Read from the "id" intent extra in onCreate and reused by every handler: sent as serviceId
     * in the detail request and as typeId in the collection request, and passed on as "ID".
     */
    String ID;

    /**
     * Set from the parsed detail reply; initData reads it only after the reply's code is "200".
     */
    ServiceDetailResponse serviceDetailResponse;
    /**
     * Banner image URLs; initData appends one entry per picture before handing the list to the
     * banner.
     */
    List<String> networkImage = new ArrayList<String>();

    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_service_title)
    TextView tv_service_title;
    @Bind(R.id.tv_content)
    TextView tv_content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        // Must run before initViews, since initViews uses main_view, which is only assigned by
        // this bind.
        ButterKnife.bind(this);
        ID = getIntent().getStringExtra("id");
        initTitleViews();
        initViews();
        // Runs last so the progress dialog and the hidden content are already set up when the
        // reply arrives.
        reqeustDetail();
    }

    private void initViews() {
        tv_title_title.setText("服务详情");

        // Kept hidden until initData makes it visible, so empty fields are not shown while the
        // request is pending.
        main_view.setVisibility(View.GONE);

    }

    /**
     * Gives networkImage to the banner, creating a NetworkImageHolderView per page, with the two
     * dot images as normal and selected page indicators; tapping a page does nothing.
     */
    private void initBannerData() {
        //网络加载例子
        cb_service_viewpager.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, networkImage)
                .setPageIndicator(new int[]{R.mipmap.dot_btn_normal, R.mipmap.dot_btn_pressed})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });
    }

    @OnClick(R.id.tv_share)
    void shareClick() {
        // ShareUtils is configured through static fields, so both must be set right before
        // customShare reads them.
        ShareUtils.title = tv_service_title.getText().toString();
        ShareUtils.text = tv_content.getText().toString();
        ShareUtils.customShare(mActivity);
    }

    @OnClick(R.id.tv_appraisal)
    void appraisalClick() {
        Bundle bundle = new Bundle();
        bundle.putString("ID", ID);
        toActivity(ServiceAppraisalActivity.class, bundle, false);
    }

    @OnClick(R.id.btn_appointment_quick)
    void appointmentClick() {
        Bundle bundle = new Bundle();
        bundle.putString("ID", ID);
        toActivity(ServiceAppointmentActivity.class, bundle, true);
    }

    /**
     * A logged-in user sends userId, collection type "1" and this service's ID to the
     * add-collection endpoint; a user who is not logged in is sent to sign in, passing this class
     * name.
     */
    @OnClick(R.id.tv_collection)
    void collectionClick() {
        if (isLogin()) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userId", user.getUserId());
            map.put("userCollectionType", "1");
            map.put("typeId", ID);

            JSONObject jsonObject = new JSONObject(map);
            String jsonParam = jsonObject.toJSONString();
            LogUtils.eLog("jsonParam:" + jsonParam);
            RequestUtils.normalRequest(jsonParam, HttpApi.USERCOLLECTION_ADD_URL, new RequestUtils.OnCallbackListener() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        OptionResponse optionResponse = JsonUtils.parseBean(result.toString(), OptionResponse.class);
                        if (optionResponse.getCode().equals("200")) {
                            final SweetAlertDialog timerDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE);
                            timerDialog.setTitleText("收藏成功")
                                    .setContentText("")
                                    .setConfirmText("确定")
                                    .showConfirmButton(false)
                                    .show();
                            // The 1 ms tick interval has no effect because onTick is empty; only
                            // onFinish matters. It closes the success dialog after 1500 ms, since
                            // its confirm button is hidden.
                            new CountDownTimer(1500, 1) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    timerDialog.dismiss();
                                }
                            }.start();
                        } else {
                            // Any code other than "200" is shown to the user through
                            // showTimerMsgDialog.
                            showTimerMsgDialog(optionResponse.getCode());
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onFailed(Object error) {

                }

                @Override
                public void onNotNetwork() {
                    showNetworkDisconnectDialog();
                }
            });
        } else {
            toSignIn(ServiceDetailActivity.class.getName(), getIntent().getExtras());
        }

    }


    /**
     * Does nothing unless a response is stored. Each picture's relative serviceImgUrl is prefixed
     * with the server base path to form a full URL before the banner is built.
     */
    private void initData() {
        if (serviceDetailResponse != null) {
            main_view.setVisibility(View.VISIBLE);
            for (ServiceDetailResponse.ResultEntity.PicsEntity picsEntity : serviceDetailResponse.getResult().getPics()) {
                networkImage.add(HttpApi.HOST + "app/" + picsEntity.getServiceImgUrl());
            }
            initBannerData();
            tv_service_title.setText(serviceDetailResponse.getResult().getServiceName());
            tv_content.setText(serviceDetailResponse.getResult().getServiceContent());
            tv_price.setText(serviceDetailResponse.getResult().getServiceOffer());

        }
    }


    /**
     * Shows the progress dialog first and sends {"serviceId": ID} as the JSON body; onSuccess
     * closes the dialog before parsing.
     */
    private void reqeustDetail() {
        final SweetAlertDialog dialog = showProgressDialog("正在加载...");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("serviceId", ID);

        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.serviceDetailRequest(jsonParam, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                LogUtils.eLog("reqeustDetail:" + result.toString());
                try {
                    // The parsed reply is kept in the field so initData can read it; its code
                    // picks between filling the screen and showing the code.
                    serviceDetailResponse = JsonUtils.parseBean(result.toString(), ServiceDetailResponse.class);
                    if (serviceDetailResponse.getCode().equals("200")) {
                        initData();
                    } else {
                        showTimerMsgDialog(serviceDetailResponse.getCode());
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailed(Object error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showTimerMsgDialog(error.toString());
            }

            @Override
            public void onNotNetwork() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showNetworkDisconnectDialog();
            }
        });

    }
}
