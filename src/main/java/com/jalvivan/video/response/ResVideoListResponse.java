/*
 * Describes the reply of the home video list. Each entry has the same fields as a 图文 entry plus a
 * view count.
 */
package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

import java.util.List;

/**
 * The home video list. Its ResListResponseInfo is not the one of ResListResponse.
 */
public class ResVideoListResponse extends BaseResponse {
    private List<ResListResponseInfo> list;

    public List<ResListResponseInfo> getList() {
        return list;
    }

    /**
     * This class has the same simple name as ResListResponse.ResListResponseInfo, so a file that
     * uses both must qualify each one by its outer class. They are separate types and cannot stand
     * in for each other.
     */
    public static class ResListResponseInfo {
        private String id;
        private String name;
        private String stDesc;
        private String coverImgUrl;
        /**
         * viewTimes is the only field this entry has that the 图文 entry lacks.
         */
        private int viewTimes;
        private int starTimes;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStDesc() {
            return stDesc;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public int getViewTimes() {
            return viewTimes;
        }

        public int getStarTimes() {
            return starTimes;
        }
    }
}
