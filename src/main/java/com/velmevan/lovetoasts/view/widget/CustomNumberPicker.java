package com.velmevan.lovetoasts.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** The number wheel of the order-number filter. */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
