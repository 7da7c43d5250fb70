/*
 * Shows either the courses or the packages a coupon can be used on, one kind per list, and a tap
 * on a row opens that course's or package's detail page. Both lists start empty and are filled by
 * updateData, which copies the given items and refreshes the whole view. getItemCount and
 * getItemViewType pick the kind the same way: courses whenever any exist, otherwise packages.
 * onBindViewHolder fills the row from the chosen list and stores its bean in the holder, whose
 * click listener reads it at tap time.
 */
package com.valrira.sctofcct.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.sctofcct.R;
import com.valrira.sctofcct.activity.PackageDetailActivity;
import com.valrira.sctofcct.activity.VideoDetailActivity;
import com.valrira.sctofcct.bean.UseCouponCourseBean;
import com.valrira.sctofcct.bean.UseCouponPackageBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import util.ImageManager;
import util.ViewUtils;

/**
 * 点击使用优惠券时进入的专用页面 的RecycleAdapter RecycleView 上有 packageViewHolder 以及 CourseViewHolder
 */

public class RvUseCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types; 0 is returned only when both lists are empty, and onCreateViewHolder treats
     * every type but TYPE_COURSE as a package row.
     */
    public static final int TYPE_PACKAGE = 1;
    public static final int TYPE_COURSE = 2;
    private List<UseCouponPackageBean> packages;
    private List<UseCouponCourseBean> courses;
    private Context context;

    public RvUseCouponAdapter(Context context, List<UseCouponCourseBean> courses, List<UseCouponPackageBean> packages) {
        this.context = context;
        // Owned copies that are only cleared and refilled, never reassigned, so the null checks
        // below never see null.
        this.courses = new ArrayList<>();
        this.packages = new ArrayList<>();
    }

    /**
     * 直接更新RecycleView
     * @param courses 课程信息
     * @param packages 课程包信息
     */
    public void updateData(List<UseCouponCourseBean> courses,List<UseCouponPackageBean> packages){
        // A null or empty argument leaves that list as it was, so updateData(null, p) after
        // courses were loaded still lists the old courses.
        if (courses == null || courses.size() == 0) {
        } else {
            this.courses.clear();
            this.courses.addAll(courses);
        }
        if (packages == null || packages.size() == 0) {
        } else {
            this.packages.clear();
            this.packages.addAll(packages);
        }
        // Full refresh, since both lists and the chosen kind may change at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // When courses exist the package count is not used: 3 courses and 5 packages give 3 rows,
        // 0 courses and 5 packages give 5.
        if (courses == null || courses.size() == 0) {
            //没有课程
            if (packages == null || packages.size() == 0) {
                //返回空总数
                return 0;
            } else {
                //返回课程包总数
                return packages.size();
            }
        } else {
            //有课程
            if (packages == null || packages.size() == 0) {
                //返回课程总数
                return courses.size();
            } else {
                //返回课程总数
                return courses.size();
            }
        }
    }
    @Override
    public int getItemViewType(int position) {
        // The position is not used: every row has the same type, and this must agree with
        // getItemCount on which list a position indexes.
        if (courses == null || courses.size() == 0) {
            //没有课程
            if (packages == null || packages.size() == 0) {
                return 0;
            } else {
                return TYPE_PACKAGE;
            }
        } else {
            //有课程
            if (packages == null || packages.size() == 0) {
                return TYPE_COURSE;
            } else {
                return TYPE_COURSE;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //判断类型再强转(免得类型转换错误)
        if (getItemViewType(position) == TYPE_COURSE) {
            // Holders are created by onCreateViewHolder from this same type, so the cast matches.
            CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
            UseCouponCourseBean course = courses.get(position);
            //获取数据
            String pic_url = course.getPic_url();
            String title = course.getTitle();
            String total_videos = "视频:" + course.getTotal_videos();
            String total_test = "习题:" + course.getQ_num();
            String buyers = course.getBuyers() + "人购买";

            // Both prices get the yuan sign; y_price is shown struck through below.
            String y_price = "¥" + course.getYprice();
            String price = "¥" + course.getPrice();
            //填充数据

            ImageManager.getInstance().loadImage(pic_url, courseViewHolder.ivImage);
            courseViewHolder.tvBuyCount.setText(buyers);
            courseViewHolder.tvTitle.setText(title);
            courseViewHolder.tvVideo.setText(total_videos);
            courseViewHolder.tvTest.setText(total_test);
            courseViewHolder.tvPrice.setText(price);
            // The last row's divider is white, the others grey; with 4 courses, position 3 gives 4
            // == 4 and turns white.
            if (courses.size() == (position + 1)) {
                courseViewHolder.divider.setBackgroundColor(Color.WHITE);
            } else {
                courseViewHolder.divider.setBackgroundColor(Color.parseColor("#F2F2F2"));
            }
            //添加删除线
            SpannableString spannableString = new SpannableString(y_price);
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // The span covers the whole string, including the currency sign.
            spannableString.setSpan(strikethroughSpan, 0, y_price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            courseViewHolder.tvYPrice.setText(spannableString);
            //绑定数据到点击事件
            courseViewHolder.bindCourse(courses.get(position));
        } else {
            // Package rows appear only when there are no courses, so position indexes packages
            // directly.
            PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
            UseCouponPackageBean packageBean = packages.get(position);
            // The buyer count block is hidden on every package row here.
            packageViewHolder.llPackageBuyerNum.setVisibility(View.GONE);
            packageViewHolder.tvTitle.setText(packageBean.getTitle());
            ImageManager.getInstance().loadImage(packageBean.getImg(), packageViewHolder.ivPackagePic);
            // Counts get unit suffixes; the discounted price is set as returned, the original
            // price through String.valueOf.
            packageViewHolder.tvCourseNum.setText(packageBean.getCourse_num() + "个");
            packageViewHolder.tvVideoNum.setText(packageBean.getVideo_num() + "集");
            packageViewHolder.tvExerciseNum.setText(packageBean.getQuestion_num() + "题");
            packageViewHolder.tvExpireTime.setText(packageBean.getExpiry_date());
            packageViewHolder.tvFavorableSuperCoinPrice.setText(packageBean.getPrice());
            packageViewHolder.tvSuperCoinPrice.setText(String.valueOf(packageBean.getYprice()));
            // The line view is sized to the measured width of the original price text plus 2, so
            // it follows prices of any length.
            packageViewHolder.tvSuperCoinPriceLine.setWidth(ViewUtils.getTextWidth(packageViewHolder.tvSuperCoinPrice) + 2);
            //绑定数据到点击事件
            packageViewHolder.bindPackage(packages.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Course rows use their own layout; every other type, including 0, inflates the package
        // layout.
        if (viewType == TYPE_COURSE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_use_coupon_course, parent, false);
            return new CourseViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_package, parent, false);
            return new PackageViewHolder(view);
        }
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_package_pic)
        public ImageView ivPackagePic;
        @BindView(R.id.ll_package_buyer_num)
        public LinearLayout llPackageBuyerNum;
        @BindView(R.id.tv_package_buyer_num)
        public TextView tvPackageBuyerNum;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_course)
        public TextView tvCourse;
        @BindView(R.id.tv_course_num)
        public TextView tvCourseNum;
        @BindView(R.id.tv_video)
        public TextView tvVideo;
        @BindView(R.id.tv_video_num)
        public TextView tvVideoNum;
        @BindView(R.id.tv_exercise)
        public TextView tvExercise;
        @BindView(R.id.tv_exercise_num)
        public TextView tvExerciseNum;
        @BindView(R.id.tv_favorable_super_coin_price)
        public TextView tvFavorableSuperCoinPrice;
        @BindView(R.id.tv_super_coin_price)
        public TextView tvSuperCoinPrice;
        @BindView(R.id.tv_super_coin_price_line)
        public TextView tvSuperCoinPriceLine;
        @BindView(R.id.tv_expire_time)
        public TextView tvExpireTime;
        @BindView(R.id.ll_package)
        public LinearLayout llPackage;
        /**
         * Set by bindPackage on each bind; the click listener reads it at tap time, so a recycled
         * holder opens the package it currently shows.
         */
        public UseCouponPackageBean packageBean;

        public PackageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One listener per holder, created once; it starts PackageDetailActivity with the
            // adapter's context, not the row's.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The package id goes to the detail page under the key "sid".
                    String sid = packageBean.getId();
                    Intent intent = new Intent(context, PackageDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sid", sid);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Called from onBindViewHolder; keeps the listener's target in step with the row.
         */
        public void bindPackage(UseCouponPackageBean packageBean) {
            setPackageBean(packageBean);
        }

        private void setPackageBean(UseCouponPackageBean packageBean) {
            this.packageBean = packageBean;
        }

    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(itemView) has stored itemView, so these lookups see
         * the inflated row.
         */
        public ImageView ivImage = itemView.findViewById(R.id.iv_img);
        public TextView tvTitle = itemView.findViewById(R.id.tv_title);
        public TextView tvVideo = itemView.findViewById(R.id.tv_video);
        public TextView tvTest = itemView.findViewById(R.id.tv_test);
        public TextView tvBuyCount = itemView.findViewById(R.id.tv_buy_count);
        public TextView tvPrice = itemView.findViewById(R.id.tv_price);
        public TextView tvYPrice = itemView.findViewById(R.id.tv_y_price);
        public View divider = itemView.findViewById(R.id.divider);
        /**
         * Replaced on every bind, like packageBean, so clicks follow the course currently shown.
         */
        public UseCouponCourseBean courseBean;

        public CourseViewHolder(View itemView) {
            super(itemView);
            initClickListener();
        }

        public void bindCourse(UseCouponCourseBean course) {
            setCourseBean(course);
        }

        private void setCourseBean(UseCouponCourseBean course) {
            this.courseBean = course;
        }

        private void initClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Logs an analytics event before opening the course page with the course id as
                    // cid and its subject id as subject_id.
                    MobclickAgent.onEvent(context, "coursecenter_itemmid");
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("cid", courseBean.getId());
                    intent.putExtra("subject_id", courseBean.getSid());
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * Static accessor for this adapter's context.
     */
    public static Context getContext(RvUseCouponAdapter adapter) {
        return adapter.context;
    }
}
