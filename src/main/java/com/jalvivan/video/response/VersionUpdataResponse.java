/*
 * Wraps the start-up version check reply in a single result object. SplashActivity stores ifPay as
 * isOpenMember on every successful reply, and stores url as apkUrl only when url is non-empty.
 */
package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

public class VersionUpdataResponse extends BaseResponse {
    private VersionUpdataInfo result;

    public VersionUpdataInfo getResult() {
        return result;
    }

    /**
     * url is "" unless a newer version exists; ifPay "1" turns membership on; vType "1" forces
     * the update.
     */
    public static class VersionUpdataInfo {
        private String url;
        private String ifPay;
        private String vRemark;
        private String vType;
        private String name;

        public String getUrl() {
            return url;
        }

        public String getIfPay() {
            return ifPay;
        }

        /**
         * The getters for the v-prefixed fields keep a lower-case v (getvRemark, getvType), so
         * callers must use these exact names.
         */
        public String getvRemark() {
            return vRemark;
        }

        public String getvType() {
            return vType;
        }

        public String getName() {
            return name;
        }
    }
}
