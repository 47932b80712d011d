/*
 * Links the node-list view to its presenter: getNodeList results arrive as NodeListResponse and
 * getCourseTree results as VideoCourseResponse, each through its own httpCallback overload, while
 * failures from either go to httpError.
 */
package com.jalvivan.video.ui.activity.contract;

import com.jalvivan.video.base.BaseMvpCallback;
import com.jalvivan.video.bean.CourseTreeBean;
import com.jalvivan.video.bean.NodeListBean;
import com.jalvivan.video.response.NodeListResponse;
import com.jalvivan.video.response.VideoCourseResponse;

public interface NodeListContract {

    interface View extends BaseMvpCallback {

        void httpCallback(NodeListResponse response);

        void httpCallback(VideoCourseResponse response);

        void httpError(String message);
    }

    interface Presenter {
        void getNodeList(NodeListBean bean);

        void getCourseTree(CourseTreeBean bean);
    }

}
