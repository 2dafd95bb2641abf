package com.landetec.hxlife.module.account;

import android.view.View;

import com.landetec.hxlife.R;

/**
 * Generated ButterKnife binder that looks up the three text views and the chart button, and
 * binding fails if any of them is missing from the layout. Button clicks go through a debouncing
 * listener to linechartClick.
 */
public class HealthMeasurementActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.HealthMeasurementActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    // castView casts the found view to the field's TextView type.
    target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
    view = finder.findRequiredView(source, R.id.tv_listBoPulse, "field 'tv_listBoPulse'");
    target.tv_listBoPulse = finder.castView(view, R.id.tv_listBoPulse, "field 'tv_listBoPulse'");
    view = finder.findRequiredView(source, R.id.tv_test_date, "field 'tv_test_date'");
    target.tv_test_date = finder.castView(view, R.id.tv_test_date, "field 'tv_test_date'");
    view = finder.findRequiredView(source, R.id.btn_line_chart, "method 'linechartClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.linechartClick();
      }
    });
  }

  /**
   * Clears the bound text view references; the click listener stays on the button, since only
   * fields are reset.
   */
  @Override public void unbind(T target) {
    target.tv_result = null;
    target.tv_listBoPulse = null;
    target.tv_test_date = null;
  }
}
