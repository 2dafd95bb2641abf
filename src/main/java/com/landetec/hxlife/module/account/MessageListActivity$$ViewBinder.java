/*
 * Connects MessageListActivity's msg_list field to the view with id R.id.msg_list;
 * findRequiredView fails if the layout lacks it. unbind sets the field back to null.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MessageListActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_list, "field 'msg_list'");
    target.msg_list = (EasyRecyclerView) finder.castView(view, R.id.msg_list, "field 'msg_list'");
  }

  @Override
  public void unbind(T target) {
    target.msg_list = null;
  }
}
