/*
 * Connects RegisterActivity to its layout. bind stores four input fields and the get-code button
 * on the target, then routes clicks on the get-code and register buttons to getSmsClick and
 * registerNextClick through debouncing listeners. The get-code button is both stored and clickable
 * because the countdown relabels it. unbind nulls all five stored fields.
 */
package com.landetec.hxlife.module.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_smscode, "field 'ed_smscode'");
    target.ed_smscode = finder.castView(view, R.id.ed_smscode, "field 'ed_smscode'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.ed_confirm_password, "field 'ed_confirm_password'");
    target.ed_confirm_password = finder.castView(view, R.id.ed_confirm_password, "field 'ed_confirm_password'");
    // One lookup serves both purposes: the same view is cast into the field and then receives the
    // click listener.
    view = finder.findRequiredView(source, R.id.btn_get_smscode, "field 'btn_get_smscode' and method 'getSmsClick'");
    target.btn_get_smscode = finder.castView(view, R.id.btn_get_smscode, "field 'btn_get_smscode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getSmsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'registerNextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.registerNextClick();
      }
    });
  }

  /**
   * The register button is not cleared because it was never stored as a field.
   */
  @Override public void unbind(T target) {
    target.ed_phone = null;
    target.ed_smscode = null;
    target.ed_password = null;
    target.ed_confirm_password = null;
    target.btn_get_smscode = null;
  }
}
