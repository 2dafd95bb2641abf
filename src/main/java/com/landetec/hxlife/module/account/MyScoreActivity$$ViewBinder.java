/*
 * Binds MyScoreActivity's list and point-total views. Each is looked up by id as a required view
 * and cast into its field. unbind nulls both so the activity no longer references them.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;

public class MyScoreActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.MyScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_history_mlv, "field 'recharge_history_mlv'");
    target.recharge_history_mlv = finder.castView(view, R.id.recharge_history_mlv, "field 'recharge_history_mlv'");
    view = finder.findRequiredView(source, R.id.tv_total_score, "field 'tv_total_score'");
    target.tv_total_score = finder.castView(view, R.id.tv_total_score, "field 'tv_total_score'");
  }

  @Override
  public void unbind(T target) {
    target.recharge_history_mlv = null;
    target.tv_total_score = null;
  }
}
