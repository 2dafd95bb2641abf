/*
 * Binds the EasyRecyclerView with id recharge_history_mlv into MyExpenseActivity's field, throwing
 * with the quoted description if that id is missing. unbind sets the field back to null.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MyExpenseActivity$$ViewBinder<T extends MyExpenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_history_mlv, "field 'recharge_history_mlv'");
    target.recharge_history_mlv = finder.castView(view, R.id.recharge_history_mlv, "field 'recharge_history_mlv'");
  }

  @Override public void unbind(T target) {
    target.recharge_history_mlv = null;
  }
}
