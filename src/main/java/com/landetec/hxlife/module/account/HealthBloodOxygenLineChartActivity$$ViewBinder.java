/*
 * Butter Knife binder for HealthBloodOxygenLineChartActivity. bind finds each view by id in
 * source, casts it, and stores it in the matching field of target; findRequiredView throws if a
 * view is missing. iv_left and iv_right also get click listeners that call leftClick and
 * rightClick. unbind only nulls the fields.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class HealthBloodOxygenLineChartActivity$$ViewBinder<T extends HealthBloodOxygenLineChartActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
        view = finder.findRequiredView(source, R.id.graph, "field 'graph'");
        target.graph = finder.castView(view, R.id.graph, "field 'graph'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'leftClick'");
        target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap moves the
        // date by one day, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.leftClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'rightClick'");
        target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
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

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay attached to their views.
        target.tv_date = null;
        target.graph = null;
        target.iv_left = null;
        target.iv_right = null;
        target.tv_line_title = null;
        target.rg_condition = null;
        target.lineChartView = null;
    }
}
