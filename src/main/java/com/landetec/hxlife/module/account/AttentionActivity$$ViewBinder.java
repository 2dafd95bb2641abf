/*
 * Wires AttentionActivity's two buttons: bind finds each by id and attaches a debounced click
 * listener, one calling addAttentionClick and the other exchangeAttentionClick.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class AttentionActivity$$ViewBinder<T extends AttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_add_attention, "method 'addAttentionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAttentionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exchange_user, "method 'exchangeAttentionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeAttentionClick();
      }
    });
  }

  /**
   * Empty because no view is stored in a field of the activity, so there is nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
