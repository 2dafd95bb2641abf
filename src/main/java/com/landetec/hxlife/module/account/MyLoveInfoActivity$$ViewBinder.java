/*
 * Wires MyLoveInfoActivity's list field for ButterKnife. bind looks up recharge_history_mlv by id
 * as a required view and casts it into the field. unbind sets the field back to null.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;

public class MyLoveInfoActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.MyLoveInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_history_mlv, "field 'recharge_history_mlv'");
    target.recharge_history_mlv = finder.castView(view, R.id.recharge_history_mlv, "field 'recharge_history_mlv'");
  }

  @Override
  public void unbind(T target) {
    target.recharge_history_mlv = null;
  }
}
