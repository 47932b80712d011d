/*
 * Single-field request body; Gson nests ResListBySubInfo under param, and type is not
 * range-checked here.
 */
package com.jalvivan.video.bean;

/**
 * Home course-table request; type 1..4 picks one of the four tables.
 */
public class ResListBySubBean {
    private ResListBySubInfo param;

    public void setParam(ResListBySubInfo param) {
        this.param = param;
    }

    public static class ResListBySubInfo {
        private int type;

        public ResListBySubInfo(int type) {
            this.type = type;
        }
    }
}
