/*
 * Connects FindPasswordActivity to its layout. bind finds the username field and the find-password
 * button in the source view, stores the field on the target and sends button clicks to
 * findPwdClick through a debouncing listener. unbind clears the field so the activity stops
 * holding that view.
 */
package com.landetec.hxlife.module.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_username, "field 'ed_username'");
    target.ed_username = finder.castView(view, R.id.ed_username, "field 'ed_username'");
    view = finder.findRequiredView(source, R.id.btn_find_pwd, "method 'findPwdClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.findPwdClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ed_username = null;
  }
}
