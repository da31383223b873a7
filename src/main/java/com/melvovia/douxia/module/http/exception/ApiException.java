/*
 * Holds the code and the message for the user that subscribers receive after HttpErrorHandler maps
 * a failure; the negative constants mark failures found on this side rather than codes sent by the
 * server.
 */
package com.melvovia.douxia.module.http.exception;

/**
 * An error as the screens show it: the server's code (or one of the local codes below) and a
 * message fit for the user.
 */
public class ApiException extends Exception {

    /** No answer could be had: no network, refused connection or timeout. */
    public static final int CODE_NETWORK = -1;
    /** The server answered with an HTTP error status. */
    public static final int CODE_HTTP = -2;
    /** The answer could not be read. */
    public static final int CODE_PARSE = -3;
    /** Any other failure. */
    public static final int CODE_UNKNOWN = -4;

    private final int code;
    private final String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    /**
     * Keeps the original failure as the cause, so logs still show what went wrong while the user
     * sees only displayMessage.
     */
    public ApiException(Throwable cause, int code, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
