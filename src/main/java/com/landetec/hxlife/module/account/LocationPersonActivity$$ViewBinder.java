/*
 * Binds LocationPersonActivity's annotated views and click handlers. bind finds each view by id in
 * source and casts it into the matching target field. It also attaches DebouncingOnClickListener
 * wrappers that call mapClick, infoClick and settClick. unbind clears the view fields, so the
 * activity stops holding references to them.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class LocationPersonActivity$$ViewBinder<T extends LocationPersonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent; the description names the field and
        // method that need the view.
        view = finder.findRequiredView(source, R.id.btn_map, "field 'btn_map' and method 'mapClick'");
        target.btn_map = finder.castView(view, R.id.btn_map, "field 'btn_map'");
        // The debouncing wrapper turns a burst of rapid taps into a single mapClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mapClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_info, "field 'btn_info' and method 'infoClick'");
        target.btn_info = finder.castView(view, R.id.btn_info, "field 'btn_info'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.infoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_contact, "field 'tv_contact'");
        target.tv_contact = finder.castView(view, R.id.tv_contact, "field 'tv_contact'");
        view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tv_contact_phone'");
        target.tv_contact_phone = finder.castView(view, R.id.tv_contact_phone, "field 'tv_contact_phone'");
        view = finder.findRequiredView(source, R.id.iv_user_logo, "field 'iv_user_logo'");
        target.iv_user_logo = finder.castView(view, R.id.iv_user_logo, "field 'iv_user_logo'");
        view = finder.findRequiredView(source, R.id.mlv_info, "field 'mlv_info'");
        target.mlv_info = finder.castView(view, R.id.mlv_info, "field 'mlv_info'");
        // btn_setting has a click handler but no field, so it is looked up and not stored.
        view = finder.findRequiredView(source, R.id.btn_setting, "method 'settClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views.
        target.btn_map = null;
        target.btn_info = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_contact = null;
        target.tv_contact_phone = null;
        target.iv_user_logo = null;
        target.mlv_info = null;
    }
}
