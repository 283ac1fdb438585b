/*
 * Delivers an outcome to a caller's Handler. handleException first records the failure in
 * SignetResultFactory and then sends it as MSG_FAILURE, with the exception as obj.
 */
package cn.org.bjca.signet.component.core.utils;

import android.os.Handler;
import android.os.Message;

import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;

/**
 * Hands an SDK call's outcome to its caller's handler, closing the progress dialog first.
 */
public class AndroidUtil implements CoreConstsInterface.ServInterfaceConst {

    public static void sendMessage(int what, Object obj, Handler handler) {
        // The dialog's close is queued on the same handler ahead of the message, so the dialog is
        // already gone when the caller handles what.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DialogUtil.closeProcessDialog();
            }
        });
        handler.sendMessage(Message.obtain(handler, what, obj));
    }

    /** A failure: its message goes to resultMap and, with the exception, to MSG_FAILURE. */
    public static void handleException(SignetApiException e, Handler handler) {
        SignetResultFactory.putFailureInfo(e.getMessage());
        sendMessage(MSG_FAILURE, e, handler);
    }
}
