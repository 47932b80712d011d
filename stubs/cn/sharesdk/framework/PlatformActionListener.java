/*
 * Stand-in for ShareSDK's PlatformActionListener (not served here): the result of a platform
 * action (log-in, user info, share), called on the main thread.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    /**
     * This stub's Platform never calls it, while ShareSDK calls it on failure.
     */
    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
