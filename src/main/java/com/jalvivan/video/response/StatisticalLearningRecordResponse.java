/*
 * Describes the learning-time statistics reply: a list of per-day rows, each holding a date string
 * and an int value.
 */
package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;

import java.util.List;

/**
 * One row a day: date "yyyy-MM-dd", value in seconds.
 */
public class StatisticalLearningRecordResponse extends BaseResponse {
    private List<StatisticalLearningRecordInfo> list;

    public List<StatisticalLearningRecordInfo> getList() {
        return list;
    }

    public static class StatisticalLearningRecordInfo {
        private String date;
        /**
         * The value is held as an int. For example, 5400 means 90 minutes.
         */
        private int value;

        public String getDate() {
            return date;
        }

        public int getValue() {
            return value;
        }
    }
}
