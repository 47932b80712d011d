/*
 * Pairs the feedback screen's view callbacks with its presenter: the presenter sends a
 * FeedBackBean and the outcome returns through httpCallback or httpError.
 */
package com.jalvivan.video.ui.activity.contract;

import com.jalvivan.video.base.BaseMvpCallback;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.FeedBackBean;

public interface HelpFeedbackContract {

    interface View extends BaseMvpCallback {

        void httpCallback(BaseResponse response);

        void httpError(String message);
    }

    interface Presenter {
        void feedBack(FeedBackBean bean);

    }

}
