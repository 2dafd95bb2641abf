/*
 * Recycler holder for order rows inflated from item_order. It looks up tv_item_order, binds
 * ProductListResponse.DataEntity records and returns at once on null.
 */
package com.landetec.hxlife.module.account.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.ProductListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class OrderListHolder extends BaseViewHolder<ProductListResponse.DataEntity> {
    /**
     * Package-private, and found by id after the base constructor inflates item_order.
     */
    TextView tv_item_order = $(R.id.tv_item_order);

    public OrderListHolder(ViewGroup parent) {
        super(parent, R.layout.item_order);
    }

    @Override
    public void setData(ProductListResponse.DataEntity data) {
        if (data == null){
            return;
        }

        if (data.getAvatar()!=null){
        }
    }
}
