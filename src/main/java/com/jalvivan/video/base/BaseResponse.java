/*
 * Gson fills both fields from the JSON answer; a missing code stays null, which isSuccess reads as
 * failure.
 */
package com.jalvivan.video.base;

/**
 * Common part of every server answer: code "0" means success, msg carries the server's text.
 */
public class BaseResponse {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
