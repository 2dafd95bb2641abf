/*
 * Wires HealthBodyHeightActivity's three text views and its line-chart button click once the
 * layout is set, and clears the view fields again on unbind.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class HealthBodyHeightActivity$$ViewBinder<T extends com.landetec.hxlife.module.account.HealthBodyHeightActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is absent, so each of these ids must exist in the
        // layout the activity inflates.
        view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
        target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
        view = finder.findRequiredView(source, R.id.tv_listBoPulse, "field 'tv_listBoPulse'");
        target.tv_listBoPulse = finder.castView(view, R.id.tv_listBoPulse, "field 'tv_listBoPulse'");
        view = finder.findRequiredView(source, R.id.tv_test_date, "field 'tv_test_date'");
        target.tv_test_date = finder.castView(view, R.id.tv_test_date, "field 'tv_test_date'");
        view = finder.findRequiredView(source, R.id.btn_line_chart, "method 'linechartClick'");
        // The debouncing listener drops rapid repeat taps, so one quick burst of taps opens one
        // chart screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.linechartClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls only the fields, and the button's click listener stays attached to its
        // view.
        target.tv_result = null;
        target.tv_listBoPulse = null;
        target.tv_test_date = null;
    }
}
