/*
 * Recycler adapter for recharge records that creates a RechargeListHolder for every row regardless
 * of view type. The base adapter then binds each record through setData.
 */
package com.landetec.hxlife.module.account.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.hxlife.entities.RechargeListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RechargeListAdapter extends RecyclerArrayAdapter<RechargeListResponse.ResultEntity.RecordsEntity> {
    public RechargeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Creates a new holder per creation call, and recycling is left to RecyclerView.
        return new RechargeListHolder(parent);
    }

}
