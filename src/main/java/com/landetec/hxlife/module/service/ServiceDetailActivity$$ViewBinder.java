/*
 * Connects ServiceDetailActivity's annotated fields and click methods to its layout. bind finds
 * each required id, casts it to the field's type and assigns it. It then wraps the four click
 * methods in debouncing listeners. unbind clears only the five view fields.
 */
package com.landetec.hxlife.module.service;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.landetec.hxlife.R;

public class ServiceDetailActivity$$ViewBinder<T extends com.landetec.hxlife.module.service.ServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised if the id is missing, and
    // castView checks the view has the expected type.
    view = finder.findRequiredView(source, R.id.cb_service_viewpager, "field 'cb_service_viewpager'");
    target.cb_service_viewpager = (ConvenientBanner) finder.castView(view, R.id.cb_service_viewpager, "field 'cb_service_viewpager'");
    view = finder.findRequiredView(source, R.id.main_view, "field 'main_view'");
    // main_view is declared as a plain View, so no cast is needed.
    target.main_view = view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'tv_service_title'");
    target.tv_service_title = (TextView) finder.castView(view, R.id.tv_service_title, "field 'tv_service_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_share, "method 'shareClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    // This keeps a double tap from opening two screens or sending two collection requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_appraisal, "method 'appraisalClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appraisalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_appointment_quick, "method 'appointmentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appointmentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collection, "method 'collectionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectionClick();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views because they are
   * not held in target fields.
   */
  @Override public void unbind(T target) {
    target.cb_service_viewpager = null;
    target.main_view = null;
    target.tv_price = null;
    target.tv_service_title = null;
    target.tv_content = null;
  }
}
