/*
 * Gson fills result. A successful answer with no note and one with a note differ only in whether
 * result is null, so isSuccess alone does not say a note exists.
 */
package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

/**
 * result is this user's note on the resource, or null when there is none yet.
 */
public class NoteToEditResponse extends BaseResponse {
    private NoteToEditBean result;

    public NoteToEditBean getResult() {
        return result;
    }

    /**
     * content is URL-encoded UTF-8.
     */
    public static class NoteToEditBean {
        private String id;
        private String name;
        private String content;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
