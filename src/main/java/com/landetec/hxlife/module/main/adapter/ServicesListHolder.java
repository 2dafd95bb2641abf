/*
 * Binds one service record to a list row, filling in the name, description, offer text and first
 * picture, and makes the buy button start an appointment. The click reads the stored user when it
 * happens, not at bind time, so signing in between binding and tapping changes where the button
 * leads.
 */
package com.landetec.hxlife.module.main.adapter;

import com.landetec.hxlife.config.HttpApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.ServiceListResponse;
import com.landetec.hxlife.entities.UserBean;
import com.landetec.hxlife.module.login.LoginActivity;
import com.landetec.hxlife.module.service.ServiceAppointmentActivity;
import com.landetec.hxlife.utils.ImageLoaderUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ServicesListHolder extends BaseViewHolder<ServiceListResponse.ResultEntity.RecordsEntity> {

    /**
     * The views are looked up with $ in field initializers, which Java runs after the super
     * constructor has inflated item_services, so the views exist by then.
     */
    public ImageView iv_service = $(R.id.iv_service);
    public TextView tv_service_name = $(R.id.tv_service_name);
    public TextView tv_service_info = $(R.id.tv_service_info);
    public TextView tv_service_price = $(R.id.tv_service_price);
    public Button btn_service_buy = $(R.id.btn_service_buy);

    public ServicesListHolder(ViewGroup parent) {
        super(parent, R.layout.item_services);
    }


    @Override
    public void setData(final ServiceListResponse.ResultEntity.RecordsEntity data) {
        if (data != null) {
            // The listener is replaced on every bind and captures this record, so a reused row
            // opens the service it currently shows.
            btn_service_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a stored user, this opens the appointment screen with the service id as
                    // a string under ID; without one, it opens login with the same ID plus the
                    // appointment activity's class name under returnActivity.
                    UserBean userBean = (UserBean) SharedPreferencesUtil.getObjectFromShare(getContext(), "user", "user");
                    if (userBean != null) {
                        Intent intent = new Intent(getContext(), ServiceAppointmentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", String.valueOf(data.getServiceId()));
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", String.valueOf(data.getServiceId()));
                        intent.putExtra("returnActivity", ServiceAppointmentActivity.class.getName());
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                }
            });
            tv_service_name.setText(data.getServiceName());
            tv_service_info.setText(data.getServiceContent());
            tv_service_price.setText(data.getServiceOffer());
            // Only the first picture is used; with an empty picture list just the fixed host
            // prefix is requested, using the gray display options.
            ImageLoader.getInstance().displayImage(HttpApi.HOST + "hexi/" + (data.getPics().size() > 0 ? data.getPics().get(0).getServiceImgUrl() : ""), iv_service, ImageLoaderUtils.getGrayDisplayImageOptions());
        }

    }

}
