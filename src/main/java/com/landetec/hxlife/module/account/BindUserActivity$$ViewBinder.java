/*
 * ButterKnife view binder for BindUserActivity. bind looks up the button and the three edit texts
 * by ID in the given source and assigns them to the activity's package-visible fields; unbind sets
 * those fields back to null.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;

public class BindUserActivity$$ViewBinder<T extends BindUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with a message naming the field when the layout lacks the ID, so a
    // missing view fails at bind time instead of at first use.
    view = finder.findRequiredView(source, R.id.btn_bind_user, "field 'btn_bind_user'");
    target.btn_bind_user = finder.castView(view, R.id.btn_bind_user, "field 'btn_bind_user'");
    view = finder.findRequiredView(source, R.id.ed_username, "field 'ed_username'");
    target.ed_username = finder.castView(view, R.id.ed_username, "field 'ed_username'");
    view = finder.findRequiredView(source, R.id.ed_cardid, "field 'ed_cardid'");
    target.ed_cardid = finder.castView(view, R.id.ed_cardid, "field 'ed_cardid'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
  }

  @Override public void unbind(T target) {
    target.btn_bind_user = null;
    target.ed_username = null;
    target.ed_cardid = null;
    target.ed_password = null;
  }
}
