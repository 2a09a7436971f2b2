package com.velmevan.lovetoasts.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference store, named by {@link #init(Context, String)}. Every value is kept as
 * its text, so a value saved as one type can be read back as another: an int read as text, the
 * text "12.30" read as a double. A missing key reads as "" (or 0, or false).
 */
public class SharedPreferenceUtil {

    private static SharedPreferences preferences;

    public static void init(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Saves the text of the value (a String, number, boolean or Editable); null removes the key. */
    public static void SaveData(String key, Object value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value.toString()).apply();
        }
    }

    public static String getStringData(String key) {
        return preferences.getString(key, "");
    }

    public static boolean getBooleanData(String key) {
        return Boolean.parseBoolean(getStringData(key));
    }

    public static double getDoubleData(String key) {
        try {
            return Double.parseDouble(getStringData(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getIntData(String key) {
        return (int) getDoubleData(key);
    }

    public static long getLongData(String key) {
        try {
            return Long.parseLong(getStringData(key).trim());
        } catch (NumberFormatException e) {
            return (long) getDoubleData(key);
        }
    }
}
