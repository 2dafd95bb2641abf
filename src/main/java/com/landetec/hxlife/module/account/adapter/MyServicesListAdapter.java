/*
 * Recycler adapter for booked service appointments, in which each row gets a MyServicesListHolder
 * that the base adapter fills through setData.
 */
package com.landetec.hxlife.module.account.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.hxlife.entities.ServiceAppointmentResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyServicesListAdapter extends RecyclerArrayAdapter<ServiceAppointmentResponse.ResultEntity.RecordsEntity> {
    public MyServicesListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new MyServicesListHolder(parent);
    }
}
