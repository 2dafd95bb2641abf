/*
 * Binds the chart activity's annotated fields to views from its layout and wires the two arrow
 * images to leftClick and rightClick. bind must run before any of those fields are used, and
 * unbind clears them afterwards.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class HealthMeasurementLineChartActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.HealthMeasurementLineChartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup uses the description string in its error if the id is absent, then casts
   * the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.graph, "field 'graph'");
    target.graph = finder.castView(view, R.id.graph, "field 'graph'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'leftClick'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    // The debouncing listener drops repeated taps that arrive close together, so a double tap
    // moves the date only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'rightClick'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_line_title, "field 'tv_line_title'");
    target.tv_line_title = finder.castView(view, R.id.tv_line_title, "field 'tv_line_title'");
    view = finder.findRequiredView(source, R.id.rg_condition, "field 'rg_condition'");
    target.rg_condition = finder.castView(view, R.id.rg_condition, "field 'rg_condition'");
    view = finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'");
    target.lineChartView = finder.castView(view, R.id.lineChartView, "field 'lineChartView'");
    view = finder.findRequiredView(source, R.id.view_type, "field 'view_type'");
    // Assigned without a cast because the field is declared as a plain View.
    target.view_type = view;
  }

  /**
   * Nulls every bound field so the activity no longer holds its views once unbound.
   */
  @Override public void unbind(T target) {
    target.tv_date = null;
    target.graph = null;
    target.iv_left = null;
    target.iv_right = null;
    target.tv_line_title = null;
    target.rg_condition = null;
    target.lineChartView = null;
    target.view_type = null;
  }
}
