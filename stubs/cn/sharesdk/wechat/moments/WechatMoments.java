/*
 * Stand-in for ShareSDK's WechatMoments platform (not served here): signs in with the local account below.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    private static final String LOCAL_USER_ID = "wxm_local_user_1";
    private static final String LOCAL_USER_NAME = "微信朋友圈用户";
    private static final String LOCAL_USER_ICON = "";

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME, LOCAL_USER_ID, LOCAL_USER_NAME, LOCAL_USER_ICON);
    }
}
