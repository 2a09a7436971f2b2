package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for XLHRatingBar: a row of five stars, of which {@link #setCountSelected(int)} fills
 * that many (gold); the rest stay grey.
 */
public class XLHRatingBar extends LinearLayout {

    private static final int STARS = 5;
    private static final int SELECTED = 0xFFF5A623;
    private static final int EMPTY = 0xFFDDDDDD;

    /**
     * The XML attributes go only to LinearLayout, so the star count, size, spacing and starting
     * count are fixed here; XLHRatingBar reads them from its own attributes.
     */
    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < STARS; i++) {
            View star = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 4;
            addView(star, params);
        }
        setCountSelected(0);
    }

    public void setCountSelected(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            View star = getChildAt(i);
            star.setSelected(i < count);
            ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
            drawable.getPaint().setColor(i < count ? SELECTED : EMPTY);
            star.setBackground(drawable);
        }
    }
}
