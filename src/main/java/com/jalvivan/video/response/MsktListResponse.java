/*
 * Unlike the other answers this does not extend BaseResponse. The outer class is empty and only
 * names the nested MsktListInfo, a mutable card filled through setters.
 */
package com.jalvivan.video.response;

/**
 * Holder of the home page's fixed teacher cards; no API returns it.
 */
public class MsktListResponse {

    public static class MsktListInfo {
        /**
         * An int, not a URL like the server beans' coverImgUrl.
         */
        private int icon;
        private String name;
        private String title;
        private String context;

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
