/*
 * Shows a frame-by-frame animation as a refresh header. The constructor adds an inflated child
 * layout, onFinishInflate attaches the animation drawable to its image, and startAnimation and
 * onComplete start and stop it. The pull, prepare, refreshing, reset and header-or-footer
 * callbacks are empty, so the picture does not follow pull distance.
 */
package com.canyinghao.canrefresh.cjktloading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import refresh.RefreshHeader;

import com.canyinghao.canrefresh.R;

public class WebViewCjktRefreshView extends FrameLayout implements RefreshHeader {

    private ImageView frameView;
    private AnimationDrawable frameAnimation;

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
    }

    @Override
    public void onReset() {
    }

    public WebViewCjktRefreshView(Context context) {
        this(context, null);
    }

    public WebViewCjktRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public WebViewCjktRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateChild();
    }

    private void inflateChild() {
        // Inflating with a null parent drops the layout root's own layout parameters, so addView
        // gives it FrameLayout defaults.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.cjkt_refrsh_header, null));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // 获取到AnimationDrawable 对象frameAnimation
        frameView = this.findViewById(R.id.iv_frame_ani);
        frameView.setBackgroundResource(R.drawable.refresh_header);
        // The cast holds only if refresh_header is an animation drawable; frameAnimation stays
        // null until this runs, yet startAnimation and onComplete use it.
        frameAnimation = (AnimationDrawable) frameView.getBackground();
    }

    @Override
    public void startAnimation() {
        frameAnimation.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Children see only the initial down event; every later event of the gesture is taken
        // here.
        return event.getAction() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public void onComplete() {
        frameAnimation.stop();
    }
}
