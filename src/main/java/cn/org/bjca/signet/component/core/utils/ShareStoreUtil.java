/*
 * Reads and writes string settings in one private SharedPreferences file. A missing key reads as
 * "", and a write is committed synchronously before setInfo returns.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

/**
 * The SDK's own settings, such as the current MSSP id and the server's address.
 */
public class ShareStoreUtil {

    private static final String STORE_NAME = "signet_share_store";

    /** The stored value, or "" when there is none. */
    public static String getInfo(Context context, String key) {
        return context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setInfo(Context context, String key, String value) {
        context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
