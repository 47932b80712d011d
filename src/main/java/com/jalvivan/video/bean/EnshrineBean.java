/*
 * Request body wrapper whose param pairs one course id with a star type. The nested EnshrineInfo
 * has no no-argument constructor, so both values are given when it is created; setters can change
 * them later.
 */
package com.jalvivan.video.bean;

public class EnshrineBean {
    private EnshrineInfo param;

    public EnshrineInfo getParam() {
        return param;
    }

    public void setParam(EnshrineInfo param) {
        this.param = param;
    }

    public static class EnshrineInfo {
        private String courseId;
        private int starType;

        public EnshrineInfo(String courseId, int starType) {
            this.courseId = courseId;
            this.starType = starType;
        }

        public int getStarType() {
            return starType;
        }

        public void setStarType(int starType) {
            this.starType = starType;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }
}
