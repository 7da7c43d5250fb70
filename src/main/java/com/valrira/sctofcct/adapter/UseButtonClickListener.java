/*
 * Handles a tap on a coupon row's button in one of three ways. When the adapter's use type is 1,
 * an exchange-mode coupon opens the adapter's shared confirm dialog, creating it on first use, and
 * a use-mode coupon is returned as the result of the hosting MyCouponNoDisActivity. Any other use
 * type opens UseCouponActivity for the coupon.
 */
package com.valrira.sctofcct.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valrira.sctofcct.R;
import com.valrira.sctofcct.activity.MyCouponNoDisActivity;
import com.valrira.sctofcct.activity.UseCouponActivity;
import com.valrira.sctofcct.bean.MyCouponNoDisBean;
import com.valrira.sctofcct.utils.dialog.MyDailogBuilder;

public class UseButtonClickListener implements View.OnClickListener {
    public final RvMyCouponNoDisAdapter adapter;
    public final int btnMode;
    public final MyCouponNoDisBean bean;

    public UseButtonClickListener(RvMyCouponNoDisAdapter adapter,int btnMode,MyCouponNoDisBean bean){
        this.adapter = adapter;
        this.btnMode = btnMode;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // useType comes from the adapter, btnMode from the row's coupon type.
        if (RvMyCouponNoDisAdapter.getUseType(adapter) == 1) {
            //判断是 使用还是兑换 
            if ( btnMode== 1) {
                //创建兑换dialog
                if (RvMyCouponNoDisAdapter.getDialog(adapter) == null) {
                    // The cancel listener is bound once and reaches only the adapter, so it stays
                    // valid for coupons tapped later.
                    View dialogView = LayoutInflater.from(adapter.context).inflate(R.layout.exchange_coupon_dialog_layout, null, false);
                    TextView tvCancel = dialogView.findViewById(R.id.tv_exchange_course_cancel);
                    TextView tvSure = dialogView.findViewById(R.id.tv_exchange_course_sure);
                    tvCancel.setOnClickListener(new CancelDialogClickListener(this));
                    tvSure.setOnClickListener(new SureExchangeClickListener(this));
                    // The dialog is shown and stored in one step, so later taps take the else
                    // branch.
                    RvMyCouponNoDisAdapter.setDialog(adapter,new MyDailogBuilder(adapter.context)
                            .setView(dialogView, true)
                            .setWidthRatio(0.75f)
                            .setCancelable(false)
                            .create().show());
                } else {
                    AlertDialog dialog = RvMyCouponNoDisAdapter.getDialog(adapter);
                    //重新绑定确认按钮到当前点击的优惠券
                    View tvSure = dialog.findViewById(R.id.tv_exchange_course_sure);
                    if (tvSure != null) {
                        // Without this rebinding the confirm view would still exchange the coupon
                        // tapped when the dialog was created.
                        tvSure.setOnClickListener(new SureExchangeClickListener(this));
                    }
                    dialog.show();
                }
            } else {
                //choose coupon when payment
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("checkedId", bean.getId());
                bundle.putString("value", bean.getValue());
                intent.putExtras(bundle);
                // The cast fails unless the adapter's context is a MyCouponNoDisActivity; result
                // code 16 carries the coupon id and value.
                Activity activity = (MyCouponNoDisActivity) adapter.context;
                activity.setResult(16, intent);
                activity.finish();
            }
        } else {
            // The coupon id is passed as ticket_id.
            Intent intent = new Intent(adapter.context, UseCouponActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ticket_id", bean.getId());
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }

    }


}
