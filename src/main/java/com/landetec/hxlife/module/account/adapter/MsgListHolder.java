/*
 * Shows one message record's title and creation date in the item_msg row, with both text views
 * found once in the constructor. A null record leaves the row's earlier text in place.
 */
package com.landetec.hxlife.module.account.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.MessageListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MsgListHolder extends BaseViewHolder<MessageListResponse.ResultEntity. RecordsEntity> {
    TextView tv_item_msg;
    TextView tv_item_msg_date;
    public MsgListHolder(ViewGroup parent) {
        super(parent, R.layout.item_msg);
        tv_item_msg = (TextView) $(R.id.tv_item_msg);
        tv_item_msg_date = (TextView) $(R.id.tv_item_msg_date);
    }
    @Override
    public void setData( MessageListResponse.ResultEntity. RecordsEntity dataEntity) {
        if(dataEntity != null){
            tv_item_msg.setText(dataEntity.getTitle());
            tv_item_msg_date.setText(dataEntity.getCreateDate());

        }
    }

}
