/*
 * Binds a collected-service record to a row from item_my_services1. Besides the name and offer,
 * this row shows the address, the collection and appointment counts with labels, the last date
 * formatted by TimeUtils.formatDateTime, and a thumbnail. Views are looked up by field initializers once
 * the base constructor has inflated the layout. setData runs for each bound record and leaves the
 * row untouched when the record is null.
 */
package com.landetec.hxlife.module.account.adapter;

import com.landetec.hxlife.config.HttpApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.ServiceListResponse;
import com.landetec.hxlife.utils.ImageLoaderUtils;
import com.landetec.hxlife.utils.TimeUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 收藏列表
 */

public class MyCollectionServicesListHolder extends BaseViewHolder<ServiceListResponse.ResultEntity.RecordsEntity> {
    public ImageView iv_service = $(R.id.iv_service);
    public TextView tv_service_name = $(R.id.tv_service_name);
    public TextView tv_service_info = $(R.id.tv_service_info);
    public TextView tv_service_price = $(R.id.tv_service_price);
    public TextView btn_service_buy = $(R.id.btn_service_buy);
    public TextView tv_service_collection_count = $(R.id.tv_service_collection_count);
    public TextView tv_service_count = $(R.id.tv_service_count);
    public TextView tv_service_date = $(R.id.tv_service_date);

    public MyCollectionServicesListHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_services1);
    }

    @Override
    public void setData(ServiceListResponse.ResultEntity.RecordsEntity data) {
        if (data != null) {
            btn_service_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            tv_service_name.setText(data.getServiceName());
            // Labels are prepended in code, so a null address shows as the label followed by null
            // through string concatenation.
            tv_service_info.setText("服务地点：" + data.getServiceAddress());
            tv_service_price.setText(data.getServiceOffer());
            // Counts are concatenated directly, so a count of 12 becomes 收藏：12人.
            tv_service_collection_count.setText("收藏：" + data.getCollectionNumber() + "人");
            tv_service_count.setText("预约：" + data.getAppointmentNumber() + "人");
            tv_service_date.setText("服务时间：" + TimeUtils.formatDateTime(data.getLastDate()));
            // Uses the same URL rule as the other service rows: the base plus the first picture,
            // or the bare base when pics is empty. pics must be non-null.
            ImageLoader.getInstance().displayImage(HttpApi.HOST + "hexi/" + (data.getPics().size() > 0 ? data.getPics().get(0).getServiceImgUrl() : ""), iv_service, ImageLoaderUtils.getGrayDisplayImageOptions());
        }
    }
}
