/*
 * Connects HealthBloodLipidActivity's fields and click handler to views found in the given source.
 * bind looks up each required view by id, casts it into the matching field and puts a debounced
 * listener on the chart button that calls linechartClick. unbind clears the three fields again.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import com.landetec.hxlife.R;

public class HealthBloodLipidActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.HealthBloodLipidActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
    view = finder.findRequiredView(source, R.id.tv_listBoPulse, "field 'tv_listBoPulse'");
    target.tv_listBoPulse = finder.castView(view, R.id.tv_listBoPulse, "field 'tv_listBoPulse'");
    view = finder.findRequiredView(source, R.id.tv_test_date, "field 'tv_test_date'");
    target.tv_test_date = finder.castView(view, R.id.tv_test_date, "field 'tv_test_date'");
    // The chart button is looked up only to attach the listener and is not stored in any field.
    view = finder.findRequiredView(source, R.id.btn_line_chart, "method 'linechartClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.linechartClick();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.tv_result = null;
    target.tv_listBoPulse = null;
    target.tv_test_date = null;
  }
}
