/*
 * Binds MyServiceActivity's list: bind looks up the required view by id in the source, casts it
 * and stores it in erv_service_list, and unbind sets that field back to null.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MyServiceActivity$$ViewBinder<T extends MyServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.erv_activity_list, "field 'erv_service_list'");
    target.erv_service_list = finder.<EasyRecyclerView>castView(view, R.id.erv_activity_list, "field 'erv_service_list'");
  }

  @Override public void unbind(T target) {
    target.erv_service_list = null;
  }
}
