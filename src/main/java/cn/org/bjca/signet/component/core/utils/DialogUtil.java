/*
 * Tracks at most one progress dialog in a static field: showing a new one first closes the old
 * one, and closing does nothing when none is held.
 */
package cn.org.bjca.signet.component.core.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while an SDK call runs. Both calls run on the main thread.
 */
public class DialogUtil {

    private static ProgressDialog processDialog;

    public static void showProcessDialog(Context context) {
        closeProcessDialog();
        processDialog = ProgressDialog.show(context, null, "请稍候…", true, false);
    }

    public static void closeProcessDialog() {
        if (processDialog != null) {
            if (processDialog.isShowing()) {
                processDialog.dismiss();
            }
            // Cleared even if the dialog was already dismissed, so the next show starts fresh.
            processDialog = null;
        }
    }
}
