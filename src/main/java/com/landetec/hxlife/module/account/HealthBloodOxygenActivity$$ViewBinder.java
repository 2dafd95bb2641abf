/*
 * Wires HealthBloodOxygenActivity to its layout: bind looks up the three result TextViews and the
 * chart button in the given source, stores the views in the target's fields and routes button
 * clicks to linechartClick, while unbind clears those fields.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class HealthBloodOxygenActivity$$ViewBinder<T extends HealthBloodOxygenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so each of these ids must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
    view = finder.findRequiredView(source, R.id.tv_listBoPulse, "field 'tv_listBoPulse'");
    target.tv_listBoPulse = finder.castView(view, R.id.tv_listBoPulse, "field 'tv_listBoPulse'");
    view = finder.findRequiredView(source, R.id.tv_test_date, "field 'tv_test_date'");
    target.tv_test_date = finder.castView(view, R.id.tv_test_date, "field 'tv_test_date'");
    // The button is not stored in a field; the debouncing listener keeps a quick second tap from
    // calling linechartClick twice.
    view = finder.findRequiredView(source, R.id.btn_line_chart, "method 'linechartClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.linechartClick();
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.tv_result = null;
    target.tv_listBoPulse = null;
    target.tv_test_date = null;
  }
}
