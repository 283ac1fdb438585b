/*
 * Static wrappers over private SharedPreferences files chosen by name. putString applies its
 * change in the background, but the in-memory store lets getString read the new value at once.
 */
package com.company.linquan.app.util;

import android.content.Context;

/**
 * Reads and writes string values in the app's named preference files.
 */
public class PrefUtil {

    /** Returns the stored value, or null when the key was never stored. */
    public static String getString(Context context, String prefName, String key) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String prefName, String key, String value) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
