/*
 * ListView adapter for recharge records. setRecordsEntities supplies the list, getCount reports
 * its size, and getView fills an item_recharge_history row with the memo, operate time and value
 * for each position. A holder stored in each row's tag lets recycled rows skip the view lookups.
 */
package com.landetec.hxlife.module.account.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.RechargeListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录适配器
 */

public class MyRechargeAdapter extends BaseAdapter {

    private Activity mActivity = null;
    private LayoutInflater inflater;
    /**
     * Package-visible and initialised empty, so the adapter shows no rows until a list is set. A
     * null list would make getCount throw.
     */
    List<RechargeListResponse.ResultEntity.RecordsEntity> recordsEntities = new ArrayList<>();

    public MyRechargeAdapter(Activity activity) {
        this.mActivity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    public List<RechargeListResponse.ResultEntity.RecordsEntity> getRecordsEntities() {
        return recordsEntities;
    }

    public void setRecordsEntities(List<RechargeListResponse.ResultEntity.RecordsEntity> recordsEntities) {
        // Replaces the reference without notifying, so the caller must refresh the list view
        // afterwards.
        this.recordsEntities = recordsEntities;
    }

    @Override
    public int getCount() {
        return recordsEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemView itemView;
        // Only a freshly inflated row gets new lookups. Recycled rows reuse the holder from their
        // tag, so every row must come from this method with its tag set.
        if (view == null) {
            itemView = new ItemView();
            view = inflater.inflate(R.layout.item_recharge_history, null);
            itemView.tv_recharge_title = (TextView) view.findViewById(R.id.tv_recharge_title);
            itemView.tv_recharge_date = (TextView) view.findViewById(R.id.tv_recharge_date);
            itemView.tv_recharge_vaule = (TextView) view.findViewById(R.id.tv_recharge_vaule);
            view.setTag(itemView);
        } else {
            itemView = (ItemView) view.getTag();
        }

        RechargeListResponse.ResultEntity.RecordsEntity recordsEntity = getRecordsEntities().get(position);
        itemView.tv_recharge_title.setText(recordsEntity.getMeno());
        itemView.tv_recharge_date.setText(recordsEntity.getOperateTime());
        // The value follows a fixed label, so 50 shows as 充值 50.
        itemView.tv_recharge_vaule.setText("充值 " + recordsEntity.getValue());

        return view;
    }


    public class ItemView {
        public TextView tv_recharge_date;
        public TextView tv_recharge_title;
        public TextView tv_recharge_vaule;
    }
}
