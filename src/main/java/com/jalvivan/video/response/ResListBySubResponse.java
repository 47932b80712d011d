/*
 * One home course table; each entry is just an id, a cover image and a type telling video from 图文,
 * and list is null when the JSON lacks it.
 */
package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

import java.util.List;

public class ResListBySubResponse extends BaseResponse {
    private List<ResListBySubInfo> list;

    public List<ResListBySubInfo> getList() {
        return list;
    }

    /**
     * type 0 = video, 1 = 图文.
     */
    public static class ResListBySubInfo {
        private String id;
        private String coverImgUrl;
        private int type;

        public String getId() {
            return id;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public int getType() {
            return type;
        }
    }
}
