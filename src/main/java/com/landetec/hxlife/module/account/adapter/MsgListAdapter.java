/*
 * Feeds system message records into MessageListActivity's EasyRecyclerView, one MsgListHolder
 * (item_msg) per row.
 */
package com.landetec.hxlife.module.account.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.hxlife.entities.MessageListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * RecyclerArrayAdapter holds the record list; this class only decides which holder each row gets.
 */
public class MsgListAdapter extends RecyclerArrayAdapter<MessageListResponse.ResultEntity.RecordsEntity> {

    public MsgListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new MsgListHolder(parent);
    }
}
