/*
 * Connects the add-comment screen to its layout. The comment box, rating bar and save button are
 * looked up by id and cast into the activity's fields, and the save button calls onSaveClick
 * through a debouncing listener. unbind clears the three fields but leaves the listener on the
 * button.
 */
package com.landetec.hxlife.module.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class ServiceAppraisalAddActivity$$ViewBinder<T extends com.landetec.hxlife.module.service.ServiceAppraisalAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_comment, "field 'ed_comment'");
    target.ed_comment = finder.castView(view, R.id.ed_comment, "field 'ed_comment'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    // The save button is both stored in btn_save and given the click handler, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onSaveClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ed_comment = null;
    target.ratingBar = null;
    target.btn_save = null;
  }
}
