/*
 * Binds the detail screen's views and its single click handler. bind looks up each view by id in
 * the source, casts it where the field type needs it, stores it on the activity, and attaches
 * appointmentClick to the booking button. unbind nulls every stored field.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.landetec.hxlife.R;

public class MyServiceDetailActivity$$ViewBinder<T extends MyServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.cb_service_viewpager, "field 'cb_service_viewpager'");
    target.cb_service_viewpager = finder.<ConvenientBanner>castView(view, R.id.cb_service_viewpager, "field 'cb_service_viewpager'");
    // main_view is a plain View field, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.main_view, "field 'main_view'");
    target.main_view = view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.<TextView>castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_service_title, "field 'tv_service_title'");
    target.tv_service_title = finder.<TextView>castView(view, R.id.tv_service_title, "field 'tv_service_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.<TextView>castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.<TextView>castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.<TextView>castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.<TextView>castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.<TextView>castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.<TextView>castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tv_contact'");
    target.tv_contact = finder.<TextView>castView(view, R.id.tv_contact, "field 'tv_contact'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.<TextView>castView(view, R.id.tv_remark, "field 'tv_remark'");
    // The button is not stored on the target; it is looked up only so that a click listener can be
    // attached to it.
    view = finder.findRequiredView(source, R.id.btn_appointment_quick, "method 'appointmentClick'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier one is
    // still being handled, so rapid taps open the booking screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.appointmentClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the button's click listener is left attached.
   */
  @Override public void unbind(T target) {
    target.cb_service_viewpager = null;
    target.main_view = null;
    target.tv_price = null;
    target.tv_service_title = null;
    target.tv_content = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_amount = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.tv_contact = null;
    target.tv_remark = null;
  }
}
