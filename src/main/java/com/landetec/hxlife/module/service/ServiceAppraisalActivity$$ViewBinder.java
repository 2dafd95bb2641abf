/*
 * Connects the comments screen to its layout. It finds the list, service image and service name
 * views by id, casts them into the activity's fields, and clears those fields in unbind. No click
 * handlers are attached here.
 */
package com.landetec.hxlife.module.service;

import android.view.View;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;

public class ServiceAppraisalActivity$$ViewBinder<T extends com.landetec.hxlife.module.service.ServiceAppraisalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is required; a missing id raises an error that quotes the field description.
    view = finder.findRequiredView(source, R.id.mlv_appraisal_list, "field 'mlv_appraisal_list'");
    target.mlv_appraisal_list = finder.castView(view, R.id.mlv_appraisal_list, "field 'mlv_appraisal_list'");
    view = finder.findRequiredView(source, R.id.iv_service, "field 'iv_service'");
    target.iv_service = finder.castView(view, R.id.iv_service, "field 'iv_service'");
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tv_service_name'");
    target.tv_service_name = finder.castView(view, R.id.tv_service_name, "field 'tv_service_name'");
  }

  @Override
  public void unbind(T target) {
    target.mlv_appraisal_list = null;
    target.iv_service = null;
    target.tv_service_name = null;
  }
}
