/*
 * Supplies collected-service records from MyServiceResponse to an EasyRecyclerView list, returning
 * a MyServicesListHolder for each row regardless of view type; item storage comes from
 * RecyclerArrayAdapter.
 */
package com.landetec.hxlife.module.account.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.hxlife.entities.MyServiceResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyCollectServicesListAdapter extends RecyclerArrayAdapter<MyServiceResponse.ResultEntity.RecordsEntity> {
    public MyCollectServicesListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyServicesListHolder(parent);
    }
}
