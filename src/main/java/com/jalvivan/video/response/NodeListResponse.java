/*
 * Gson parses each list entry into VideoCourseBean; list is null when the key is absent, and
 * choose stays false.
 */
package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.VideoCourseBean;

import java.util.List;

/**
 * The resources under one node, one page.
 */
public class NodeListResponse extends BaseResponse {
    private List<VideoCourseBean> list;

    public List<VideoCourseBean> getList() {
        return list;
    }
}
