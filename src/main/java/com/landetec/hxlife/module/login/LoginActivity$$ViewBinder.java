/*
 * Connects LoginActivity to its layout. bind stores the username and password fields on the target
 * and attaches debouncing click listeners to four views: exit, login, register and
 * forgot-password. Each listener forwards to the matching handler on the activity. Any required
 * view that is missing from the layout makes findRequiredView fail during binding. unbind nulls
 * the two stored fields; the click listeners stay attached to their views.
 */
package com.landetec.hxlife.module.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_username, "field 'ed_username'");
    target.ed_username = finder.castView(view, R.id.ed_username, "field 'ed_username'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    // The click-only views are looked up but not stored, so the local variable is reused for each
    // one.
    view = finder.findRequiredView(source, R.id.btn_exit, "method 'exitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_login, "method 'loginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_register, "method 'registerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.registerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_forgetpaw, "method 'findpwdClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.findpwdClick();
      }
    });
  }

  /**
   * Only fields are cleared here, because the handlers are reached through the listeners rather
   * than through stored references.
   */
  @Override public void unbind(T target) {
    target.ed_username = null;
    target.ed_password = null;
  }
}
