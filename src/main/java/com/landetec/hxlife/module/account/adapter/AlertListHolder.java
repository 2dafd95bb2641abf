/*
 * Holds one row of the item_location_info layout and shows a record's alert text and creation date
 * in it. The views are found once in the constructor via $, and setData fills them on each bind. A
 * null record leaves the row showing its earlier text.
 */
package com.landetec.hxlife.module.account.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.ElderListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class AlertListHolder extends BaseViewHolder<ElderListResponse.ResultEntity. RecordsEntity> {
    public TextView tv_recharge_date ;
    public TextView tv_recharge_content;
    public AlertListHolder(ViewGroup parent) {
        super(parent, R.layout.item_location_info);
        tv_recharge_date = (TextView) $(R.id.tv_recharge_date);
        tv_recharge_content = (TextView) $(R.id.tv_recharge_content);

    }

    @Override
    public void setData(ElderListResponse.ResultEntity. RecordsEntity data) {
        if(data != null){
            tv_recharge_content.setText(data.getAlertInfo());
            tv_recharge_date.setText(data.getCreateDate());
        }
    }

}
