/*
 * Binds seven views of a LoginActivity's layout to that activity's fields by resource id.
 * Unbinding clears the same fields again.
 */
package com.valdeza.alatrip;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a missing id fails binding with a message that names
   * the field. It is then cast to the field's declared type. source is the root the finder
   * searches, which here is the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.editTextaccount, "field 'editTextaccount'");
    target.editTextaccount = finder.castView(view, R.id.editTextaccount, "field 'editTextaccount'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
    target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
    view = finder.findRequiredView(source, R.id.editTextpassword, "field 'editTextpassword'");
    target.editTextpassword = finder.castView(view, R.id.editTextpassword, "field 'editTextpassword'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.linearLayout44, "field 'linearLayout44'");
    target.linearLayout44 = finder.castView(view, R.id.linearLayout44, "field 'linearLayout44'");
  }

  /**
   * Sets exactly the seven fields that bind filled back to null, dropping the view references.
   * When a binding is added or removed, keep both methods in step so no field is left bound.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editTextaccount = null;
    target.linearLayout2 = null;
    target.editTextpassword = null;
    target.linearLayout = null;
    target.checkBox = null;
    target.linearLayout44 = null;
  }
}
