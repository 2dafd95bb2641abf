/*
 * Supplies rows for a list of service comments. It reads from a record list that callers replace
 * through the setter. Each row is inflated once and then reused, with its subviews cached in an
 * ItemView holder stored as the row's tag. Every call to getView refills the user name, comment
 * text, date and star rating for the given position.
 */
package com.landetec.hxlife.module.service.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.CommentsResponse;
import com.landetec.hxlife.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AppraisalAdapter extends BaseAdapter {
    private Activity mActivity = null;
    private LayoutInflater inflater;
    /**
     * getCount and getView both read from this list, so the list must hold an entry for every
     * position the list view asks for.
     */
    List<CommentsResponse.ResultEntity.RecordsEntity> recordsEntities = new ArrayList<CommentsResponse.ResultEntity.RecordsEntity>();

    public AppraisalAdapter(Activity activity) {
        mActivity = activity;
        inflater = mActivity.getLayoutInflater();
    }

    public List<CommentsResponse.ResultEntity.RecordsEntity> getRecordsEntities() {
        return recordsEntities;
    }

    public void setRecordsEntities(List<CommentsResponse.ResultEntity.RecordsEntity> recordsEntities) {
        // Keeps the caller's list object itself, so changes the caller later makes to it are seen
        // by the adapter.
        this.recordsEntities = recordsEntities;
    }

    @Override
    public int getCount() {
        return recordsEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the record; callers that need the record read
        // getRecordsEntities().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView view = null;
        CommentsResponse.ResultEntity.RecordsEntity entity;
        // A fresh row inflates the layout and looks up its subviews once. A recycled row gets the
        // same holder back from its tag.
        if (convertView == null) {
            view = new ItemView();
            convertView = inflater.inflate(R.layout.item_services_appraisal, null);
            view.tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
            view.tv_appraisal_comment = (TextView) convertView.findViewById(R.id.tv_appraisal_comment);
            view.tv_appraisal_date = (TextView) convertView.findViewById(R.id.tv_appraisal_date);
            view.iv_user_logo = (CircleImageView) convertView.findViewById(R.id.iv_user_logo);
            view.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);

            convertView.setTag(view);
        } else {
            view = (ItemView) convertView.getTag();
        }

        entity = recordsEntities.get(position);
        // A null user name is shown as three spaces; the other fields are set straight from the
        // record.
        view.tv_service_name.setText(entity.getUserName() == null ? "   " : entity.getUserName());
        view.tv_appraisal_comment.setText(entity.getCommentContent());
        view.tv_appraisal_date.setText(entity.getCreateDate());
        // Every field is set on each call, so a recycled row never keeps the previous record's
        // values.
        view.ratingBar.setRating(entity.getPraiseNum());

        return convertView;
    }

    /**
     * Caches a row's subviews so scrolling does not repeat the findViewById lookups.
     */
    public class ItemView {
        public TextView tv_service_name;
        public TextView tv_appraisal_date;
        public TextView tv_appraisal_comment;
        public CircleImageView iv_user_logo;
        public RatingBar ratingBar;
    }
}
