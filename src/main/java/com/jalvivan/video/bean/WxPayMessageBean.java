/*
 * Mutable message object carrying one boolean flag, false until setWxPay changes it.
 */
package com.jalvivan.video.bean;

public class WxPayMessageBean {
    private boolean wxPay = false;

    public boolean isWxPay() {
        return wxPay;
    }

    public void setWxPay(boolean wxPay) {
        this.wxPay = wxPay;
    }
}
