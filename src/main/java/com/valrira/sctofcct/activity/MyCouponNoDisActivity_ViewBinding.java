/*
 * Fills MyCouponNoDisActivity's top bar and coupon list fields by id from a source view,
 * defaulting to the window's decor view, and nulls them on unbind. A missing or wrongly typed view
 * fails during binding.
 */
package com.valrira.sctofcct.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.sctofcct.R;
import com.valrira.sctofcct.view.TopBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.internal.Utils;

public class MyCouponNoDisActivity_ViewBinding implements Unbinder {
  private MyCouponNoDisActivity target;

  @UiThread
  public MyCouponNoDisActivity_ViewBinding(MyCouponNoDisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponNoDisActivity_ViewBinding(MyCouponNoDisActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar_my_coupon_no_dis, "field 'topBar'", TopBar.class);
    target.rvMycoupon = Utils.findRequiredViewAsType(source, R.id.rv_my_coupon_no_dis, "field 'rvMycoupon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponNoDisActivity target = this.target;
    // Because target is cleared right after this check, a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rvMycoupon = null;
  }
}
