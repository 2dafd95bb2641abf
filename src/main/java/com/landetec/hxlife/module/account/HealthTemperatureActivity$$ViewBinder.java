/*
 * Connects HealthTemperatureActivity's annotated fields and its click handler to the inflated
 * views. bind looks up each id through the finder, casts the view to the field's type and stores
 * it. It then attaches a debouncing click listener to btn_line_chart that calls linechartClick.
 * unbind clears only the view fields; the button keeps its listener.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;
import com.landetec.hxlife.widgets.CircleImageView;
import com.landetec.hxlife.widgets.ColorArcProgressBar;
import com.landetec.hxlife.widgets.DialChart03View;

public class HealthTemperatureActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.HealthTemperatureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every one of
    // these views must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.temperature_bar, "field 'temperature_bar'");
    target.temperature_bar = (ColorArcProgressBar) finder.castView(view, R.id.temperature_bar, "field 'temperature_bar'");
    view = (View) finder.findRequiredView(source, R.id.civ_logo, "field 'civ_logo'");
    target.civ_logo = (CircleImageView) finder.castView(view, R.id.civ_logo, "field 'civ_logo'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_test_date, "field 'tv_test_date'");
    target.tv_test_date = (TextView) finder.castView(view, R.id.tv_test_date, "field 'tv_test_date'");
    view = (View) finder.findRequiredView(source, R.id.tv_test_result, "field 'tv_test_result'");
    target.tv_test_result = (TextView) finder.castView(view, R.id.tv_test_result, "field 'tv_test_result'");
    view = (View) finder.findRequiredView(source, R.id.circle_view, "field 'circle_view'");
    target.circle_view = (DialChart03View) finder.castView(view, R.id.circle_view, "field 'circle_view'");
    view = (View) finder.findRequiredView(source, R.id.btn_line_chart, "method 'linechartClick'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.linechartClick();
        }
      });
  }

  /**
   * Nulls the view fields so that the activity keeps no view references after unbinding; calendar
   * and the other state are left as they are.
   */
  @Override public void unbind(T target) {
    target.temperature_bar = null;
    target.civ_logo = null;
    target.tv_name = null;
    target.tv_test_date = null;
    target.tv_test_result = null;
    target.circle_view = null;
  }
}
