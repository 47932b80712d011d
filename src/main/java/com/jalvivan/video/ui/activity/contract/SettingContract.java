/*
 * The settings screen's single presenter call, logOut, reports its result through httpCallback or
 * its error message through httpError.
 */
package com.jalvivan.video.ui.activity.contract;

import com.jalvivan.video.base.BaseMvpCallback;
import com.jalvivan.video.base.BaseResponse;

public interface SettingContract {

    interface View extends BaseMvpCallback {

        void httpCallback(BaseResponse response);

        void httpError(String message);
    }

    interface Presenter {
        void logOut();

    }

}
