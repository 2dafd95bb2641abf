/*
 * Shows the days from the alarm_weeks_array resource as tappable items in a RecyclerView,
 * colouring each one by a position-to-boolean selection map. The adapter only renders the
 * selection. A tap is passed to the ItemClickListener with the position, and the caller decides
 * whether to change the map and refresh. The map starts all false, and initSelectMaps sets every
 * day to true.
 */
package com.landetec.hxlife.module.account.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.hxlife.R;

import java.util.HashMap;
import java.util.Map;

public class AlarmWeeksAdapter extends RecyclerView.Adapter<AlarmWeeksAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    /**
     * Keyed by position from 0 to weeks.length-1. onBindViewHolder unboxes each value, so every
     * bound position needs an entry, including in a map passed to setSelectMaps.
     */
    Map<Integer,Boolean> selectMaps = new HashMap<>();
    String[] weeks ;
    public AlarmWeeksAdapter(Context context, ItemClickListener itemClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.itemClickListener=itemClickListener;
        weeks = context.getResources().getStringArray(R.array.alarm_weeks_array);
        initMaps();
    }

    public Map<Integer, Boolean> getSelectMaps() {
        return selectMaps;
    }

    /**
     * Replaces the map reference without notifying the RecyclerView, so the caller must refresh.
     */
    public void setSelectMaps(Map<Integer, Boolean> selectMaps) {
        this.selectMaps = selectMaps;
    }

    public void initMaps(){
        for(int i=0;i<weeks.length;i++){
            selectMaps.put(i,false);
        }

    }

    public void initSelectMaps(){
        for(int i=0;i<weeks.length;i++){
            selectMaps.put(i,true);
        }

    }

    @Override
    public int getItemCount() {
        return weeks.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_alarm_repeat_day,parent,false);
        ViewHolder holder = new ViewHolder(view);
        holder.tv_item_day =  (TextView) view.findViewById(R.id.tv_item_day);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_item_day.setText(weeks[position]);
        // False gets the pressed drawable with red text, and true gets the normal drawable with
        // orange text.
        if(!getSelectMaps().get(position)){
            holder.tv_item_day.setBackgroundResource(R.drawable.btn_repeat_day_press);
            holder.tv_item_day.setTextColor(Color.parseColor("#ef1737"));
        }else{
            holder.tv_item_day.setTextColor(Color.parseColor("#ff8201"));
            holder.tv_item_day.setBackgroundResource(R.drawable.btn_repeat_day_normal);
        }
        holder.tv_item_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound.
                itemClickListener.onItemClick(holder.itemView,position);
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_day;
        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }
}
