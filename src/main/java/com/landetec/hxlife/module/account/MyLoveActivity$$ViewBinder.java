/*
 * Connects the follow list view from the layout to MyLoveActivity's field when ButterKnife binds,
 * and clears that field again on unbind.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;
import com.landetec.hxlife.widgets.MyListView;

public class MyLoveActivity$$ViewBinder<T extends MyLoveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Binding fails if the layout has no view with this id.
        view = finder.findRequiredView(source, R.id.recharge_history_mlv, "field 'recharge_history_mlv'");
        target.recharge_history_mlv = finder.castView(view, R.id.recharge_history_mlv, "field 'recharge_history_mlv'");
    }

    @Override
    public void unbind(T target) {
        target.recharge_history_mlv = null;
    }
}
