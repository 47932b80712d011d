/*
 * Setter-only body filled field by field before sending; if a setter is skipped, type stays 0 and
 * the strings stay null.
 */
package com.jalvivan.video.bean;

/**
 * type 2 guest (device id), 3 WeChat, 4 QQ; unionInfo identifies the account within its type.
 */
public class UserInfo {
    private int type;
    private String unionInfo;
    private String appId;

    public void setType(int type) {
        this.type = type;
    }

    public void setUnionInfo(String unionInfo) {
        this.unionInfo = unionInfo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
