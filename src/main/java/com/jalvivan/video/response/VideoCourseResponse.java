/*
 * Describes one page of course-tree nodes returned by ApiService.getCourseTree, held as
 * VideoCourseBean entries.
 */
package com.jalvivan.video.response;

import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.VideoCourseBean;

import java.util.List;

/**
 * Course-tree nodes, one page.
 */
public class VideoCourseResponse extends BaseResponse {
    private List<VideoCourseBean> list;

    public List<VideoCourseBean> getList() {
        return list;
    }
}
