/*
 * Handles the confirm view in the exchange dialog by asking the adapter to exchange the coupon
 * held by the wrapped use-button listener.
 */
package com.valrira.sctofcct.adapter;

import android.view.View;

public class SureExchangeClickListener implements View.OnClickListener{
    public final UseButtonClickListener useButtonListener;
    public SureExchangeClickListener(UseButtonClickListener useButtonListener){
        this.useButtonListener = useButtonListener;
    }

    @Override
    public void onClick(View v) {
        RvMyCouponNoDisAdapter.requestExchange(useButtonListener.adapter,useButtonListener.bean.getId());
    }
}
