/*
 * Connects HealthBloodPressureActivity's annotated fields and click method to views in its layout.
 * bind looks up each id in source, casts the view to the field's type and assigns it. It then
 * wires the chart button to linechartClick. unbind clears the same five fields.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class HealthBloodPressureActivity$$ViewBinder<T extends HealthBloodPressureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing, so every one of
    // these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_test_date, "field 'tv_test_date'");
    target.tv_test_date = finder.castView(view, R.id.tv_test_date, "field 'tv_test_date'");
    view = finder.findRequiredView(source, R.id.tv_highPressure, "field 'tv_highPressure'");
    target.tv_highPressure = finder.castView(view, R.id.tv_highPressure, "field 'tv_highPressure'");
    view = finder.findRequiredView(source, R.id.tv_lowPressure, "field 'tv_lowPressure'");
    target.tv_lowPressure = finder.castView(view, R.id.tv_lowPressure, "field 'tv_lowPressure'");
    view = finder.findRequiredView(source, R.id.tv_result1, "field 'tv_result1'");
    target.tv_result1 = finder.castView(view, R.id.tv_result1, "field 'tv_result1'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
    view = finder.findRequiredView(source, R.id.btn_line_chart, "method 'linechartClick'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap opens the chart screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.linechartClick();
      }
    });
  }

  /**
   * Only the fields are cleared. The button's listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.tv_test_date = null;
    target.tv_highPressure = null;
    target.tv_lowPressure = null;
    target.tv_result1 = null;
    target.tv_result = null;
  }
}
