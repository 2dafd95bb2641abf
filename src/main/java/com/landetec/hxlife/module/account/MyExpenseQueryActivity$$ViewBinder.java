/*
 * Wires the expense query screen's views and click handlers for ButterKnife. It fills the
 * activity's view fields from the layout by id and routes the two date labels and the query button
 * to the activity's methods. Unbinding clears those fields again.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * ButterKnife looks up and invokes this binder for the activity and its subclasses when
 * ButterKnife.bind runs.
 */
public class MyExpenseQueryActivity$$ViewBinder<T extends MyExpenseQueryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout. The quoted text names the
        // field or method in that error.
        view = finder.findRequiredView(source, R.id.recharge_history_mlv, "field 'recharge_history_mlv'");
        target.recharge_history_mlv = finder.castView(view, R.id.recharge_history_mlv, "field 'recharge_history_mlv'");
        view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
        target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
        view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'selectStartDateClick'");
        target.tv_start_date = finder.castView(view, R.id.tv_start_date, "field 'tv_start_date'");
        // The debouncing listener drops a click that arrives before a previous click has been
        // handled, so a double tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectStartDateClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'selectEndDateClick'");
        target.tv_end_date = finder.castView(view, R.id.tv_end_date, "field 'tv_end_date'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectEndDateClick();
            }
        });
        // The query button has no field, only a click handler that calls query.
        view = finder.findRequiredView(source, R.id.btn_query, "method 'query'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.query();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recharge_history_mlv = null;
        target.ed_name = null;
        target.tv_start_date = null;
        target.tv_end_date = null;
    }
}
