/*
 * Stand-in for ShareSDK's WechatMoments platform (not served here): the app only shares to it, so
 * it has no local account.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(null, null, null);
    }
}
