/*
 * Binds one collected-service record to a row inflated from item_my_services, filling in the name,
 * content, offer text and a thumbnail. EasyRecyclerView's base holder inflates the layout in its
 * constructor. The field initializers then look up the child views, and setData runs for each
 * bound record and skips null ones.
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
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的收藏（服务）
 */

public class MyCollectServicesListHolder extends BaseViewHolder<ServiceListResponse.ResultEntity.RecordsEntity> {
    /**
     * Field initializers run after the super constructor has inflated the row, so each $ lookup
     * finds its view in that layout.
     */
    public ImageView iv_service = $(R.id.iv_service);
    public TextView tv_service_name = $(R.id.tv_service_name);
    public TextView tv_service_info = $(R.id.tv_service_info);
    public TextView tv_service_price = $(R.id.tv_service_price);
    public TextView btn_service_buy = $(R.id.btn_service_buy);

    public MyCollectServicesListHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_services);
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
            tv_service_info.setText(data.getServiceContent());
            tv_service_price.setText(data.getServiceOffer());
            // The thumbnail URL is a fixed base plus the first picture's relative path. With an
            // empty pics list only the base is requested, and getPics must not be null.
            ImageLoader.getInstance().displayImage(HttpApi.HOST + "hexi/" + (data.getPics().size() > 0 ? data.getPics().get(0).getServiceImgUrl() : ""), iv_service, ImageLoaderUtils.getGrayDisplayImageOptions());
        }
    }
}
