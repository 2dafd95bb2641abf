/*
 * Lists followed users in a BaseAdapter, one name per row, using the item_attention layout. Rows
 * are recycled through an ItemView holder kept in the view's tag, so findViewById runs once per
 * inflated row. setEntityList replaces the whole list, and the caller must call
 * notifyDataSetChanged itself.
 */
package com.landetec.hxlife.module.account.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.FollowListResponse;

import java.util.ArrayList;
import java.util.List;

public class AttentionsAdapter extends BaseAdapter {
    private Activity mActivity = null;
    private LayoutInflater inflater ;
    List<FollowListResponse.ResultEntity> entityList = new ArrayList<>();

    public AttentionsAdapter(Activity activity){
        mActivity =activity;
        inflater = activity.getLayoutInflater();
    }

    public List<FollowListResponse.ResultEntity> getEntityList() {
        return entityList;
    }

    public void setEntityList(List<FollowListResponse.ResultEntity> entityList) {
        this.entityList = entityList;
    }

    @Override
    public int getCount() {
        return entityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the entity; to get the entity, use
        // getEntityList().get(position).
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
            convertView = inflater.inflate(R.layout.item_attention,null);
            itemView.tv_attention_name = (TextView) convertView.findViewById(R.id.tv_attention_name);
            convertView.setTag(itemView);
        }else {
            itemView = (ItemView) convertView.getTag();
        }
        // Shows the user's name, or the account when the name is null; an empty but non-null name
        // is shown as a blank row.
        itemView.tv_attention_name.setText(entityList.get(position).getUser().getUserName()!=null?entityList.get(position).getUser().getUserName():entityList.get(position).getUser().getUserAccount());
        return convertView;
    }

    public class ItemView{
        public TextView tv_attention_name;

    }

}
