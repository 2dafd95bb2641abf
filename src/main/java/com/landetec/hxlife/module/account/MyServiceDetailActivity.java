/*
 * Shows one booked service. onCreate reads the appointment id and the service id from the intent,
 * hides the content view, then starts two independent requests. The service-detail request fills
 * the title, content, price and image banner, and it alone reveals the content view. The
 * appointment request fills the date, address, phone, contact, remarks and count. Each callback
 * writes only its own views, so the two can finish in either order. The quick-appointment button
 * opens ServiceAppointmentActivity for the same service.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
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
import com.landetec.hxlife.entities.ApponitmentResponse;
import com.landetec.hxlife.entities.ServiceDetailResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.module.service.ServiceAppointmentActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.ToastUtil;
import com.landetec.hxlife.widgets.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity名称：MyServiceDetailActivity
 * 类的介绍：服务详情
 */
public class MyServiceDetailActivity extends BaseActivity {

    @Bind(R.id.cb_service_viewpager)
    ConvenientBanner cb_service_viewpager;
    @Bind(R.id.main_view)
    View main_view;

    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_service_title)
    TextView tv_service_title;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_contact)
    TextView tv_contact;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    /**
     * Read from the "service_id" extra; sent as serviceId and handed on to the booking screen
     * under the key "ID".
     */
    String SERVICE_ID;
    /**
     * Read from the "id" extra and sent as serviceAppointmentId.
     */
    String ID;

    ServiceDetailResponse serviceDetailResponse;
    ApponitmentResponse apponitmentResponse;
    /**
     * Banner image URLs built in initData; this class only ever appends to the list and never
     * clears it.
     */
    List<String> networkImage = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service_detail);
        ButterKnife.bind(this);
        ID = getIntent().getStringExtra("id");
        SERVICE_ID = getIntent().getStringExtra("service_id");
        initTitleViews();
        initViews();

        // Both requests start without waiting for each other, so the order in which they complete
        // is not fixed.
        reqeustDetail();
        reqeustAppointMentDetail();
    }

    private void initViews() {
        tv_title_title.setText("预约详情");
        // The content stays hidden until the service-detail request succeeds, so an empty layout
        // is not shown while it loads.
        main_view.setVisibility(View.GONE);
    }

    /**
     * Gives the current networkImage list to the banner, with one NetworkImageHolderView per page
     * and two dot drawables as the normal and selected indicators. It must run after the list is
     * filled, as initData does, and item clicks do nothing.
     */
    private void initBannerData() {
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

    /**
     * The generated binder attaches this method to the quick-appointment button through a
     * debouncing click listener.
     */
    @OnClick(R.id.btn_appointment_quick)
    void appointmentClick() {
        Bundle b = new Bundle();
        b.putString("ID", SERVICE_ID);
        toActivity(ServiceAppointmentActivity.class, b, true);
    }


    /**
     * Runs only after a "200" detail response. It shows the content, appends each picture's
     * relative path to a fixed image base URL, then builds the banner and sets the text fields.
     */
    private void initData() {
        if (serviceDetailResponse != null) {
            main_view.setVisibility(View.VISIBLE);
            for (ServiceDetailResponse.ResultEntity.PicsEntity pic : serviceDetailResponse.getResult().getPics()) {
                networkImage.add(HttpApi.HOST + "images/" + pic.getServiceImgUrl());
            }
            initBannerData();
            tv_service_title.setText(serviceDetailResponse.getResult().getServiceName());
            tv_content.setText(serviceDetailResponse.getResult().getServiceContent());
            tv_price.setText(serviceDetailResponse.getResult().getServiceOffer());
        }
    }

    /**
     * A null appointment date shows "未设置" instead. The count is concatenated onto an empty string
     * so that setText receives a String, whatever numeric type the getter returns.
     */
    private void initAppointMentData() {
        if (apponitmentResponse != null) {
            tv_date.setText(apponitmentResponse.getResult().getAppointmentDate() != null ? apponitmentResponse.getResult().getAppointmentDate() : "未设置");
            tv_address.setText(apponitmentResponse.getResult().getAddress());
            tv_phone.setText(apponitmentResponse.getResult().getTelephone());
            tv_contact.setText(apponitmentResponse.getResult().getContacts());
            tv_remark.setText(apponitmentResponse.getResult().getRemarks());
            tv_amount.setText("" + apponitmentResponse.getResult().getAppointmentNumber());
        }
    }

    private void reqeustDetail() {

        // The dialog is dismissed when the success callback runs.
        final SweetAlertDialog dialog = showProgressDialog("正在加载...");
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", SERVICE_ID);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);

        // Uses the dedicated serviceDetailRequest helper instead of normalRequest with a URL
        // constant.
        RequestUtils.serviceDetailRequest(jsonParam, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                LogUtils.eLog("reqeustDetail:" + response.toString());
                serviceDetailResponse = JsonUtils.parseBean(response.toString(), ServiceDetailResponse.class);
                if (serviceDetailResponse.getCode().equals("200")) {
                    initData();
                } else {
                    // For a non-200 code, the code itself is shown in a timed message dialog.
                    showTimerMsgDialog(serviceDetailResponse.getCode());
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

    private void reqeustAppointMentDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceAppointmentId", ID);
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.SERVICE_DETAIL_APPOINTEMENT_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.eLog("SERVICE_DETAIL_APPOINTEMENT_URL:" + response.toString());
                // Parsing and view updates sit inside a try block, so any exception there is
                // swallowed and the appointment views keep their previous content.
                try {
                    apponitmentResponse = JsonUtils.parseBean(response.toString(), ApponitmentResponse.class);
                    if (apponitmentResponse.getCode().equals("200")) {
                        initAppointMentData();
                    } else {
                        // For a non-200 code, the code is shown as a toast.
                        ToastUtil.getInstance(mActivity).showToast(apponitmentResponse.getCode());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object error) {
                LogUtils.eLog("onFailed SERVICE_DETAIL_APPOINTEMENT_URL:" + error.toString());
            }

            @Override
            public void onNotNetwork() {
                showNetworkDisconnectDialog();
            }
        });
    }

}
