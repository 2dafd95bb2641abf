/*
 * ButterKnife's generated binder for the weight chart activity. bind finds each required view by
 * id, casts it and stores it in the activity's field. It also wires the two arrow buttons to
 * leftClick and rightClick. unbind clears those fields again.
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

public class HealthBodyWeightLineChartActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.HealthBodyWeightLineChartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the layout, so the layout must contain every
   * bound view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = (View) finder.findRequiredView(source, R.id.graph, "field 'graph'");
    target.graph = (GraphView) finder.castView(view, R.id.graph, "field 'graph'");
    view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'leftClick'");
    target.iv_left = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_left'");
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a fast double tap moves the date label only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.leftClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'rightClick'");
    target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.rightClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_line_title, "field 'tv_line_title'");
    target.tv_line_title = (TextView) finder.castView(view, R.id.tv_line_title, "field 'tv_line_title'");
    view = (View) finder.findRequiredView(source, R.id.rg_condition, "field 'rg_condition'");
    target.rg_condition = (RadioGroup) finder.castView(view, R.id.rg_condition, "field 'rg_condition'");
    view = (View) finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'");
    target.lineChartView = (LineChartView) finder.castView(view, R.id.lineChartView, "field 'lineChartView'");
  }

  /**
   * Clears the view fields so the activity no longer holds on to its views after unbinding.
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
