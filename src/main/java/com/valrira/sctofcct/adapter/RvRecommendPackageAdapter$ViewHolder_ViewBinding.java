/*
 * Connects the six view fields of the recommended-package row holder to views found by resource
 * id, and clears them again. The constructor assigns each field from the source view. unbind nulls
 * the fields and the stored target, so a second unbind call throws IllegalStateException.
 */
package com.valrira.sctofcct.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.sctofcct.R;
import com.valrira.sctofcct.view.RoundImageView;

public class RvRecommendPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvRecommendPackageAdapter.ViewHolder target;

  public RvRecommendPackageAdapter$ViewHolder_ViewBinding(
      RvRecommendPackageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is missing or the view is not a
    // RoundImageView, so the row layout must declare this custom view class.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYprice = Utils.findRequiredViewAsType(source, R.id.tv_yprice, "field 'tvYprice'", TextView.class);
    target.tvSuperCoinPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_super_coin_price_line, "field 'tvSuperCoinPriceLine'", TextView.class);
    target.flYprice = Utils.findRequiredViewAsType(source, R.id.fl_yprice, "field 'flYprice'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RvRecommendPackageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvYprice = null;
    target.tvSuperCoinPriceLine = null;
    target.flYprice = null;
  }
}
