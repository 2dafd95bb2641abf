/*
 * ListView adapter for consumption records. The caller hands in a list with setRecordsEntities,
 * getCount reports its size, and getView fills one item_my_expense row per position with the memo,
 * operate time and value. Rows are recycled through a holder object kept in the view's tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.landetec.hxlife.module.account.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.ExpenseListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录适配器
 */

public class MyExpenseAdapter extends BaseAdapter {

    private Activity mActivity = null;
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount returns 0 before any data arrives. A null passed to the setter
     * would make getCount throw.
     */
    private List<ExpenseListResponse.ResultEntity.RecordsEntity> recordsEntities = new ArrayList<>();

    public MyExpenseAdapter(Activity activity) {
        this.mActivity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    public List<ExpenseListResponse.ResultEntity.RecordsEntity> getRecordsEntities() {
        return recordsEntities;
    }

    /**
     * Only swaps the reference and calls no notifyDataSetChanged, so the list refreshes only when
     * the caller triggers it.
     */
    public void setRecordsEntities(List<ExpenseListResponse.ResultEntity.RecordsEntity> recordsEntities) {
        this.recordsEntities = recordsEntities;
    }

    @Override
    public int getCount() {
        return getRecordsEntities().size();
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
        // A null view means there is no recycled row. Inflating with a null parent means the
        // root's layout_* attributes from the XML are not applied.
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

        ExpenseListResponse.ResultEntity.RecordsEntity recordsEntity = getRecordsEntities().get(position);
        itemView.tv_recharge_title.setText(recordsEntity.getMeno());
        itemView.tv_recharge_date.setText(recordsEntity.getOperateTime());
        // The value is shown after a fixed 消费 label, so a value of 20 renders as 消费 20.
        itemView.tv_recharge_vaule.setText("消费 " + recordsEntity.getValue());

        return view;
    }

    public class ItemView {
        public TextView tv_recharge_date;
        public TextView tv_recharge_title;
        public TextView tv_recharge_vaule;
    }
}
