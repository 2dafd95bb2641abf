/*
 * Binds the four TextViews of MyLoveInfoDetailActivity. Each id is looked up with
 * findRequiredView, where the quoted field name is the description used if the view cannot be
 * found, and the result is cast into its field. unbind nulls the same four fields so the activity
 * keeps no view references afterwards.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;

public class MyLoveInfoDetailActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.MyLoveInfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
  }

  @Override
  public void unbind(T target) {
    target.tv_username = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_nickname = null;
  }
}
