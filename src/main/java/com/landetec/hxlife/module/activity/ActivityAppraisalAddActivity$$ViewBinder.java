/*
 * Binds ed_comment and btn_save and routes btn_save clicks to onSaveClick. The route goes through
 * DebouncingOnClickListener, which drops a second click that arrives before the first has been
 * handled, so a quick double tap does not post the same comment twice.
 */
package com.landetec.hxlife.module.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class ActivityAppraisalAddActivity$$ViewBinder<T extends ActivityAppraisalAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_comment, "field 'ed_comment'");
    target.ed_comment = finder.castView(view, R.id.ed_comment, "field 'ed_comment'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onSaveClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set on the button stays.
   */
  @Override public void unbind(T target) {
    target.ed_comment = null;
    target.btn_save = null;
  }
}
