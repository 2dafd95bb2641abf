/*
 * Binds the activity's annotated views to their layout ids and wires the two arrow images to
 * leftClick and rightClick. bind must run before any of those fields is used; unbind sets each
 * field back to null.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import com.landetec.hxlife.R;

public class HealthBloodSugareLineChartActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.HealthBloodSugareLineChartActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is not in the layout, and the message names the field,
   * so a layout change fails early at bind time.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.graph, "field 'graph'");
    target.graph = finder.castView(view, R.id.graph, "field 'graph'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'leftClick'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap moves the date only one day.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.leftClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'rightClick'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rightClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_line_title, "field 'tv_line_title'");
    target.tv_line_title = finder.castView(view, R.id.tv_line_title, "field 'tv_line_title'");
    view = finder.findRequiredView(source, R.id.rg_condition, "field 'rg_condition'");
    target.rg_condition = finder.castView(view, R.id.rg_condition, "field 'rg_condition'");
    view = finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'");
    target.lineChartView = finder.castView(view, R.id.lineChartView, "field 'lineChartView'");
  }

  /**
   * Clears only the field references; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_date = null;
    target.graph = null;
    target.iv_left = null;
    target.iv_right = null;
    target.tv_line_title = null;
    target.rg_condition = null;
    target.lineChartView = null;
  }
}
