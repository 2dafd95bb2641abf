/*
 * ListView adapter for points records that reuses the consumption row layout item_my_expense. The
 * title slot gets the memo, the date slot gets the operate time, and the value slot gets the point
 * amount. The list arrives through setRecordsEntities, and rows are recycled via a holder kept in
 * each view's tag.
 */
package com.landetec.hxlife.module.account.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.ScoreListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分适配器
 */

public class MyScoreAdapter extends BaseAdapter {
    private Activity mActivity = null;
    private LayoutInflater inflater;
    /**
     * Empty by default, so getCount is 0 until data is set. getCount would throw on a null list.
     */
    private List<ScoreListResponse.ResultEntity.RecordsEntity> recordsEntities = new ArrayList<>();

    public MyScoreAdapter(Activity activity) {
        this.mActivity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    public List<ScoreListResponse.ResultEntity.RecordsEntity> getRecordsEntities() {
        return recordsEntities;
    }

    public void setRecordsEntities(List<ScoreListResponse.ResultEntity.RecordsEntity> recordsEntities) {
        // Swaps the list without a change notification, so notifyDataSetChanged must be called
        // after it.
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
        // Inflates a row and caches its lookups only when the row is new. A recycled row's tag is
        // assumed to hold an ItemView.
        if (view == null) {
            itemView = new ItemView();
            view = inflater.inflate(R.layout.item_my_expense, null);
            itemView.tv_recharge_title = (TextView) view.findViewById(R.id.tv_recharge_title);
            itemView.tv_recharge_vaule = (TextView) view.findViewById(R.id.tv_recharge_vaule);
            itemView.tv_recharge_date = (TextView) view.findViewById(R.id.tv_recharge_date);
            view.setTag(itemView);
        } else {
            itemView = (ItemView) view.getTag();
        }

        ScoreListResponse.ResultEntity.RecordsEntity recordsEntity = getRecordsEntities().get(position);
        itemView.tv_recharge_title.setText(recordsEntity.getMeno());
        itemView.tv_recharge_date.setText(recordsEntity.getOperateTime());
        // Points rather than a money value fill the value slot, after the 消费 label, so 30 points
        // show as 消费 30.
        itemView.tv_recharge_vaule.setText("消费 " + recordsEntity.getPoint());

        return view;
    }

    public class ItemView {
        public TextView tv_recharge_date;
        public TextView tv_recharge_title;
        public TextView tv_recharge_vaule;
    }
}
