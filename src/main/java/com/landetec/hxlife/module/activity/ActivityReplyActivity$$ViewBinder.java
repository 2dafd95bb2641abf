/*
 * Binds ed_phone and ed_contact by id and routes clicks on btn_save to onSaveClick; unbind sets
 * the two fields to null. Each lookup is required, so a layout without any of these ids fails at
 * bind time.
 */
package com.landetec.hxlife.module.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class ActivityReplyActivity$$ViewBinder<T extends ActivityReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.<EditText>castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_contact, "field 'ed_contact'");
    target.ed_contact = finder.<EditText>castView(view, R.id.ed_contact, "field 'ed_contact'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    // DebouncingOnClickListener ignores a tap that comes right after an accepted one, so a fast
    // double tap calls onSaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the button.
    target.ed_phone = null;
    target.ed_contact = null;
  }
}
