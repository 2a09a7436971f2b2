/*
 * Extends the spinner-mode DatePicker so callers can restyle its number wheels after inflation.
 * Each setter first collects every NumberPicker inside the picker with a recursive walk and then
 * changes each one. setDividerColor swaps the private divider drawable by reflection.
 * setPickerMargin sets the side margins through the layout params.
 */
package com.velmevan.lovetoasts.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A spinner date picker whose wheels' divider colour and side margins can be set.
 */
public class CustomDatePicker extends DatePicker {

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDividerColor(int color) {
        // The walk runs anew on every call, so the setters work whichever layout the platform uses
        // for the spinners.
        for (NumberPicker wheel : wheels(this, new ArrayList<NumberPicker>())) {
            try {
                // mSelectionDivider is a private NumberPicker field, reached by reflection. If it
                // is absent, the first wheel fails and return leaves every remaining wheel
                // unchanged.
                Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
                divider.setAccessible(true);
                divider.set(wheel, new ColorDrawable(color));
                // Forces a redraw so the new divider shows without waiting for another layout
                // pass.
                wheel.invalidate();
            } catch (ReflectiveOperationException e) {
                return;
            }
        }
    }

    /** Sets the left and right margin of each wheel, in dp. */
    public void setPickerMargin(int margin) {
        // Converts dp to pixels, e.g. a margin of 10 on a density-3 screen gives 30 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics());
        for (NumberPicker wheel : wheels(this, new ArrayList<NumberPicker>())) {
            ViewGroup.LayoutParams params = wheel.getLayoutParams();
            // Wheels whose params cannot hold margins are skipped silently.
            if (params instanceof MarginLayoutParams) {
                ((MarginLayoutParams) params).setMargins(px, 0, px, 0);
                wheel.setLayoutParams(params);
            }
        }
    }

    /**
     * Depth-first walk; found is both the accumulator passed down the recursion and the value
     * returned.
     */
    private static List<NumberPicker> wheels(ViewGroup group, List<NumberPicker> found) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof NumberPicker) {
                found.add((NumberPicker) child);
            } else if (child instanceof ViewGroup) {
                wheels((ViewGroup) child, found);
            }
        }
        return found;
    }
}
