/*
 * Fills rows of the recommended-package list from RecommendPackageBean items kept by the base
 * adapter. Each holder inflates one row and binds its views in its constructor. Each bind sets the
 * cover's corner radii, loads the cover sized to the screen width less a margin, writes the title
 * and both prices, and then sizes the old-price strike line.
 */
package com.valrira.sctofcct.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.sctofcct.R;
import com.valrira.sctofcct.bean.HomeDataBean;
import com.valrira.sctofcct.utils.DensityUtils;
import com.valrira.sctofcct.utils.ScreenUtils;
import com.valrira.sctofcct.utils.TextViewUtils;
import com.valrira.sctofcct.view.RoundImageView;

import java.util.List;

/**
 * 推荐特训列表
 */

public class RvRecommendPackageAdapter extends RecyclerListAdapter<HomeDataBean.RecommendPackageBean, RvRecommendPackageAdapter.ViewHolder> {


    public RvRecommendPackageAdapter(Context context, List list) {
        super(context, list);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_recommend_package, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeDataBean.RecommendPackageBean bean = mDatas.get(position);
        float r = DensityUtils.dp2px(mContext, 8);
        // Builds an eight-entry radius array: the first four entries are 8dp converted to pixels
        // and the last four are zero. A new array is built on every bind.
        holder.ivCover.setRadiusArry(new float[]{r, r, r, r, 0, 0, 0, 0});
        // The requested width is the screen width minus 40dp. For example, on a 1080px screen
        // where 40dp converts to 120px, the loader gets 960.
        imageLoader.load(bean.getImg2(), holder.ivCover, ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 40));
        holder.tvTitle.setText(bean.getTitle());
        holder.tvPrice.setText("￥" + bean.getPrice());
        holder.tvYprice.setText("￥" + bean.getYprice());
        // Sets the line two pixels wider than the measured old-price text, so it covers the whole
        // string, including the prefix.
        holder.tvSuperCoinPriceLine.setWidth(TextViewUtils.getTextWidth(holder.tvYprice) + 2);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        RoundImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_yprice)
        TextView tvYprice;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_super_coin_price_line)
        TextView tvSuperCoinPriceLine;
        @BindView(R.id.fl_yprice)
        FrameLayout flYprice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
