/*
 * Holds the SDK's constants in nested interfaces; a class implements one to use its names
 * unqualified, as SignetResultFactory does with BundleConsts, and AndroidUtil and HttpUtil do with
 * ServInterfaceConst.
 */
package cn.org.bjca.signet.component.core.interfaces;

/**
 * The SDK's constants, grouped by what they name.
 */
public interface CoreConstsInterface {

    /** Keys of the outcomes in SignetResultFactory.resultMap. */
    interface BundleConsts {
        /**
         * Each key's value is its own name.
         */
        String ERR_CODE = "ERR_CODE";
        String ERR_MSG = "ERR_MSG";
    }

    /** The signing server and the messages its calls end with. */
    interface ServInterfaceConst {
        /** The ShareStoreUtil key of the server's base address, ending with "/". */
        String SERV_URL = "SERV_URL";
        /** The system property that gives that address where none is stored (by default, this machine). */
        String SERV_URL_PROPERTY = "signet.server.url";
        /** What the handler gets when a call fails: obj is the SignetApiException. */
        int MSG_FAILURE = 1000;
    }
}
