/*
 * Provides ListView rows for comment records, each showing the user name, comment text and date.
 * setRecordsEntities replaces the whole list, and getCount and getView read it directly, so the
 * list view only redraws after notifyDataSetChanged. Rows reuse their looked-up views through
 * ItemView holders stored as view tags.
 */
package com.landetec.hxlife.module.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.CommentsResponse;
import com.landetec.hxlife.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityAppraisalAdapter extends BaseAdapter {
	private Activity mActivity = null;
	private LayoutInflater inflater;
	/**
	 * Starts empty, so getCount is 0 before any data is set; a null list passed to
	 * setRecordsEntities would make getCount throw.
	 */
	List<CommentsResponse.ResultEntity.RecordsEntity> recordsEntities = new ArrayList<>();

	public ActivityAppraisalAdapter(Activity activity) {
		mActivity = activity;
		inflater = activity.getLayoutInflater();
	}


	public List<CommentsResponse.ResultEntity.RecordsEntity> getRecordsEntities() {
		return recordsEntities;
	}

	public void setRecordsEntities(List<CommentsResponse.ResultEntity.RecordsEntity> recordsEntities) {
		// Keeps the given list itself, so later changes to it show on the next redraw.
		this.recordsEntities = recordsEntities;
	}

	@Override
	public int getCount() {
		return recordsEntities.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {

		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ItemView itemView;
		// A fresh row is inflated and its views are looked up once, with the holder stored as the
		// tag; a recycled row takes its holder from the tag and skips findViewById.
		if (convertView == null) {
			itemView = new ItemView();
			convertView = inflater.inflate(R.layout.item_activity_appraisal, null);
			itemView.tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
			itemView.tv_appraisal_comment = (TextView) convertView.findViewById(R.id.tv_appraisal_comment);
			itemView.tv_appraisal_date = (TextView) convertView.findViewById(R.id.tv_appraisal_date);
			itemView.iv_user_logo = (CircleImageView) convertView.findViewById(R.id.iv_user_logo);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}
		// position must lie within recordsEntities, which getCount guarantees for rows the list
		// view asks for.
		CommentsResponse.ResultEntity.RecordsEntity recordsEntity = recordsEntities.get(position);
		itemView.tv_service_name.setText(recordsEntity.getUserName());
		itemView.tv_appraisal_comment.setText(recordsEntity.getCommentContent());
		itemView.tv_appraisal_date.setText(recordsEntity.getCreateDate());
		return convertView;
	}

	/**
	 * Caches one row's child views so rebinding only sets text.
	 */
	public class ItemView {
		public TextView tv_service_name,tv_appraisal_comment,tv_appraisal_date;
		public CircleImageView iv_user_logo;

	}

}
