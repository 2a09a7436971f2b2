/*
 * Holds the app's JPush message permission name as a compile-time string constant.
 */
package com.velmevan.lovetoasts;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.velmevan.lovetoasts.permission.JPUSH_MESSAGE";
    }
}
