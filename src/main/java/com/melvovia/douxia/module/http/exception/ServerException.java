/*
 * Carries a non-success envelope code, its message and its data out of the response converter;
 * because it is unchecked, it can be thrown from convert and travel the Rx error path.
 */
package com.melvovia.douxia.module.http.exception;

/**
 * Thrown when the server's envelope carries an error code; it keeps the code, message and data.
 */
public class ServerException extends RuntimeException {

    private final int code;
    private final Object data;

    public ServerException(int code, String message) {
        this(code, message, null);
    }

    public ServerException(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
