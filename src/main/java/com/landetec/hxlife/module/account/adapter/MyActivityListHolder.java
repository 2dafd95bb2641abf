/*
 * Renders one activity record in the item_my_activity row: its name, creation date, sign-up count
 * and picture. The views are looked up once in the constructor and refilled by setData on each
 * bind. A null record leaves the row unchanged.
 */
package com.landetec.hxlife.module.account.adapter;

import com.landetec.hxlife.config.HttpApi;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.MyActivityListResponse;
import com.landetec.hxlife.utils.ImageLoaderUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyActivityListHolder extends BaseViewHolder<MyActivityListResponse.ResultEntity.RecordsEntity> {
    public ImageView iv_service ;
    public TextView tv_service_name ;
    public TextView tv_service_info;
    public TextView tv_service_price;
    public TextView btn_service_buy;
    public MyActivityListHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_activity);
        iv_service = (ImageView) $(R.id.iv_service);
        tv_service_name = (TextView)$(R.id.tv_service_name);
        tv_service_info =(TextView) $(R.id.tv_service_info);
        tv_service_price = (TextView) $(R.id.tv_service_price);
        btn_service_buy = (TextView) $(R.id.btn_service_buy);

    }

    @Override
    public void setData(MyActivityListResponse.ResultEntity.RecordsEntity data) {
        if(data != null){

            tv_service_name.setText(data.getActivityName());
            tv_service_info.setText(data.getCreateDate());
            // The sign-up count is wrapped as "报名：" + count + "人", so a count of 8 shows "报名：8人".
            tv_service_price.setText("报名："+data.getAppointmentNumber()+"人");
            // The image URL is HttpApi.HOST + "app/" + the record's picture path, loaded
            // asynchronously by Universal Image Loader with the gray display options.
            ImageLoader.getInstance().displayImage(HttpApi.HOST + "app/" +data.getActivityPic(),iv_service, ImageLoaderUtils.getGrayDisplayImageOptions());
        }
    }

}
