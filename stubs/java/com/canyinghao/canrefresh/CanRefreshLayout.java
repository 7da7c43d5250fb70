// Stands in for the pull-to-refresh library's CanRefreshLayout.
// Small replacement written for this app from its callers: header above the top, content filling
// the layout, footer below the bottom; pulling scrolls the layout, settling is immediate.
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import refresh.RefreshHeader;

public class CanRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private View headerView;
    private View footerView;
    private View contentView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final int touchSlop;
    private final int defaultThreshold;
    private int state = STATE_IDLE;
    private int drag = DRAG_NONE;
    private float downX;
    private float downY;
    private int offset;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultThreshold = Math.round(60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(R.id.can_refresh_header);
        footerView = findViewById(R.id.can_refresh_footer);
        contentView = findViewById(R.id.can_content_view);
        if (headerView instanceof RefreshHeader) {
            ((RefreshHeader) headerView).setIsHeaderOrFooter(true);
        }
        if (footerView instanceof RefreshHeader) {
            ((RefreshHeader) footerView).setIsHeaderOrFooter(false);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Ends a refresh: header.onComplete() and onReset(); if refreshing, scrolls back to 0 and goes idle. */
    public void refreshComplete() {
        finish(headerView, STATE_REFRESHING);
    }

    /** Ends a load-more: footer.onComplete() and onReset(); if loading, scrolls back to 0 and goes idle. */
    public void loadMoreComplete() {
        finish(footerView, STATE_LOADING);
    }

    private void finish(View view, int busyState) {
        if (view instanceof RefreshHeader) {
            ((RefreshHeader) view).onComplete();
            ((RefreshHeader) view).onReset();
        }
        if (state == busyState) {
            state = STATE_IDLE;
            scrollTo(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int unspecified = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView) {
                LayoutParams lp = child.getLayoutParams();
                child.measure(innerWidth, lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : unspecified);
            } else {
                child.measure(innerWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == headerView) {
                child.layout(left, top - h, left + w, top);
            } else if (child == footerView) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    private int threshold(View view) {
        int h = view == null ? 0 : view.getHeight();
        return h > 0 ? h : defaultThreshold;
    }

    /** Decides from the distance since ACTION_DOWN whether a header or footer pull starts. */
    private boolean tryStartDrag(MotionEvent ev) {
        if (!isEnabled() || state != STATE_IDLE) {
            return false;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && headerView instanceof RefreshHeader && !canContentScroll(-1)) {
            drag = DRAG_DOWN;
        } else if (dy < 0 && footerView instanceof RefreshHeader && !canContentScroll(1)) {
            drag = DRAG_UP;
        }
        return drag != DRAG_NONE;
    }

    private boolean canContentScroll(int direction) {
        return contentView != null && contentView.canScrollVertically(direction);
    }

    private void startGesture(MotionEvent down) {
        downX = down.getX();
        downY = down.getY();
        drag = DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return drag != DRAG_NONE || tryStartDrag(ev);
            default:
                return drag != DRAG_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return true; // keep receiving the gesture even when no child took the down
            case MotionEvent.ACTION_MOVE:
                if (drag != DRAG_NONE || tryStartDrag(ev)) {
                    updateOffset(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drag != DRAG_NONE) {
                    updateOffset(ev);
                    release();
                }
                drag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (drag != DRAG_NONE) {
                    settleBack();
                }
                drag = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    private void updateOffset(MotionEvent ev) {
        View view = drag == DRAG_DOWN ? headerView : footerView;
        float distance = drag == DRAG_DOWN ? ev.getY() - downY : downY - ev.getY();
        offset = Math.max(0, Math.round(distance));
        scrollTo(0, drag == DRAG_DOWN ? -offset : offset);
        ((RefreshHeader) view).onPulling(offset / (float) threshold(view));
    }

    private void release() {
        View view = drag == DRAG_DOWN ? headerView : footerView;
        if (offset < threshold(view)) {
            settleBack();
            return;
        }
        RefreshHeader callbacks = (RefreshHeader) view;
        state = drag == DRAG_DOWN ? STATE_REFRESHING : STATE_LOADING;
        int hold = view.getHeight();
        scrollTo(0, drag == DRAG_DOWN ? -hold : hold);
        callbacks.onPrepare();
        callbacks.startAnimation();
        callbacks.onRefreshing(1f);
        if (state == STATE_REFRESHING && refreshListener != null) {
            refreshListener.onRefresh();
        } else if (state == STATE_LOADING && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void settleBack() {
        View view = drag == DRAG_DOWN ? headerView : footerView;
        offset = 0;
        scrollTo(0, 0);
        ((RefreshHeader) view).onReset();
    }
}
