package com.velmevan.lovetoasts.view.widget.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The title text of the title bars. */
public class ColorTextView extends TextView {

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
