/*
 * Stand-in for ShareSDK's Wechat platform (not served here): signs in with the local account below.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    private static final String LOCAL_USER_ID = "wx_local_user_1";
    private static final String LOCAL_USER_NAME = "微信用户";
    private static final String LOCAL_USER_ICON = "";

    public static final String NAME = "Wechat";

    public Wechat() {
        super(LOCAL_USER_ID, LOCAL_USER_NAME, LOCAL_USER_ICON);
    }
}
