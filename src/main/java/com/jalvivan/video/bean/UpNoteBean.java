/*
 * Carries only the new content, which the caller encodes; no note id is part of this body.
 */
package com.jalvivan.video.bean;

/**
 * Note-update request; content is URL-encoded UTF-8.
 */
public class UpNoteBean {
    private UpNoteInfo param;

    public void setParam(UpNoteInfo param) {
        this.param = param;
    }

    public static class UpNoteInfo {
        private String content;

        public UpNoteInfo(String content) {
            this.content = content;
        }
    }
}
