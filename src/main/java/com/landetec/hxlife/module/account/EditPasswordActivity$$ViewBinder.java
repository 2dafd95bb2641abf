/*
 * ButterKnife view binder for EditPasswordActivity. bind finds the three password fields by ID and
 * stores them on the activity, then routes clicks on btn_register to editPasswordClick. unbind
 * sets the three fields back to null.
 */
package com.landetec.hxlife.module.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class EditPasswordActivity$$ViewBinder<T extends EditPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_old_password, "field 'ed_old_password'");
    target.ed_old_password = finder.castView(view, R.id.ed_old_password, "field 'ed_old_password'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.ed_confirm_password, "field 'ed_confirm_password'");
    target.ed_confirm_password = finder.castView(view, R.id.ed_confirm_password, "field 'ed_confirm_password'");
    // The button lookup follows the same required rule as the fields. DebouncingOnClickListener
    // drops clicks that arrive before the previous one has been handled, so a quick double tap
    // does not submit twice.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'editPasswordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editPasswordClick();
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listener stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.ed_old_password = null;
    target.ed_password = null;
    target.ed_confirm_password = null;
  }
}
