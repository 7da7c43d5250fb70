/*
 * Builds a top bar in code from two layout attributes: a centred 18sp title and a 14sp text pinned
 * to the right. Each is a full-height TextView with 12dp side padding. Only the right text view is
 * kept, so getTv_right lets callers attach a click listener to it or change its text.
 */
package com.valrira.sctofcct.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.sctofcct.R;

import util.DimenUtils;

/**
 * A screen's top bar: the title (attribute topTitle) in the middle, a clickable text (rightText) on
 * the right.
 */
public class TopBar extends RelativeLayout {
    private final TextView tvRight;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        addText(a.getString(R.styleable.TopBar_topTitle), RelativeLayout.CENTER_IN_PARENT, 18);
        tvRight = addText(a.getString(R.styleable.TopBar_rightText), RelativeLayout.ALIGN_PARENT_RIGHT, 14);
        // The TypedArray must be recycled after its last read, so both strings are read before
        // this call.
        a.recycle();
    }

    /**
     * A missing attribute gives null text, which leaves that TextView empty.
     */
    private TextView addText(String text, int rule, int sizeSp) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setGravity(Gravity.CENTER);
        int padding = DimenUtils.dpToPx(getContext(), 12);
        textView.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(textView, params);
        return textView;
    }

    public TextView getTv_right() {
        return tvRight;
    }
}
