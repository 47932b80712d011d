/*
 * The splash screen's presenter sends a VersionUpdataBean through selectSplash, and the view
 * receives either a VersionUpdataResponse or an error message string.
 */
package com.jalvivan.video.ui.activity.contract;

import com.jalvivan.video.base.BaseMvpCallback;
import com.jalvivan.video.bean.VersionUpdataBean;
import com.jalvivan.video.response.VersionUpdataResponse;

public interface SplashContract {

    interface View extends BaseMvpCallback {

        void httpCallback(VersionUpdataResponse response);

        void httpError(String message);
    }

    interface Presenter {
        void selectSplash(VersionUpdataBean versionUpdataBean);

    }

}
