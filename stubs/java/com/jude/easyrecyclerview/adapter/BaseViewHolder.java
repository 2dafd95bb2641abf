/*
 * Stand-in for EasyRecyclerView's BaseViewHolder, written for this app: inflates the row layout
 * into the parent, finds child views with $(id) and is filled by setData for each bound item.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    /** Fills the row from one item; rows override it. */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
