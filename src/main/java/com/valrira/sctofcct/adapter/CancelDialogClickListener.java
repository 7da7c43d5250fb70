/*
 * Closes the coupon adapter's shared exchange dialog when its cancel view is tapped, reaching the
 * dialog through the wrapped use-button listener's adapter.
 */
package com.valrira.sctofcct.adapter;

import android.view.View;

public class CancelDialogClickListener implements View.OnClickListener{
    public final UseButtonClickListener useButtonListener;

    public CancelDialogClickListener(UseButtonClickListener useButtonListener){
        this.useButtonListener = useButtonListener;
    }

    @Override
    public void onClick(View v) {
        RvMyCouponNoDisAdapter.getDialog(useButtonListener.adapter).dismiss();
    }
}
