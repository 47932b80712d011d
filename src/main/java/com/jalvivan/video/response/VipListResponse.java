/*
 * Describes the VIP plan list. VipActivity matches each entry's level to one of its three plan
 * frames and ignores any other level.
 */
package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

import java.util.List;

/**
 * The VIP plans.
 */
public class VipListResponse extends BaseResponse {
    private List<VipListInfo> list;

    public List<VipListInfo> getList() {
        return list;
    }

    /**
     * level "2" month, "4" year, "9" forever.
     */
    public static class VipListInfo {
        private String level;
        private String name;
        /**
         * Prices are kept as strings and shown as sent, with "￥" prefixed by VipActivity. For
         * example, "98" is shown as "￥98"; no arithmetic is done on them.
         */
        private String price;
        private String originalPrice;
        private String offer;

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getOffer() {
            return offer;
        }
    }
}
