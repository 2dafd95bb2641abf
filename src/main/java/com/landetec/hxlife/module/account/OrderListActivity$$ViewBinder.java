/*
 * Binds OrderListActivity's pager and tab strip: bind finds each required view by id, casts it and
 * assigns it to its field, and unbind nulls both fields.
 */
package com.landetec.hxlife.module.account;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_order, "field 'viewpager_order'");
    target.viewpager_order = finder.<ViewPager>castView(view, R.id.viewpager_order, "field 'viewpager_order'");
    view = finder.findRequiredView(source, R.id.tab_order, "field 'tab_order'");
    target.tab_order = finder.<TabLayout>castView(view, R.id.tab_order, "field 'tab_order'");
  }

  @Override public void unbind(T target) {
    target.viewpager_order = null;
    target.tab_order = null;
  }
}
