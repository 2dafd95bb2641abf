/*
 * Recycler adapter for collected-service records, in which every row gets a
 * MyCollectionServicesListHolder that the base adapter then fills through setData.
 */
package com.landetec.hxlife.module.account.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.hxlife.entities.ServiceListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyCollectionServicesListAdapter extends RecyclerArrayAdapter<ServiceListResponse.ResultEntity.RecordsEntity> {
    public MyCollectionServicesListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one holder and layout.
        return new MyCollectionServicesListHolder(parent);
    }
}
