/*
 * Builds one tab view per ViewPager page and keeps tab and page selection in step. A tapped tab
 * sets the pager's current item, and the pager's page-change callback marks the matching tab
 * selected and redraws. onDraw paints a 2dp bg_blue bar along the bottom under the selected tab.
 * The bar spans the whole tab, or with auto-fit only the text width around the tab's centre. The
 * custom view id and minimum width must be set before setupWithViewPager, which reads them when
 * inflating; auto-fit is read at draw time.
 */
package com.valrira.sctofcct.view.TabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.sctofcct.R;

import util.DimenUtils;
import util.ViewUtils;

/**
 * Tabs for a ViewPager: one tab per page, inflated from the custom tab layout (its
 * android:id/text1 shows the page title). A tap selects the page, paging selects the tab, and an
 * indicator is drawn under the selected tab, as wide as its text when auto-fit is on.
 */
public class TabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private boolean indicatorAutoFitText;
    private int myCustomViewId;
    private int requestedTabMinWidth;
    /**
     * This is the index of the tab under the indicator; onDraw skips drawing when no child has
     * this index.
     */
    private int selectedPosition;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default, so this call is needed for the indicator to be
        // drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.bg_blue));
        indicatorHeight = DimenUtils.dpToPx(context, 2);
    }

    public void setIndicatorAutoFitText(boolean indicatorAutoFitText) {
        this.indicatorAutoFitText = indicatorAutoFitText;
    }

    public void setMyCustomViewId(int myCustomViewId) {
        this.myCustomViewId = myCustomViewId;
    }

    /**
     * @param requestedTabMinWidth in px
     */
    public void setRequestedTabMinWidth(int requestedTabMinWidth) {
        this.requestedTabMinWidth = requestedTabMinWidth;
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        // Clears tabs from an earlier call so the children match the adapter's pages one to one.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(myCustomViewId, this, false);
            ((TextView) tab.findViewById(android.R.id.text1)).setText(adapter.getPageTitle(i));
            tab.setMinimumWidth(requestedTabMinWidth);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab);
        }
        viewPager.addOnPageChangeListener(this);
        // Marks the pager's current page as selected right away, since no page-change callback
        // comes until the page changes.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(selectedPosition);
        if (tab == null) {
            return;
        }
        int left = tab.getLeft();
        int right = tab.getRight();
        if (indicatorAutoFitText) {
            int textWidth = ViewUtils.getTextWidth(tab.findViewById(android.R.id.text1));
            // Example: a tab from 100 to 300 with text 80 wide gives a center of 200 and an
            // indicator from 160 to 240. Integer division drops half a pixel on each side for odd
            // text widths.
            int center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
