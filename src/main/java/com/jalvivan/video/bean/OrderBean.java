/*
 * Request body that creates an order; Gson sends OrderInfo under param, and both strings go as
 * given, with no check that they are among the listed values.
 */
package com.jalvivan.video.bean;

/**
 * Order request for a VIP plan; the payload sits under param.
 */
public class OrderBean {
    private OrderInfo param;

    public void setParam(OrderInfo param) {
        this.param = param;
    }

    /**
     * level "2", "4" or "9"; payType "wx" or "zfb".
     */
    public static class OrderInfo {
        private String level;
        private String payType;

        public OrderInfo(String level, String payType) {
            this.level = level;
            this.payType = payType;
        }
    }
}
