/*
 * Connects MyActivityListActivity's erv_activity_list field to the view with id
 * R.id.erv_activity_list; findRequiredView fails if the layout lacks it. unbind sets the field
 * back to null.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MyActivityListActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.MyActivityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.erv_activity_list, "field 'erv_activity_list'");
    target.erv_activity_list = (EasyRecyclerView) finder.castView(view, R.id.erv_activity_list, "field 'erv_activity_list'");
  }

  @Override
  public void unbind(T target) {
    target.erv_activity_list = null;
  }
}
