package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

import java.util.List;

/**
 * Banner list answer; list is null when the JSON has no list key, and each entry carries only its
 * image URL.
 */
public class BannerListResponse extends BaseResponse {
    private List<BannerListInfo> list;

    public List<BannerListInfo> getList() {
        return list;
    }

    public static class BannerListInfo {
        private String bgUrl;

        public String getBgUrl() {
            return bgUrl;
        }
    }
}
