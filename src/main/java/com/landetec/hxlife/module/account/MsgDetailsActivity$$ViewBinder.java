/*
 * Looks up three required TextViews by id and assigns them to the target's title, content and date
 * fields. findRequiredView fails if any of them is missing from the inflated layout. unbind sets
 * all three fields back to null so the activity no longer holds the views.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;

public class MsgDetailsActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.MsgDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'tv_msg_title'");
    // castView turns the found View into the field's TextView type, with the same id and field
    // label for error reporting.
    target.tv_msg_title = (TextView) finder.castView(view, R.id.tv_msg_title, "field 'tv_msg_title'");
    view = finder.findRequiredView(source, R.id.tv_msg_content, "field 'tv_msg_content'");
    target.tv_msg_content = (TextView) finder.castView(view, R.id.tv_msg_content, "field 'tv_msg_content'");
    view = finder.findRequiredView(source, R.id.tv_msg_date, "field 'tv_msg_date'");
    target.tv_msg_date = (TextView) finder.castView(view, R.id.tv_msg_date, "field 'tv_msg_date'");
  }

  @Override
  public void unbind(T target) {
    target.tv_msg_title = null;
    target.tv_msg_content = null;
    target.tv_msg_date = null;
  }
}
