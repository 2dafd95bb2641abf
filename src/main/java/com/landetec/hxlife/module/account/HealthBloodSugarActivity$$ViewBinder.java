/*
 * Connects HealthBloodSugarActivity's annotated fields and click handler to views in its inflated
 * layout. bind finds each required view by id, casts it and assigns it to the matching field. The
 * chart button gets a debouncing listener that calls linechartClick. unbind clears only the three
 * fields, leaving the button's listener in place.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class HealthBloodSugarActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.HealthBloodSugarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
    view = finder.findRequiredView(source, R.id.tv_listBoPulse, "field 'tv_listBoPulse'");
    target.tv_listBoPulse = finder.castView(view, R.id.tv_listBoPulse, "field 'tv_listBoPulse'");
    view = finder.findRequiredView(source, R.id.tv_test_date, "field 'tv_test_date'");
    target.tv_test_date = finder.castView(view, R.id.tv_test_date, "field 'tv_test_date'");
    // The description string names the method, so a missing btn_line_chart fails with a message
    // pointing at linechartClick.
    view = finder.findRequiredView(source, R.id.btn_line_chart, "method 'linechartClick'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of clicks opens the chart
    // screen at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linechartClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; further callbacks writing
    // to them after this would find null.
    target.tv_result = null;
    target.tv_listBoPulse = null;
    target.tv_test_date = null;
  }
}
