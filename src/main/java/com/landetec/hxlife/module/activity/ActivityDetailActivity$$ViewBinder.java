/*
 * Binds four fields of ActivityDetailActivity and wires tv_share, tv_appraisal and tv_collection
 * to shareClick, appraisalClick and collectionClick. Each click goes through
 * DebouncingOnClickListener, which ignores a repeat click that arrives before the first has been
 * handled. Those three views get listeners but are not kept in fields.
 */
package com.landetec.hxlife.module.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.landetec.hxlife.R;

public class ActivityDetailActivity$$ViewBinder<T extends ActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_service_viewpager, "field 'cb_service_viewpager'");
    target.cb_service_viewpager = finder.castView(view, R.id.cb_service_viewpager, "field 'cb_service_viewpager'");
    view = finder.findRequiredView(source, R.id.main_view, "field 'main_view'");
    // main_view is declared as a plain View, so it is assigned directly without castView.
    target.main_view = view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The description string names only the method, because this view has no field to fill; it
    // appears in the failure when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_share, "method 'shareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_appraisal, "method 'appraisalClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.appraisalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collection, "method 'collectionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collectionClick();
      }
    });
  }

  /**
   * Only the four field references are cleared; the click listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.cb_service_viewpager = null;
    target.main_view = null;
    target.tv_content = null;
    target.tv_title = null;
  }
}
