/*
 * Feeds ElderListResponse records into an EasyRecyclerView list, creating an AlertListHolder for
 * every view type; RecyclerArrayAdapter handles adding and storing the items.
 */
package com.landetec.hxlife.module.account.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.hxlife.entities.ElderListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AlertListAdapter extends RecyclerArrayAdapter<ElderListResponse.ResultEntity. RecordsEntity> {
    public AlertListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
              return new AlertListHolder(parent);
    }
}
