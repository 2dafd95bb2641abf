/*
 * Shows ElderListResponse records as rows of alert text and date in a BaseAdapter list, using the
 * same item_location_info layout as AlertListHolder. Rows are recycled through an ItemView stored
 * in the view's tag. setResultEntities swaps in a new list but does not refresh the view.
 */
package com.landetec.hxlife.module.account.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.ElderListResponse;

import java.util.ArrayList;
import java.util.List;

public class LocationInfoAdapter extends BaseAdapter {
    private Activity mActivity = null;
    private LayoutInflater inflater ;
    /**
     * Starts empty, so getCount returns 0 before data arrives; passing null to setResultEntities
     * would make getCount throw.
     */
    private List<ElderListResponse.ResultEntity.RecordsEntity> resultEntities = new ArrayList<>();
    public LocationInfoAdapter(Activity activity){
        mActivity =activity;
        inflater = activity.getLayoutInflater();
    }

    public List<ElderListResponse.ResultEntity.RecordsEntity> getResultEntities() {
        return resultEntities;
    }

    public void setResultEntities(List<ElderListResponse.ResultEntity.RecordsEntity> resultEntities) {
        this.resultEntities = resultEntities;
    }

    @Override
    public int getCount() {
        return resultEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the record; to get the record, use
        // getResultEntities().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,   View convertView, ViewGroup parent) {
         ItemView itemView = null;
        if(convertView == null){
            itemView=new ItemView();
            // Inflated with a null parent, so the layout parameters on the root of
            // item_location_info are not applied against the list.
            convertView = inflater.inflate(R.layout.item_location_info,null);
            itemView.tv_recharge_content = (TextView) convertView.findViewById(R.id.tv_recharge_content);
            itemView.tv_recharge_date = (TextView) convertView.findViewById(R.id.tv_recharge_date);
            convertView.setTag(itemView);
        }else {
            itemView = (ItemView) convertView.getTag();
        }
        ElderListResponse.ResultEntity.RecordsEntity recordsEntity = getResultEntities().get(position);
        itemView.tv_recharge_content.setText(recordsEntity.getAlertInfo());
        itemView.tv_recharge_date.setText(recordsEntity.getCreateDate());
        return convertView;
    }

    public class ItemView{
        public TextView tv_recharge_date ;
        public TextView tv_recharge_content;
    }

}
