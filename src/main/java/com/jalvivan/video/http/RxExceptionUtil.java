/*
 * String.valueOf turns a null message into the text "null" instead of returning null.
 */
package com.jalvivan.video.http;

/**
 * The errorMsg handed to BaseObserver.onFailure; every onFailure shows its own text instead.
 */
public class RxExceptionUtil {

    public static String exceptionHandler(Throwable e) {
        return String.valueOf(e.getMessage());
    }
}
