/*
 * Holds one user-facing message for when the network is unavailable.
 */
package com.jalvivan.video.utils;

public class Constants {

    public static final String NET_ERROR = "网络不可用，请检查网络设置";
}
