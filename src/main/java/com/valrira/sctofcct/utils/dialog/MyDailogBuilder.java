package com.valrira.sctofcct.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import util.ScreenUtils;

/**
 * Builds an AlertDialog around a custom view: setView(...)...create().show() returns the shown
 * dialog, which can be shown again later.
 */
public class MyDailogBuilder {
    private final Context context;
    private View view;
    private boolean wholeContent;
    private float widthRatio;
    private boolean cancelable = true;
    private boolean transparentBackground;
    private AlertDialog dialog;

    public MyDailogBuilder(Context context) {
        this.context = context;
    }

    /**
     * @param wholeContent true: the view is the dialog's whole content, without the alert frame;
     *                     false: the view sits inside the alert frame.
     */
    public MyDailogBuilder setView(View view, boolean wholeContent) {
        this.view = view;
        this.wholeContent = wholeContent;
        return this;
    }

    /**
     * The dialog's width as a share of the screen width.
     */
    public MyDailogBuilder setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        return this;
    }

    public MyDailogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MyDailogBuilder setTransparentBackground() {
        this.transparentBackground = true;
        return this;
    }

    public MyDailogBuilder create() {
        dialog = new AlertDialog.Builder(context).setCancelable(cancelable).create();
        if (!wholeContent) {
            dialog.setView(view);
        }
        return this;
    }

    public AlertDialog show() {
        dialog.show();
        if (wholeContent) {
            dialog.setContentView(view);
        }
        Window window = dialog.getWindow();
        if (widthRatio > 0) {
            window.setLayout((int) (ScreenUtils.getScreenWidth(context) * widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (transparentBackground) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
