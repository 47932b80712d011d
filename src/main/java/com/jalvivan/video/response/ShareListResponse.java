/*
 * One reply type serves three calls in ApiService: scList, shareList and gklsList. Each returns a
 * page of ShareListBean entries. Entry fields come from the reply and have no setters. select is
 * the only writable field, and as a Java boolean it starts false.
 */
package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

import java.util.List;

/**
 * Favourites, shares or viewing history, one page.
 */
public class ShareListResponse extends BaseResponse {
    private List<ShareListBean> list;

    public List<ShareListBean> getList() {
        return list;
    }

    /**
     * resType "0" = video, "1" = 图文; select is a client-side flag.
     */
    public static class ShareListBean {
        private String id;
        private String name;
        private String stDesc;
        private String resType;
        private String coverImgUrl;
        private String parentId;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStDesc() {
            return stDesc;
        }

        public String getResType() {
            return resType;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getParentId() {
            return parentId;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * This is the only setter. It keeps local UI state inside the bean, so the state stays
         * with the row it belongs to.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
