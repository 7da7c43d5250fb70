/*
 * Fills and clears the four view fields of a coupon row holder, looking each up by resource id in
 * the row view; unbind can succeed only once.
 */
package com.valrira.sctofcct.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.sctofcct.R;

public class RvMyCouponNoDisAdapter$MyCouponViewHolder_ViewBinding implements Unbinder {
  private RvMyCouponNoDisAdapter.MyCouponViewHolder target;

  @UiThread
  public RvMyCouponNoDisAdapter$MyCouponViewHolder_ViewBinding(
      RvMyCouponNoDisAdapter.MyCouponViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of another type, so the row
    // layout must contain all four views.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_rvitem_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_rvitem_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_rvitem_time, "field 'tvTime'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_rvitem_use, "field 'btnUse'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvMyCouponNoDisAdapter.MyCouponViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvType = null;
    target.tvTime = null;
    target.btnUse = null;
  }
}
