/*
 * Connects AddAttentionActivity's layout to its code. bind finds each required view by id, casts
 * it into the matching package-private field and attaches debounced click listeners that call
 * getSmsClick and addAttentionClick; unbind clears the fields again. ButterKnife.bind in the
 * activity reaches this class by its name.
 */
package com.landetec.hxlife.module.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landetec.hxlife.R;

public class AddAttentionActivity$$ViewBinder<T extends AddAttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the given description if the id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_smscode, "field 'ed_smscode'");
    target.ed_smscode = finder.castView(view, R.id.ed_smscode, "field 'ed_smscode'");
    view = finder.findRequiredView(source, R.id.ed_nickname, "field 'ed_nickname'");
    target.ed_nickname = finder.castView(view, R.id.ed_nickname, "field 'ed_nickname'");
    // The same view is stored in btn_get_smscode and also given the SMS click listener.
    view = finder.findRequiredView(source, R.id.btn_get_smscode, "field 'btn_get_smscode' and method 'getSmsClick'");
    target.btn_get_smscode = finder.castView(view, R.id.btn_get_smscode, "field 'btn_get_smscode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmsClick();
      }
    });
    // The add button gets a listener but no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.btn_add_attention, "method 'addAttentionClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAttentionClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ed_phone = null;
    target.ed_smscode = null;
    target.ed_nickname = null;
    target.btn_get_smscode = null;
  }
}
