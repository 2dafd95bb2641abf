/*
 * Sets ActivityListActivity's erv_activity_list to the view with that id during bind, and sets it
 * to null on unbind; findRequiredView fails if the layout lacks that id.
 */
package com.landetec.hxlife.module.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ActivityListActivity$$ViewBinder<T extends ActivityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.erv_activity_list, "field 'erv_activity_list'");
    target.erv_activity_list = finder.castView(view, R.id.erv_activity_list, "field 'erv_activity_list'");
  }

  @Override public void unbind(T target) {
    target.erv_activity_list = null;
  }
}
