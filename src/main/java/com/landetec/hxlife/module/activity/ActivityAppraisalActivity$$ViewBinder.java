/*
 * Connects the three @Bind fields of ActivityAppraisalActivity to views in its content layout.
 * bind finds each view by id with findRequiredView, which fails when the id is absent, and casts
 * it to the field's type. It must run after setContentView, which is why onCreate calls
 * ButterKnife.bind(this) right after it.
 */
package com.landetec.hxlife.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landetec.hxlife.R;
import com.landetec.hxlife.widgets.MyListView;

public class ActivityAppraisalActivity$$ViewBinder<T extends ActivityAppraisalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mlv_appraisal_list, "field 'mlv_appraisal_list'");
    target.mlv_appraisal_list = finder.castView(view, R.id.mlv_appraisal_list, "field 'mlv_appraisal_list'");
    view = finder.findRequiredView(source, R.id.iv_service, "field 'iv_service'");
    target.iv_service = finder.castView(view, R.id.iv_service, "field 'iv_service'");
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tv_service_name'");
    target.tv_service_name = finder.castView(view, R.id.tv_service_name, "field 'tv_service_name'");
  }

  /**
   * Clears the three view references so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mlv_appraisal_list = null;
    target.iv_service = null;
    target.tv_service_name = null;
  }
}
