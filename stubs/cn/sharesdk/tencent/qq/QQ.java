/*
 * Stand-in for ShareSDK's QQ platform (not served here): signs in with the local account below.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    private static final String LOCAL_USER_ID = "qq_local_user_1";
    private static final String LOCAL_USER_NAME = "QQ用户";
    private static final String LOCAL_USER_ICON = "";

    public static final String NAME = "QQ";

    public QQ() {
        super(LOCAL_USER_ID, LOCAL_USER_NAME, LOCAL_USER_ICON);
    }
}
