/*
 * Declares the profile screen's contract: requests for learning-record statistics and for version
 * information, each answered by the httpCallback overload for its response type, with any failure
 * sent to httpError.
 */
package com.jalvivan.video.ui.fragment.contract;

import com.jalvivan.video.base.BaseMvpCallback;
import com.jalvivan.video.bean.StatisticalLearningBean;
import com.jalvivan.video.bean.VersionUpdataBean;
import com.jalvivan.video.response.StatisticalLearningRecordResponse;
import com.jalvivan.video.response.VersionUpdataResponse;

public interface MineFragmentContract {
    interface View extends BaseMvpCallback {
        void httpCallback(StatisticalLearningRecordResponse statisticalLearningRecordResponse);

        void httpCallback(VersionUpdataResponse updataResponse);

        void httpError(String message);
    }

    interface Presenter {
        void statisticalLearningRecord(StatisticalLearningBean statisticalLearningBean);

        void settingVersion(VersionUpdataBean versionUpdataBean);
    }
}
