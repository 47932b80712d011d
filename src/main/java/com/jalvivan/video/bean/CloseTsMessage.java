/*
 * Mutable message object carrying one boolean flag that starts as false.
 */
package com.jalvivan.video.bean;

public class CloseTsMessage {
    private boolean ts = false;

    public boolean isTs() {
        return ts;
    }

    public void setTs(boolean ts) {
        this.ts = ts;
    }
}
