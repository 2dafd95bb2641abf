/*
 * Binds the banner, the content container and two TextViews of MyActivityDetailActivity by id;
 * each lookup fails if the view is missing. unbind sets all four fields back to null.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.landetec.hxlife.R;

public class MyActivityDetailActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.MyActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_service_viewpager, "field 'cb_service_viewpager'");
    target.cb_service_viewpager = (ConvenientBanner) finder.castView(view, R.id.cb_service_viewpager, "field 'cb_service_viewpager'");
    view = finder.findRequiredView(source, R.id.main_view, "field 'main_view'");
    // No castView is needed here because main_view is declared as a plain View.
    target.main_view = view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    // The content and title TextViews are cast to the field type with their own ids and labels.
    target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override
  public void unbind(T target) {
    target.cb_service_viewpager = null;
    target.main_view = null;
    target.tv_content = null;
    target.tv_title = null;
  }
}
