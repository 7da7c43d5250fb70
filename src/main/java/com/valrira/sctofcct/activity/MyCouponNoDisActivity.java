/*
 * Shows the user's coupons as a list: either every coupon, or only the usable ones for a single
 * order. initViews reads intent extras to pick the mode. inWay 0 requests all coupons for the
 * stored token, and inWay 1 requests coupons for orderId. Both loaders flatten the response's
 * convert and reduction groups into couponList through fillCoupons, then pass that list to the
 * adapter. The top bar's right-hand text opens UselessCouponActivity.
 */
package com.valrira.sctofcct.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.sctofcct.R;
import com.valrira.sctofcct.adapter.RvMyCouponNoDisAdapter;
import com.valrira.sctofcct.baseclass.BaseActivity;
import com.valrira.sctofcct.baseclass.BaseResponse;
import com.valrira.sctofcct.bean.MyCouponBean;
import com.valrira.sctofcct.bean.MyCouponNoDisBean;
import com.valrira.sctofcct.callback.HttpCallback;
import com.valrira.sctofcct.net.TokenStore;
import com.valrira.sctofcct.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCouponNoDisActivity extends BaseActivity {

    @BindView(R.id.topbar_my_coupon_no_dis)
    public TopBar topBar;
    @BindView(R.id.rv_my_coupon_no_dis)
    public RecyclerView rvMycoupon;
    private List<MyCouponNoDisBean> couponList;
    private RvMyCouponNoDisAdapter adapter;
    /**
     * Read from the extras; stays 0 when there are no extras, which selects the all-coupons mode.
     */
    private int inWay;
    /**
     * Used only when inWay is not 0: it goes to the adapter and to the per-order request.
     */
    private int orderId;


    @Override
    public void setListeners() {
        topBar.getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UselessCouponActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // initViews must run first because it sets inWay. Any value other than 0 or 1 sends no
        // request, although initViews still builds a mode-1 adapter for it.
        if(inWay == 0){
            loadUsableCoupons();
        }else if(inWay == 1){
            loadUsableCouponsByOrder();
        }
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            inWay = bundle.getInt("inWay");
            orderId = bundle.getInt("orderId");
        }
        couponList = new ArrayList<>();
        if(inWay == 0){
            adapter = new RvMyCouponNoDisAdapter(context,couponList,0,-1);
        }else{
            adapter = new RvMyCouponNoDisAdapter(context,couponList,1,orderId);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvMycoupon.setLayoutManager(linearLayoutManager);
        rvMycoupon.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon_no_dis;
    }

    private void loadUsableCoupons(){
        apiService.getUsableCouponData(TokenStore.getTokenStore().getToken()).enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyCouponBean>> call, BaseResponse<MyCouponBean> response) {
                MyCouponBean myCouponData = response.getData();
                if(myCouponData != null){
                    // Rebuilds couponList in place, then hands the adapter that same list, which
                    // is also the list it was constructed with.
                    fillCoupons(myCouponData,0);

                    adapter.setData(couponList);
                }else{
                    // Only a null data object shows this toast. A non-null one with both groups
                    // empty just leaves the list empty.
                    Toast.makeText(context, "暂无优惠券！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void loadUsableCouponsByOrder(){
        apiService.getUsableCouponData(TokenStore.getTokenStore().getToken(),orderId).enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyCouponBean>> call, BaseResponse<MyCouponBean> response) {
                MyCouponBean myCouponData = response.getData();
                if(myCouponData != null){
                    fillCoupons(myCouponData,1);

                    adapter.setData(couponList);
                }else{
                    Toast.makeText(context, "暂无优惠券！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    // mode 1 keeps only the usable coupons
    private void fillCoupons(MyCouponBean data,int mode){
        // Clearing first makes each call replace the previous result. Convert coupons are added
        // before reduction coupons, each group in response order. Example: convert usable values
        // [1, 0] and reduction [1] give three rows in mode 0 and two in mode 1.
        couponList.clear();
        // A null or empty group is skipped, so either group may be absent from the response.
        if(data.getConvert()!=null && data.getConvert().size() != 0){
            for (MyCouponBean.ConvertEntity convertEntity:data.getConvert()){
                MyCouponNoDisBean coupon = new MyCouponNoDisBean();

                coupon.setExpire_time(convertEntity.getExpire_time());
                coupon.setId(convertEntity.getId());
                coupon.setName(convertEntity.getName());
                coupon.setType(convertEntity.getType() );
                coupon.setType_name(convertEntity.getType_name());
                coupon.setUsable(convertEntity.getUsable());
                // Only usable == 1 counts as usable. Mode 1 drops every other value, while mode 0
                // keeps them all.
                if(mode == 1){
                    if(convertEntity.getUsable() == 1){
                        couponList.add(coupon);
                    }
                }else{
                    couponList.add(coupon);
                }
            }
        }
        if(data.getReduction() != null && data.getReduction().size() != 0){
            for (MyCouponBean.ReductionEntity reductionEntity:data.getReduction()){
                MyCouponNoDisBean coupon = new MyCouponNoDisBean();

                coupon.setExpire_time(reductionEntity.getExpire_time());
                coupon.setId(reductionEntity.getId());
                coupon.setName(reductionEntity.getName());
                coupon.setUsable(reductionEntity.getUsable());
                coupon.setType(reductionEntity.getType() );
                coupon.setType_name(reductionEntity.getType_name());
                // Only reduction coupons get a value; convert coupons leave it unset.
                coupon.setValue(reductionEntity.getValue());
                if(mode == 1){
                    if(reductionEntity.getUsable() == 1){
                        couponList.add(coupon);
                    }
                }else{
                    couponList.add(coupon);
                }

            }
        }
    }


}
