/*
 * Static helper that builds a platform Toast from the given text and length and shows it
 * immediately.
 */
package com.company.linquan.app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /** Shows text for duration, Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
