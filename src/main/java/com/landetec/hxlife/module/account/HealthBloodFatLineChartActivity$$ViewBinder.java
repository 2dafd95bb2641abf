/*
 * Connects the activity's annotated fields to views in its inflated layout and routes taps on the
 * two arrows to leftClick and rightClick. bind finds each id with findRequiredView and casts it to
 * the field's type, and unbind sets the same fields back to null. It runs when the activity calls
 * ButterKnife.bind after setContentView, so every id must exist in that layout.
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

public class HealthBloodFatLineChartActivity$$ViewBinder<T extends HealthBloodFatLineChartActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
        view = finder.findRequiredView(source, R.id.graph, "field 'graph'");
        target.graph = finder.castView(view, R.id.graph, "field 'graph'");
        // The description names both the field and the method, so a failed lookup reports every
        // user of this view.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'leftClick'");
        target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
        // ButterKnife's debouncing listener turns taps that arrive in quick succession into one
        // call, so each burst moves the date by one day.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.leftClick(
                );
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'rightClick'");
        target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.rightClick(
                );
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
     * Drops every view reference that bind set. The click listeners stay attached to the views
     * themselves.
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
