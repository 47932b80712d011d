/*
 * Requests carry this token only once it is saved as the "token" preference.
 */
package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

/**
 * result is the session token.
 */
public class LoginResponse extends BaseResponse {
    private String result;

    public String getResult() {
        return result;
    }
}
