package com.velmevan.lovetoasts.view.widget.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The coloured title bar that holds the back button, the title and the action icon. */
public class ColorRelativeLayout extends RelativeLayout {

    public ColorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
