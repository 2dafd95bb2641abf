/*
 * Feeds service records into an EasyRecyclerView list, creating a ServicesListHolder for every row
 * whatever the view type; each record is bound inside that holder.
 */
package com.landetec.hxlife.module.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.hxlife.entities.ServiceListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ServicesListAdapter extends RecyclerArrayAdapter<ServiceListResponse.ResultEntity.RecordsEntity> {

    public ServicesListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServicesListHolder(parent);
    }


}
