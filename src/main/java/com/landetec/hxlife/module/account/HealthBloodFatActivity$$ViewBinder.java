/*
 * Connects HealthBloodFatActivity's annotated fields and click method to views in its layout: bind
 * finds each id, casts the view into the matching field and attaches a click handler to the chart
 * button, while unbind clears the fields again.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class HealthBloodFatActivity$$ViewBinder<T extends HealthBloodFatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so a layout
        // lacking any of these views stops binding.
        view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
        target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
        view = finder.findRequiredView(source, R.id.tv_listBoPulse, "field 'tv_listBoPulse'");
        target.tv_listBoPulse = finder.castView(view, R.id.tv_listBoPulse, "field 'tv_listBoPulse'");
        view = finder.findRequiredView(source, R.id.tv_test_date, "field 'tv_test_date'");
        target.tv_test_date = finder.castView(view, R.id.tv_test_date, "field 'tv_test_date'");
        view = finder.findRequiredView(source, R.id.btn_line_chart, "method 'linechartClick'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap opens the chart screen once.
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
        // Only the three field references are released; the button's listener stays attached.
        target.tv_result = null;
        target.tv_listBoPulse = null;
        target.tv_test_date = null;
    }
}
