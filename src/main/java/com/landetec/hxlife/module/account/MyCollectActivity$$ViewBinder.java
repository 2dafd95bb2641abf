/*
 * Connects a MyCollectActivity to its layout. bind looks up the two EasyRecyclerView lists and the
 * two tab buttons by id and stores them in the target's fields. It also makes the buttons call
 * serviceListClick and activityListClick. unbind clears the same four fields.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from the source.
    // Each view listed here must therefore exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.service_collection_list, "field 'service_collection_list'");
    target.service_collection_list = finder.castView(view, R.id.service_collection_list, "field 'service_collection_list'");
    view = finder.findRequiredView(source, R.id.activity_collection_list, "field 'activity_collection_list'");
    target.activity_collection_list = finder.castView(view, R.id.activity_collection_list, "field 'activity_collection_list'");
    view = finder.findRequiredView(source, R.id.btn_service, "field 'btn_service' and method 'serviceListClick'");
    target.btn_service = finder.castView(view, R.id.btn_service, "field 'btn_service'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on a tab runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.serviceListClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_activity, "field 'btn_activity' and method 'activityListClick'");
    target.btn_activity = finder.castView(view, R.id.btn_activity, "field 'btn_activity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.activityListClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields stops the target from holding its views. These fields must not be used
    // again until bind runs.
    target.service_collection_list = null;
    target.activity_collection_list = null;
    target.btn_service = null;
    target.btn_activity = null;
  }
}
