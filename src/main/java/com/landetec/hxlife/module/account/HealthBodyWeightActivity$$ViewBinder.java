/*
 * Connects the activity's three text fields to their layout views and routes taps on
 * btn_line_chart to linechartClick. bind must run before those fields are used; unbind clears them
 * so the activity no longer refers to the views.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class HealthBodyWeightActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.HealthBodyWeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
    view = finder.findRequiredView(source, R.id.tv_listBoPulse, "field 'tv_listBoPulse'");
    target.tv_listBoPulse = finder.castView(view, R.id.tv_listBoPulse, "field 'tv_listBoPulse'");
    view = finder.findRequiredView(source, R.id.tv_test_date, "field 'tv_test_date'");
    target.tv_test_date = finder.castView(view, R.id.tv_test_date, "field 'tv_test_date'");
    view = finder.findRequiredView(source, R.id.btn_line_chart, "method 'linechartClick'");
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.linechartClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listener set in bind stays on
    // btn_line_chart.
    target.tv_result = null;
    target.tv_listBoPulse = null;
    target.tv_test_date = null;
  }
}
