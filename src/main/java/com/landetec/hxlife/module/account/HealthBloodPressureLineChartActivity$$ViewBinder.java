/*
 * Connects the activity's annotated fields to views in its layout and wires the two arrow images
 * to leftClick and rightClick. bind looks up each view by id, casts it to its field's type and
 * stores it on the target. unbind sets every bound field back to null, so the activity must not
 * touch these views after unbinding.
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

public class HealthBloodPressureLineChartActivity$$ViewBinder<T extends HealthBloodPressureLineChartActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView makes each id mandatory in the layout; a missing id fails binding
        // instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");


        view = finder.findRequiredView(source, R.id.graph, "field 'graph'");
        target.graph = (GraphView) finder.castView(view, R.id.graph, "field 'graph'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'leftClick'");
        target.iv_left = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_left'");
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap may
        // shift the date only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leftClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'rightClick'");
        target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rightClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_line_title, "field 'tv_line_title'");
        target.tv_line_title = (TextView) finder.castView(view, R.id.tv_line_title, "field 'tv_line_title'");
        view = finder.findRequiredView(source, R.id.rg_condition, "field 'rg_condition'");
        target.rg_condition = (RadioGroup) finder.castView(view, R.id.rg_condition, "field 'rg_condition'");
        view = finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'");
        target.lineChartView = (LineChartView) finder.castView(view, R.id.lineChartView, "field 'lineChartView'");


        view = finder.findRequiredView(source, R.id.view_type, "field 'view_type'");
        // view_type is declared as a plain View, so it is stored without a cast.
        target.view_type = view;

        view = finder.findRequiredView(source, R.id.view_type_tile1, "field 'view_type_tile1'");
        target.view_type_tile1 = (TextView) finder.castView(view, R.id.view_type_tile1, "field 'view_type_tile1'");

        view = finder.findRequiredView(source, R.id.view_type_tile2, "field 'view_type_tile2'");
        target.view_type_tile2 = (TextView) finder.castView(view, R.id.view_type_tile2, "field 'view_type_tile2'");
    }

    @Override
    public void unbind(T target) {
        // Only the bound view fields are cleared; resultEntities, lineData and the date fields are
        // left as they are.
        target.tv_date = null;
        target.graph = null;
        target.iv_left = null;
        target.iv_right = null;
        target.tv_line_title = null;
        target.rg_condition = null;
        target.lineChartView = null;
        target.view_type = null;
        target.view_type_tile1 = null;
        target.view_type_tile2 = null;
    }
}
