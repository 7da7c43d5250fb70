/*
 * Binds the activity's six annotated view fields to views found by id, and unbind clears them
 * again. The one-argument constructor searches the activity's decor view, while the two-argument
 * one accepts any root view. Each lookup uses findRequiredViewAsType, which fails when a view is
 * missing or has another type and names the field in its message.
 */
package com.valrira.sctofcct.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.sctofcct.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.internal.Utils;

public class AddAccountActivity_ViewBinding implements Unbinder {
  private AddAccountActivity target;

  @UiThread
  public AddAccountActivity_ViewBinding(AddAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAccountActivity_ViewBinding(AddAccountActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
    target.tvBindSure = Utils.findRequiredViewAsType(source, R.id.tv_bind_sure, "field 'tvBindSure'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAccountActivity target = this.target;
    // A second unbind throws because target is nulled on the first call; the fields are then
    // nulled so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivCustomService = null;
    target.tvBindSure = null;
    target.etAccount = null;
    target.etTrueName = null;
  }
}
