/*
 * Fills rows of the recommended-course list from HotsBean items kept by the base list adapter.
 * Each new holder inflates one row layout and binds its views in its constructor. Each bind then
 * writes the item's buyer count, picture, title, exercise count, larger video count and both
 * prices, and sizes the old-price strike line to the text.
 */
package com.valrira.sctofcct.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.sctofcct.R;
import com.valrira.sctofcct.bean.HomeDataBean;
import com.valrira.sctofcct.utils.ImageLoader;
import com.valrira.sctofcct.utils.TextViewUtils;

import java.util.List;

/**
 * 推荐课程列表适配器
 */

public class RvRecommendCourseAdapter extends RecyclerListAdapter<HomeDataBean.HotsBean, RvRecommendCourseAdapter.ViewHolder> {

	public RvRecommendCourseAdapter(Context context, List list) {
		super(context, list);
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_recommend_course, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Only the last item hides its divider. The else branch is needed because a recycled
		// holder may still carry a hidden divider from an earlier last position.
		if (position == mDatas.size() - 1) {
			holder.dividerLine.setVisibility(View.GONE);
		} else {
			holder.dividerLine.setVisibility(View.VISIBLE);
		}
		HomeDataBean.HotsBean bean = mDatas.get(position);
		holder.tvWathchedNum.setText(String.valueOf(bean.getBuyers()));
		ImageLoader.getInstance().load(bean.getPic_url(), holder.ivCoursePic, 138, 93);
		holder.tvCourseName.setText(bean.getTitle());
		holder.tvExerciseNum.setText(bean.getQ_num());

		// Both counts arrive as strings, and Integer.parseInt throws NumberFormatException for
		// null or non-numeric text, which aborts the bind.
		int videoNum = Integer.parseInt(bean.getVideos());
		int totalVideoNum = Integer.parseInt(bean.getTotal_videos());

		// Shows the larger count: videos 8 and total 12 give 12, and equal counts give that value.
		int maxVideoNum = totalVideoNum > videoNum ? totalVideoNum : videoNum;
		holder.tvVideoNum.setText(String.valueOf(maxVideoNum));


		holder.tvNowPrice.setText("¥" + bean.getPrice());
		holder.tvOldPrice.setText("¥" + bean.getYprice());
		// TextView.setWidth takes pixels, so the strike line is two pixels wider than the measured
		// old-price text and spans the whole string, including the currency prefix.
		holder.tvOldPriceLine.setWidth(TextViewUtils.getTextWidth((View) holder.tvOldPrice) + 2);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_course_pic)
		ImageView ivCoursePic;
		@BindView(R.id.tv_course_name)
		TextView tvCourseName;
		@BindView(R.id.tv_video_num)
		TextView tvVideoNum;
		@BindView(R.id.tv_exercise_num)
		TextView tvExerciseNum;
		@BindView(R.id.ll_container)
		LinearLayout llContainer;
		@BindView(R.id.tv_wathched_num)
		TextView tvWathchedNum;
		@BindView(R.id.tv_now_price)
		TextView tvNowPrice;
		@BindView(R.id.tv_old_price)
		TextView tvOldPrice;
		@BindView(R.id.fl_old_price)
		FrameLayout flOldPrice;
		@BindView(R.id.tv_old_price_line)
		TextView tvOldPriceLine;
		@BindView(R.id.view_divider_line)
		View dividerLine;

		public ViewHolder(View itemView) {
			super(itemView);
			// ButterKnife.bind locates the matching _ViewBinding class, which writes the annotated
			// fields, so these fields cannot be private.
			ButterKnife.bind(this, itemView);
		}
	}
}
