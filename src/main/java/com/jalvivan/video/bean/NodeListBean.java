/*
 * Request body for one page of resources under a node; Gson serializes pageNum, pageSize and
 * param.parentId.
 */
package com.jalvivan.video.bean;

/**
 * Paged request for the resources under one node; the node sits under param.
 */
public class NodeListBean {
    private int pageNum;
    private int pageSize;
    private NodeListInfo param;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(NodeListInfo param) {
        this.param = param;
    }

    public static class NodeListInfo {
        /**
         * A string like VideoCourseBean.getId(), so a node's id can be passed in unchanged.
         */
        private String parentId;

        public NodeListInfo(String parentId) {
            this.parentId = parentId;
        }
    }
}
