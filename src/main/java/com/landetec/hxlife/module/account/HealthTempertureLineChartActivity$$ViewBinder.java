/*
 * Connects HealthTempertureLineChartActivity's @Bind fields and @OnClick methods to its views.
 * bind looks up each id in source, casts the view into the matching field, and attaches click
 * listeners on iv_left and iv_right that call leftClick and rightClick. unbind clears the same
 * fields again.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

import lecho.lib.hellocharts.view.LineChartView;

public class HealthTempertureLineChartActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.HealthTempertureLineChartActivity> implements ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws when an id is missing, so every id bound here must exist in the
    // bound layout.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'leftClick'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    // DebouncingOnClickListener drops repeated clicks that arrive too close together, so a quick
    // double tap shifts the date only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'rightClick'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
   * Sets each bound view field back to null, so the activity no longer holds references to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.tv_date = null;
    target.iv_left = null;
    target.iv_right = null;
    target.tv_line_title = null;
    target.rg_condition = null;
    target.lineChartView = null;
  }
}
