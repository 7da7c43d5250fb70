// Stands in for the pull-to-refresh library's classic rotating header/footer view.
// Small replacement written for this app: a FrameLayout with a centered indeterminate
// ProgressBar (created in code, no resources) shown only while refreshing/loading.
package com.canyinghao.canrefresh.classic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import refresh.RefreshHeader;

public class RotateRefreshView extends FrameLayout implements RefreshHeader {

    private final ProgressBar progressBar;

    public RotateRefreshView(Context context) {
        this(context, null);
    }

    public RotateRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // INVISIBLE rather than GONE so the view keeps its height (the layout's trigger threshold).
        progressBar.setVisibility(View.INVISIBLE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setIsHeaderOrFooter(boolean isHeaderOrFooter) {
    }

    @Override
    public void onPulling(float percent) {
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onRefreshing(float percent) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReset() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startAnimation() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(View.INVISIBLE);
    }
}
