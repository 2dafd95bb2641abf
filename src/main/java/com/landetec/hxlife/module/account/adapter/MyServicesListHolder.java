/*
 * Binds a booked appointment to a row inflated from item_my_services, the layout shared with the
 * collected-service rows. It writes labelled name, appointment date and address text and loads a
 * thumbnail. A null record leaves the row as it was.
 */
package com.landetec.hxlife.module.account.adapter;

import com.landetec.hxlife.config.HttpApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.ServiceAppointmentResponse;
import com.landetec.hxlife.utils.ImageLoaderUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的服务（已预约）
 */

public class MyServicesListHolder extends BaseViewHolder<ServiceAppointmentResponse.ResultEntity.RecordsEntity> {
    public ImageView iv_service = $(R.id.iv_service);
    public TextView tv_service_name = $(R.id.tv_service_name);
    public TextView tv_service_info = $(R.id.tv_service_info);
    public TextView tv_service_price = $(R.id.tv_service_price);
    public TextView btn_service_buy = $(R.id.btn_service_buy);
    public TextView tv_service_date = $(R.id.tv_service_date);

    public MyServicesListHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_services);
    }

    @Override
    public void setData(ServiceAppointmentResponse.ResultEntity.RecordsEntity data) {
        if (data != null) {
            btn_service_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Labels are joined in code, so a null field appears as the label followed by null.
            tv_service_name.setText("服务名称：" + data.getServiceName());
            // The view named info shows the appointment date, and the view named date shows the
            // address.
            tv_service_info.setText("服务时间："+data.getAppointmentDate());
            tv_service_date.setText("服务地点："+data.getAddress());
            // The thumbnail comes from the fixed base plus the first picture path, or the bare
            // base for an empty list. pics must be non-null.
            ImageLoader.getInstance().displayImage(HttpApi.HOST + "hexi/" + (data.getPics().size() > 0 ? data.getPics().get(0).getServiceImgUrl() : ""), iv_service, ImageLoaderUtils.getGrayDisplayImageOptions());
        }
    }
}
