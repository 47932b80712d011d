/*
 * Gson sends param.resId; the bean only carries the id and never reads it back.
 */
package com.jalvivan.video.bean;

/**
 * Records a share of one resource.
 */
public class ShareBean {
    private ShareInfo param;

    public void setParam(ShareInfo param) {
        this.param = param;
    }

    public static class ShareInfo {
        private String resId;

        public ShareInfo(String resId) {
            this.resId = resId;
        }
    }
}
