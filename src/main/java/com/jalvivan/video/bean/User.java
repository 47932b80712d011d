/*
 * Wrapper only: Gson writes the UserInfo given to setParam as param.
 */
package com.jalvivan.video.bean;

/**
 * Log-in request; the account sits under param.
 */
public class User {
    private UserInfo param;

    public void setParam(UserInfo param) {
        this.param = param;
    }
}
