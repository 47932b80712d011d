/*
 * Full detail of one resource; Gson fills result, which stays null when the JSON lacks it, so
 * check it before use.
 */
package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

public class ResInformationResponse extends BaseResponse {
    private ResInformationInfo result;

    public ResInformationInfo getResult() {
        return result;
    }

    /**
     * starType 1 = this user's favourite; resStatus "forbid" locks the resource; resTime in
     * seconds; resContent is the video or page URL.
     */
    public static class ResInformationInfo {
        private String id;
        private String name;
        private String detail;
        private String stDesc;
        private int starTimes;
        /**
         * Any value other than 1, including the Gson default 0 when the key is absent, reads as
         * not a favourite.
         */
        private int starType;
        /**
         * Null when absent, so compare it as "forbid".equals(resStatus) to avoid a
         * NullPointerException.
         */
        private String resStatus;
        /**
         * Whole seconds: for example 125 is 2 min 5 s; it is 0 when the key is absent.
         */
        private int resTime;
        private String resContent;
        private String coverImgUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getStDesc() {
            return stDesc;
        }

        public int getStarTimes() {
            return starTimes;
        }

        public int getStarType() {
            return starType;
        }

        public String getResStatus() {
            return resStatus;
        }

        public int getResTime() {
            return resTime;
        }

        public String getResContent() {
            return resContent;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }
    }
}
