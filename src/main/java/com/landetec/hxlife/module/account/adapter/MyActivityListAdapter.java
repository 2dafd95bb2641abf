/*
 * Supplies MyActivityListResponse records to an EasyRecyclerView list, building a
 * MyActivityListHolder for each row whatever the view type; RecyclerArrayAdapter provides the item
 * storage.
 */
package com.landetec.hxlife.module.account.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.hxlife.entities.MyActivityListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyActivityListAdapter extends RecyclerArrayAdapter<MyActivityListResponse.ResultEntity.RecordsEntity> {
    public MyActivityListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyActivityListHolder(parent);
    }
}
