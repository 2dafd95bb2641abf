/*
 * Fills and clears LocationRealTimeActivity's five user-info views. bind uses findRequiredView to
 * look up each id in the source, so binding fails if a view is missing. castView then converts
 * each view to its field's TextView or ImageView type. unbind sets the same fields back to null.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;

public class LocationRealTimeActivity$$ViewBinder<T extends LocationRealTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast into its field. The string names that field in any
    // error raised for a missing or mistyped view.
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
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_contact = null;
    target.tv_contact_phone = null;
    target.iv_user_logo = null;
  }
}
