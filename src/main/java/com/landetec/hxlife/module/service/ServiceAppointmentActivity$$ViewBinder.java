/*
 * Connects the appointment screen to its layout. Each required view is looked up by id in the
 * source, cast and stored in the matching field. The time, date and save views also get click
 * listeners that call the activity's handlers. unbind clears only the view fields, so the activity
 * must not touch them after unbinding.
 */
package com.landetec.hxlife.module.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class ServiceAppointmentActivity$$ViewBinder<T extends com.landetec.hxlife.module.service.ServiceAppointmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and method that use this view; it appears in the
    // error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'selectTimeClick'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // A debouncing listener lets taps that arrive together run the handler once, so one tap burst
    // opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.selectTimeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'selectDateClick'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.selectDateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.tv_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'ed_contact'");
    target.ed_contact = finder.castView(view, R.id.tv_contact, "field 'ed_contact'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'ed_place'");
    target.ed_place = finder.castView(view, R.id.tv_place, "field 'ed_place'");
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'ed_remarks'");
    target.ed_remarks = finder.castView(view, R.id.tv_remarks, "field 'ed_remarks'");
    view = finder.findRequiredView(source, R.id.spinner_amount, "field 'spinner_amount'");
    target.spinner_amount = finder.castView(view, R.id.spinner_amount, "field 'spinner_amount'");
    // The save button only gets a listener; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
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
    // The click listeners set in bind stay on the views; only the field references are dropped.
    target.tv_time = null;
    target.tv_date = null;
    target.ed_phone = null;
    target.ed_contact = null;
    target.ed_place = null;
    target.ed_remarks = null;
    target.spinner_amount = null;
  }
}
