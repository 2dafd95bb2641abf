/*
 * Binds MyRechargeActivity's two TextViews and its EasyRecyclerView by id with required lookups,
 * casting each found view to its field's type.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;

public class MyRechargeActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.MyRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_total_recharge, "field 'tv_total_recharge'");
    target.tv_total_recharge = finder.castView(view, R.id.tv_total_recharge, "field 'tv_total_recharge'");
    view = finder.findRequiredView(source, R.id.tv_cardid, "field 'tv_cardid'");
    target.tv_cardid = finder.castView(view, R.id.tv_cardid, "field 'tv_cardid'");
    view = finder.findRequiredView(source, R.id.recharge_history_mlv, "field 'recharge_history_mlv'");
    target.recharge_history_mlv = finder.castView(view, R.id.recharge_history_mlv, "field 'recharge_history_mlv'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same three fields that bind assigned, so the activity keeps no view
    // references after it.
    target.tv_total_recharge = null;
    target.tv_cardid = null;
    target.recharge_history_mlv = null;
  }
}
