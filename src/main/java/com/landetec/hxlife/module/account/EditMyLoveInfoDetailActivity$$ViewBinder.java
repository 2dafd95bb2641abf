/*
 * ButterKnife view binder for EditMyLoveInfoDetailActivity. bind finds the four edit texts by ID
 * in the source and stores them in the activity's fields; unbind sets those fields back to null.
 * The title-bar view is not bound here.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;

public class EditMyLoveInfoDetailActivity$$ViewBinder<T extends EditMyLoveInfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these IDs throws an exception naming the
    // field during ButterKnife.bind in onCreate.
    view = finder.findRequiredView(source, R.id.ed_username, "field 'ed_username'");
    target.ed_username = finder.castView(view, R.id.ed_username, "field 'ed_username'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_address, "field 'ed_address'");
    target.ed_address = finder.castView(view, R.id.ed_address, "field 'ed_address'");
    view = finder.findRequiredView(source, R.id.ed_nickname, "field 'ed_nickname'");
    target.ed_nickname = finder.castView(view, R.id.ed_nickname, "field 'ed_nickname'");
  }

  @Override public void unbind(T target) {
    target.ed_username = null;
    target.ed_phone = null;
    target.ed_address = null;
    target.ed_nickname = null;
  }
}
