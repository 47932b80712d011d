/*
 * Gson writes the nested FeedBackInfo as param; content and contact are sent as given, with no
 * length or null checks here.
 */
package com.jalvivan.video.bean;

/**
 * Feedback request; the payload sits under param.
 */
public class FeedBackBean {
    private FeedBackInfo param;

    public void setParam(FeedBackInfo param) {
        this.param = param;
    }

    public static class FeedBackInfo {
        private String content;
        private String contact;

        public FeedBackInfo(String content, String contact) {
            this.content = content;
            this.contact = contact;
        }
    }
}
