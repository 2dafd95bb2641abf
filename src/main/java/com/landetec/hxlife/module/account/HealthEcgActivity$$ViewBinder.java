package com.landetec.hxlife.module.account;

import android.view.View;

import com.landetec.hxlife.R;

/**
 * Generated ButterKnife binder that wires the chart button to linechartClick through a debouncing
 * listener, which drops clicks arriving too soon after another; findRequiredView fails when the
 * button is absent.
 */
public class HealthEcgActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.HealthEcgActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_line_chart, "method 'linechartClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.linechartClick();
      }
    });
  }

  /**
   * No fields are bound, so there is nothing to release.
   */
  @Override public void unbind(T target) {
  }
}
