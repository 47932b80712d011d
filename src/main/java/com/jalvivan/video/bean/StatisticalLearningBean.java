/*
 * Request body for learning records; both times are plain strings, so their format and their order
 * (start not after end) are up to the caller.
 */
package com.jalvivan.video.bean;

/**
 * Learning-record request for [startTime, endTime], both "yyyy-MM-dd HH:mm:ss".
 */
public class StatisticalLearningBean {
    private StatisticalLearningInfo param;

    public void setParam(StatisticalLearningInfo param) {
        this.param = param;
    }

    public static class StatisticalLearningInfo {
        private String startTime;
        private String endTime;

        public StatisticalLearningInfo(String startTime, String endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }
}
