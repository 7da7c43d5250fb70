/*
 * Shows the user's coupons on two pager pages linked to a tab strip. Each page is a
 * MyCouponFragment, and its "type" argument tells it whether to list course or package coupons. An
 * optional ticket_id from the launching intent is passed to both pages.
 */
package com.valrira.sctofcct.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import statusbar.StatusBarUtils;

import butterknife.BindView;

import com.valrira.sctofcct.R;
import com.valrira.sctofcct.baseclass.BaseActivity;
import com.valrira.sctofcct.fragment.MyCouponFragment;
import com.valrira.sctofcct.view.IconTextView;
import com.valrira.sctofcct.view.TabLayout.TabLayout;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;

import java.util.ArrayList;
import java.util.List;

import adapter.CouponPagerAdapter;

import util.DimenUtils;
import util.ScreenUtils;

public class UseCouponActivity extends BaseActivity {

    @BindView(R.id.itv_back)
    public IconTextView itvBack;
    @BindView(R.id.vp_use_coupon)
    public ViewPager vpUseCoupon;
    @BindView(R.id.tl_use_coupon)
    public TabLayout tlUseCoupon;
    private List<Fragment> fragments=new ArrayList<>();
    private MyCouponFragment courseCouponFragment;
    private MyCouponFragment packageCouponFragment;

    @Override
    public int getLayoutId() {
        // Sets the status bar color as a side effect of returning the layout ID.
        StatusBarUtils.setColor(this, ContextCompat.getColor(context,R.color.bg_blue));
        return R.layout.activity_use_coupon;
    }

    @Override
    public void initData() {
        courseCouponFragment=new MyCouponFragment();
        packageCouponFragment=new MyCouponFragment();
        Bundle courseArgs=new Bundle();
        Bundle packageArgs=new Bundle();
        courseArgs.putString("type","course");
        packageArgs.putString("type","package");
        // When the intent has no ticket_id, neither fragment receives the key.
        String ticketId= getIntent().getStringExtra("ticket_id");
        if(ticketId!=null)
        {
            LogUtil.d("testerror", ticketId);
            courseArgs.putString("ticket_id", ticketId);
            packageArgs.putString("ticket_id", ticketId);
        }
        courseCouponFragment.setArguments(courseArgs);
        packageCouponFragment.setArguments(packageArgs);
       // Pager order is course then package. The tab titles from arr_use_coupon are matched to
       // pages by position, so both orders must agree.
       fragments.add(courseCouponFragment);
       fragments.add(packageCouponFragment);
        vpUseCoupon.setAdapter(new CouponPagerAdapter(getSupportFragmentManager(),fragments,getResources().getStringArray(R.array.arr_use_coupon)));
        tlUseCoupon.setIndicatorAutoFitText(true);
        tlUseCoupon.setMyCustomViewId(R.layout.layout_use_coupon_tab_item);
        // The minimum tab width is half of ScreenUtils.getScreenWidth, passed through dpToPx and
        // then pxToDp.
        tlUseCoupon.setRequestedTabMinWidth(DimenUtils.pxToDp(context,DimenUtils.dpToPx(context,ScreenUtils.getScreenWidth(context)/2)));
        // Linked last so the tabs are built from the adapter set above, with the custom item
        // layout and the width settings already in place.
        tlUseCoupon.setupWithViewPager(vpUseCoupon);
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void setListeners() {
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
