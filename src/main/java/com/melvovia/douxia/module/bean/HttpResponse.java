/*
 * A generic envelope whose T is the payload type; for example, getInitConfig yields
 * HttpResponse<InitBean>. isSuccess is its only logic: it tests code against CODE_SUCCESS, so code
 * 1 gives false whatever data holds.
 */
package com.melvovia.douxia.module.bean;

/**
 * The server's envelope around every answer: {"code":0,"message":"ok","data":...}.
 * A code of 0 means success; otherwise message says what went wrong.
 */
public class HttpResponse<T> {

    /** The code that marks a successful answer. */
    public static final int CODE_SUCCESS = 0;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
