/*
 * Recycler holder that shows one recharge record in an item_recharge_history row, the same layout
 * the ListView recharge adapter uses, writing the memo, operate time and value.
 */
package com.landetec.hxlife.module.account.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.RechargeListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class RechargeListHolder extends BaseViewHolder<RechargeListResponse.ResultEntity.RecordsEntity> {
    public TextView tv_recharge_title = $(R.id.tv_recharge_title);
    public TextView tv_recharge_vaule = $(R.id.tv_recharge_vaule);
    public TextView tv_recharge_date = $(R.id.tv_recharge_date);

    public RechargeListHolder(ViewGroup parent) {
        super(parent, R.layout.item_recharge_history);
    }

    @Override
    public void setData(RechargeListResponse.ResultEntity.RecordsEntity dataEntity) {
        // A null record leaves a reused row showing its previous data.
        if (dataEntity != null) {
            //充值记录
            tv_recharge_title.setText(dataEntity.getMeno());//交易名
            tv_recharge_date.setText(dataEntity.getOperateTime());//交易时间
            // The value follows a fixed 充值 label, and a null value shows as 充值 null.
            tv_recharge_vaule.setText("充值 " + dataEntity.getValue());//交易金额
        }
    }
}
