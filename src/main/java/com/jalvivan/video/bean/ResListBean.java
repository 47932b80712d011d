/*
 * Gson sends the int type inside param; a value other than 0 or 1 passes through unchecked.
 */
package com.jalvivan.video.bean;

/**
 * Home list request; type 1 = 图文 list, 0 = video list.
 */
public class ResListBean {
    private ResListInfo param;

    public void setParam(ResListInfo param) {
        this.param = param;
    }

    public static class ResListInfo {
        private int type;

        public ResListInfo(int type) {
            this.type = type;
        }
    }
}
