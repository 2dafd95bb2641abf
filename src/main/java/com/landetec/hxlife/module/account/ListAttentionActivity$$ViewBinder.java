/*
 * Wires ListAttentionActivity's list view. bind finds R.id.lv_attention in the source, requires it
 * to be there and casts it into lv_attention. unbind sets that field back to null.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;

public class ListAttentionActivity$$ViewBinder<T extends ListAttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_attention, "field 'lv_attention'");
    target.lv_attention = finder.castView(view, R.id.lv_attention, "field 'lv_attention'");
  }

  @Override public void unbind(T target) {
    target.lv_attention = null;
  }
}
