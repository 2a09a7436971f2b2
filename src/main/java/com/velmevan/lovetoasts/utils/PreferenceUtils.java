package com.velmevan.lovetoasts.utils;

import android.content.Context;

/**
 * Preference access for the start and guide screens; it reads and writes the same store as
 * {@link SharedPreferenceUtil}, so the token saved at sign-in is seen at the next start.
 */
public class PreferenceUtils {

    public static boolean getBoolean(Context context, String key) {
        return SharedPreferenceUtil.getBooleanData(key);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferenceUtil.SaveData(key, value);
    }

    public static String getString(Context context, String key) {
        return SharedPreferenceUtil.getStringData(key);
    }
}
