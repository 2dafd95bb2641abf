/*
 * Binds one expense record to the item_my_expense row, with the three text views located once in
 * the constructor. setData writes the memo as the title, the operate time as the date, and the
 * value prefixed with "消费 ", so a value of 20 shows "消费 20". A null record leaves the row
 * unchanged.
 */
package com.landetec.hxlife.module.account.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.ExpenseListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ExpenseListHolder extends BaseViewHolder<ExpenseListResponse.ResultEntity.RecordsEntity> {
    public TextView tv_recharge_title;
    public TextView tv_recharge_vaule;
    public TextView tv_recharge_date;
    public ExpenseListHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_expense);
        tv_recharge_title = (TextView) $(R.id.tv_recharge_title);
        tv_recharge_vaule = (TextView)$(R.id.tv_recharge_vaule);
        tv_recharge_date = (TextView) $(R.id.tv_recharge_date);

    }

    @Override
    public void setData( ExpenseListResponse.ResultEntity.RecordsEntity dataEntity) {
        if(dataEntity != null){
            tv_recharge_title.setText(dataEntity.getMeno());
            tv_recharge_date.setText(dataEntity.getOperateTime());
            tv_recharge_vaule.setText("消费 "+dataEntity.getValue());
        }
    }

}
