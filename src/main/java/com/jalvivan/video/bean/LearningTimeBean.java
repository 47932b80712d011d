/*
 * Request body wrapper whose param carries a course id and an integer costTime, both given to the
 * LearningTimeInfo constructor. param stays null until setParam is called, so getParam returns
 * null on a fresh instance.
 */
package com.jalvivan.video.bean;

public class LearningTimeBean {
    private LearningTimeInfo param;

    public LearningTimeInfo getParam() {
        return param;
    }

    public void setParam(LearningTimeInfo param) {
        this.param = param;
    }

    public static class LearningTimeInfo {
        private String courseId;
        private int costTime;

        public LearningTimeInfo(String courseId, int costTime) {
            this.courseId = courseId;
            this.costTime = costTime;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getCostTime() {
            return costTime;
        }

        public void setCostTime(int costTime) {
            this.costTime = costTime;
        }
    }
}
