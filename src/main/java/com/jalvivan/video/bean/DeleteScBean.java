/*
 * Request body wrapper whose param holds a star type and a list of course ids. The nested
 * DeleteScInfo is filled in one constructor call and then offers plain getters and setters.
 */
package com.jalvivan.video.bean;

import java.util.List;

public class DeleteScBean {
    private DeleteScInfo param;

    public DeleteScInfo getParam() {
        return param;
    }

    public void setParam(DeleteScInfo param) {
        this.param = param;
    }

    public static class DeleteScInfo {
        private int starType;
        /**
         * The list reference is kept exactly as passed, so later changes the caller makes to that
         * list also show up here.
         */
        private List<String> courseIdList;

        public DeleteScInfo(int starType, List<String> courseIdList) {
            this.starType = starType;
            this.courseIdList = courseIdList;
        }

        public int getStarType() {
            return starType;
        }

        public void setStarType(int starType) {
            this.starType = starType;
        }

        public List<String> getCourseIdList() {
            return courseIdList;
        }

        public void setCourseIdList(List<String> courseIdList) {
            this.courseIdList = courseIdList;
        }
    }
}
