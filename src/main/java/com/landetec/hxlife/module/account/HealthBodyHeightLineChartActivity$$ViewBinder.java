/*
 * Connects the activity's view fields and click handlers to views looked up by id, in the form
 * ButterKnife.bind uses for this activity. bind finds each required view, casts it to its field
 * type and stores it on the target. The two arrow images also get click listeners that call
 * leftClick and rightClick. unbind clears the same fields so the activity stops holding the views.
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

public class HealthBodyHeightLineChartActivity$$ViewBinder<T extends HealthBodyHeightLineChartActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the id is missing from the layout, so
        // every bound id must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
        view = finder.findRequiredView(source, R.id.graph, "field 'graph'");
        target.graph = (GraphView) finder.castView(view, R.id.graph, "field 'graph'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'leftClick'");
        target.iv_left = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_left'");
        // ButterKnife's debouncing listener collapses clicks that arrive together, so a burst of
        // taps does not call leftClick several times at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'rightClick'");
        target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_line_title, "field 'tv_line_title'");
        target.tv_line_title = (TextView) finder.castView(view, R.id.tv_line_title, "field 'tv_line_title'");
        view = finder.findRequiredView(source, R.id.rg_condition, "field 'rg_condition'");
        target.rg_condition = (RadioGroup) finder.castView(view, R.id.rg_condition, "field 'rg_condition'");
        view = finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'");
        target.lineChartView = (LineChartView) finder.castView(view, R.id.lineChartView, "field 'lineChartView'");
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the click listeners stay on the views themselves.
        target.tv_date = null;
        target.graph = null;
        target.iv_left = null;
        target.iv_right = null;
        target.tv_line_title = null;
        target.rg_condition = null;
        target.lineChartView = null;
    }
}
