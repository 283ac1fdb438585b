/*
 * A checked exception that carries only its message, which callers show or store as the reason for
 * the failure.
 */
package cn.org.bjca.signet.component.core.exceptions;

/**
 * A failed call of the signing server: its message says why.
 */
public class SignetApiException extends Exception {

    public SignetApiException(String message) {
        super(message);
    }
}
