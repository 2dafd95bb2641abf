/*
 * Supplies the activity-list records to the recycler view. Every row, whatever its view type, gets
 * a new ActivityListHolder, which inflates the row and fills it from its record.
 */
package com.landetec.hxlife.module.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.landetec.hxlife.entities.ActivityListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ActivityListAdapter extends RecyclerArrayAdapter<ActivityListResponse.ResultEntity.RecordsEntity> {
    public ActivityListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityListHolder(parent);
    }

}
