/*
 * Connects the settings screen's views to the activity. bind looks up three required views in the
 * given source and stores the logout button in the target's field. It also routes clicks on each
 * view through a debouncing listener to the matching target method. unbind only clears the stored
 * button field, so the click listeners stay on the views.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class SettupActivity$$ViewBinder<T extends SettupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed to findRequiredView names the field and method that need this
    // view, so a missing view can be reported in those terms.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'logoutClick'");
    target.btn_logout = finder.castView(view, R.id.btn_logout, "field 'btn_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_edit_password, "method 'editPwdClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editPwdClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_update, "method 'checkUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkUpdate();
      }
    });
  }

  @Override public void unbind(T target) {
    target.btn_logout = null;
  }
}
