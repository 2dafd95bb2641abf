/*
 * ListView adapter for followed users, with a selection flag for each row. entityList supplies the
 * rows, and maps holds a Boolean per position that getView turns into the pressed or normal select
 * icon. Callers read and write selection through getMaps and setMaps. The adapter itself never
 * changes a flag or notifies, so toggling and refreshing happen outside it.
 */
package com.landetec.hxlife.module.account.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.FollowListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLoveAttentionsAdapter extends BaseAdapter {

    private Activity mActivity = null;
    private LayoutInflater inflater;
    List<FollowListResponse.ResultEntity> entityList = new ArrayList<>();
    /**
     * Keys are list positions, not entity ids, so flags stay with positions if the list is
     * replaced or reordered.
     */
    Map<Integer, Boolean> maps = new HashMap<>();

    public MyLoveAttentionsAdapter(Activity activity) {
        this.mActivity = activity;
        this.inflater = activity.getLayoutInflater();
        // entityList is still empty here, so getCount is 0 and this call adds no entries.
        initMaps();
    }

    public List<FollowListResponse.ResultEntity> getEntityList() {
        return entityList;
    }

    public void setEntityList(List<FollowListResponse.ResultEntity> entityList) {
        this.entityList = entityList;
    }

    public Map<Integer, Boolean> getMaps() {
        return maps;
    }

    public void setMaps(Map<Integer, Boolean> maps) {
        this.maps = maps;
    }

    /**
     * Puts false for positions 0 to getCount()-1, so three rows give {0:false, 1:false, 2:false}.
     * Keys beyond the current size are not removed.
     */
    public void initMaps(){
        for (int i=0;i<getCount();i++){
            maps.put(i,false);
        }
    }

    @Override
    public int getCount() {
        return entityList.size();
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
        if (view == null) {
            itemView = new ItemView();
            view = inflater.inflate(R.layout.item_attention_love, null);
            itemView.tv_attention_name = (TextView) view.findViewById(R.id.tv_attention_name);
            itemView.tv_attention_phone = (TextView) view.findViewById(R.id.tv_attention_phone);
            itemView.iv_status = (ImageView) view.findViewById(R.id.iv_status);
            view.setTag(itemView);
        } else {
            itemView = (ItemView) view.getTag();
        }

        // A remark that is null or empty falls back to the user's name, and a null name falls back
        // to 未设置. getUser must be non-null because it is dereferenced without a check.
        if (entityList.get(position).getRemark() == null || "".equals(entityList.get(position).getRemark())){
            itemView.tv_attention_name.setText(entityList.get(position).getUser().getUserName() != null ? entityList.get(position).getUser().getUserName() : "未设置");
        }else {
            itemView.tv_attention_name.setText(entityList.get(position).getRemark());
        }
        itemView.tv_attention_phone.setText(entityList.get(position).getUser().getUserMobile());
        // The null check lets positions missing from maps render as unselected instead of throwing
        // when the Boolean is unboxed.
        if (maps.get(position)!= null && maps.get(position)){
            itemView.iv_status.setImageResource(R.mipmap.select_icon_pressed);
        }else {
            itemView.iv_status.setImageResource(R.mipmap.select_icon_normal);
        }

        return view;
    }


    public class ItemView {
        public TextView tv_attention_name;
        public TextView tv_attention_phone;
        public ImageView iv_status;
    }
}
