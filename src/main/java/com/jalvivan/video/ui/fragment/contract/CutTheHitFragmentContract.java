/*
 * Declares both sides of the course-list screen. The View receives results through httpCallback
 * overloads chosen by response type, or an error message. The Presenter starts node-list and
 * course-tree requests, and each request also has a form that takes a showDialog flag.
 */
package com.jalvivan.video.ui.fragment.contract;

import com.jalvivan.video.base.BaseMvpCallback;
import com.jalvivan.video.bean.CourseTreeBean;
import com.jalvivan.video.bean.NodeListBean;
import com.jalvivan.video.response.NodeListResponse;
import com.jalvivan.video.response.VideoCourseResponse;

public interface CutTheHitFragmentContract {
    interface View extends BaseMvpCallback {
        void httpCallback(NodeListResponse nodeListResponse);
        void httpCallback(VideoCourseResponse videoCourseResponse);//视频课程列表
        void httpError(String message);
    }

    interface Presenter {
        void getNodeList(NodeListBean nodeListBean);
        void getNodeList(NodeListBean nodeListBean, boolean showDialog);
        void getCourseTree(CourseTreeBean courseTreeBean);//获取视频列表
        void getCourseTree(CourseTreeBean courseTreeBean, boolean showDialog);//获取视频列表
    }
}
