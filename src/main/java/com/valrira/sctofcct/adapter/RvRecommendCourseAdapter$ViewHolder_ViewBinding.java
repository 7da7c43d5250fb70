/*
 * Connects the eleven view fields of the course row holder to views in a row layout, and later
 * releases them. The constructor finds each view by resource id in the source view and writes it
 * into the holder's package-visible fields. unbind nulls those fields and the stored target, so it
 * can run only once.
 */
package com.valrira.sctofcct.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.sctofcct.R;

public class RvRecommendCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which also marks the binding as already cleared.
   */
  private RvRecommendCourseAdapter.ViewHolder target;

  public RvRecommendCourseAdapter$ViewHolder_ViewBinding(RvRecommendCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent from source or
    // the view has another class, so the layout must contain every one of these ids.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvWathchedNum = Utils.findRequiredViewAsType(source, R.id.tv_wathched_num, "field 'tvWathchedNum'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.flOldPrice = Utils.findRequiredViewAsType(source, R.id.fl_old_price, "field 'flOldPrice'", FrameLayout.class);
    target.tvOldPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
    // The untyped lookup is enough here because the field is a plain View.
    target.dividerLine = Utils.findRequiredView(source, R.id.view_divider_line, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    RvRecommendCourseAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoursePic = null;
    target.tvCourseName = null;
    target.tvVideoNum = null;
    target.tvExerciseNum = null;
    target.llContainer = null;
    target.tvWathchedNum = null;
    target.tvNowPrice = null;
    target.tvOldPrice = null;
    target.flOldPrice = null;
    target.tvOldPriceLine = null;
    target.dividerLine = null;
  }
}
