package com.meikoz.core;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for meikoz core's MainApplication: the application base class that keeps the
 * application context for static access.
 */
public class MainApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
