/*
 * Keeps one shared outcome map: each put clears it and then writes a code and a message under
 * ERR_CODE and ERR_MSG, "0" for success and "-1" for failure.
 */
package cn.org.bjca.signet.component.core.factory;

import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The outcome of the last SDK call: its code and message, and what it returned under its own key.
 */
public class SignetResultFactory implements CoreConstsInterface.BundleConsts {

    public static final Map<String, Object> resultMap = new ConcurrentHashMap<>();

    /** Starts a successful outcome: code "0". */
    public static void putSuccessInfo() {
        putInfo("0", "success");
    }

    public static void putFailureInfo(String errMsg) {
        // Null becomes "" because ConcurrentHashMap rejects null values.
        putInfo("-1", errMsg == null ? "" : errMsg);
    }

    private static void putInfo(String errCode, String errMsg) {
        // Clearing first means nothing an earlier call stored is left behind.
        resultMap.clear();
        resultMap.put(ERR_CODE, errCode);
        resultMap.put(ERR_MSG, errMsg);
    }
}
