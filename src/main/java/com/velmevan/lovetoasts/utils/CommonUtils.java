package com.velmevan.lovetoasts.utils;

import android.content.Context;
import android.content.Intent;

public class CommonUtils {

    /** Opens the screen of the given activity class. */
    public static void launchActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
