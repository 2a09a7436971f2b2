package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for TwinklingRefreshLayout's LoadingView: the footer shown while more rows load.
 */
public class LoadingView extends TextView {

    public LoadingView(Context context) {
        super(context);
        setText("正在加载...");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(0xFFF2F2F2);
        setPadding(0, 24, 0, 24);
    }
}
