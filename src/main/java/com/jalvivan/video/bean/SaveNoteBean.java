/*
 * Request body for a new note; resId ties it to a resource, and content must already be encoded by
 * the caller because nothing here encodes it.
 */
package com.jalvivan.video.bean;

/**
 * New-note request; content is URL-encoded UTF-8.
 */
public class SaveNoteBean {
    private SaveNoteInfo param;

    public void setParam(SaveNoteInfo param) {
        this.param = param;
    }

    public static class SaveNoteInfo {
        private String name;
        private String content;
        private String resId;

        public SaveNoteInfo(String name, String content, String resId) {
            this.name = name;
            this.content = content;
            this.resId = resId;
        }
    }
}
