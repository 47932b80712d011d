/*
 * One page of the user's notes; Gson fills list, which is null when the JSON lacks it. Each entry
 * gives what a row needs: id, name, time and the owning resource.
 */
package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

import java.util.List;

public class NoteListResponse extends BaseResponse {
    private List<NoteListInfo> list;

    public List<NoteListInfo> getList() {
        return list;
    }

    /**
     * courseId is the resource the note belongs to; updateTime is "yyyy-MM-dd HH:mm:ss".
     */
    public static class NoteListInfo {
        private String id;
        private String name;
        /**
         * Kept as the server's string; nothing here parses it.
         */
        private String updateTime;
        private String courseId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getCourseId() {
            return courseId;
        }
    }
}
