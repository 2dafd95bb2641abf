/*
 * Backs an EasyRecyclerView expense list with ExpenseListResponse records, returning an
 * ExpenseListHolder for every view type while RecyclerArrayAdapter keeps the items.
 */
package com.landetec.hxlife.module.account.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.hxlife.entities.ExpenseListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ExpenseListAdapter extends RecyclerArrayAdapter<ExpenseListResponse.ResultEntity.RecordsEntity> {
    public ExpenseListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpenseListHolder(parent);
    }
}
