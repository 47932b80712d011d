/*
 * Gson-filled order answer; only the server-made orderId is read, and result is null when the JSON
 * omits it.
 */
package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

/**
 * The created order.
 */
public class OrderResponse extends BaseResponse {
    private OrderInfo result;

    public OrderInfo getResult() {
        return result;
    }

    public static class OrderInfo {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
