/*
 * Declares the video details screen's five presenter requests and the view's five success
 * overloads plus one shared error callback. Each request type has a matching response type, except
 * that the view also accepts a plain BaseResponse for requests whose reply carries no specific
 * body type. Any failure, whatever the request, ends in httpError with a message string.
 */
package com.jalvivan.video.ui.activity.contract;

import com.jalvivan.video.base.BaseMvpCallback;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.EnshrineBean;
import com.jalvivan.video.bean.LearningTimeBean;
import com.jalvivan.video.bean.NodeListBean;
import com.jalvivan.video.bean.ShareBean;
import com.jalvivan.video.response.EnshrineResponse;
import com.jalvivan.video.response.LearningTimeResponse;
import com.jalvivan.video.response.NodeListResponse;
import com.jalvivan.video.response.ResInformationResponse;

public interface VideoDetailsContract {

    interface View extends BaseMvpCallback {

        /**
         * Java chooses among these httpCallback overloads by the argument's declared type at
         * compile time, not by its runtime class.
         */
        void httpCallback(NodeListResponse response);

        void httpCallback(ResInformationResponse response);

        void httpCallback(LearningTimeResponse response);

        void httpCallback(BaseResponse response);

        void httpCallback(EnshrineResponse enshrineResponse);

        void httpError(String message);
    }

    interface Presenter {
        void getNodeList(NodeListBean bean);

        void getResInformation(String resId);

        void learningTime(LearningTimeBean learningTimeBean);

        void share(ShareBean shareBean);

        void enshrine(EnshrineBean enshrineBean);
    }

}
