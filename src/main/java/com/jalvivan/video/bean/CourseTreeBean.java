/*
 * Request body for the course tree, serialized by Gson into pageNum, pageSize and a nested param
 * object. It has only setters because it is sent and never read back.
 */
package com.jalvivan.video.bean;

/**
 * Paged course-tree request; the query sits under param.
 */
public class CourseTreeBean {
    /**
     * Both stay 0 unless their setters are called.
     */
    private int pageNum;
    private int pageSize;
    private CourseTreeInfo param;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(CourseTreeInfo param) {
        this.param = param;
    }

    /**
     * level 0: top categories of editor app id (1..4) in tree tree (1 video, 2 图文);
     * level 1: children of node id.
     */
    public static class CourseTreeInfo {
        private int level;
        private int id;
        private int tree;

        public CourseTreeInfo(int level, int id, int tree) {
            this.level = level;
            this.id = id;
            this.tree = tree;
        }
    }
}
