/*
 * Connects HealthBloodLipidLineChartActivity's annotated fields and click methods to the views of
 * its layout. bind looks up each required view by ID, casts it into the matching target field, and
 * gives iv_left and iv_right debounced listeners that call leftClick and rightClick. unbind nulls
 * every field bind set.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;
import com.jjoe64.graphview.GraphView;

import lecho.lib.hellocharts.view.LineChartView;

public class HealthBloodLipidLineChartActivity$$ViewBinder<T extends HealthBloodLipidLineChartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string names the field or method that needs the view and is used in the error
   * raised when the ID is absent, so a layout without any of these views fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.graph, "field 'graph'");
    target.graph = finder.castView(view, R.id.graph, "field 'graph'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'leftClick'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    // DebouncingOnClickListener drops taps that come in too quickly after one just handled, so a
    // fast double tap moves the date only once.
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
  }

  /**
   * Drops every view reference; the fields stay null until bind runs again.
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
