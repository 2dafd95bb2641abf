/*
 * Connects the activity's annotated view fields to the layout by id and routes clicks on the two
 * time fields to their picker methods; unbind clears those fields again.
 */
package com.landetec.hxlife.module.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class LocationEletronicRaillingActivity$$ViewBinder<T extends LocationEletronicRaillingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_weeks, "field 'rv_weeks'");
        target.rv_weeks = finder.castView(view, R.id.rv_weeks, "field 'rv_weeks'");
        view = finder.findRequiredView(source, R.id.ed_enclosure_name, "field 'ed_enclosure_name'");
        target.ed_enclosure_name = finder.castView(view, R.id.ed_enclosure_name, "field 'ed_enclosure_name'");
        view = finder.findRequiredView(source, R.id.keyWord, "field 'searchText'");
        target.searchText = finder.castView(view, R.id.keyWord, "field 'searchText'");
        view = finder.findRequiredView(source, R.id.ed_start_time, "field 'ed_start_time' and method 'selectStartTimeClick'");
        target.ed_start_time = finder.castView(view, R.id.ed_start_time, "field 'ed_start_time'");
        // ButterKnife's debouncing listener ignores rapid repeat taps, so one quick double tap
        // does not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectStartTimeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ed_end_time, "field 'ed_end_time' and method 'selectEndTimeClick'");
        target.ed_end_time = finder.castView(view, R.id.ed_end_time, "field 'ed_end_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectEndTimeClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay on the views.
        target.rv_weeks = null;
        target.ed_enclosure_name = null;
        target.searchText = null;
        target.ed_start_time = null;
        target.ed_end_time = null;
    }
}
