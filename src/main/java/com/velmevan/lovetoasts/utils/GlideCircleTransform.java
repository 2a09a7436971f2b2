package com.velmevan.lovetoasts.utils;

import android.content.Context;

/**
 * Crops list avatars and kitchen pictures to a circle; the same transformation as the core
 * library's.
 */
public class GlideCircleTransform extends com.meikoz.core.util.GlideCircleTransform {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
