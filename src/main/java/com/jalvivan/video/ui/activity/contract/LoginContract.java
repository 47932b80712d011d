/*
 * Defines the login screen's two presenter calls and the view callbacks for their results; login
 * and account lookups each get their own httpCallback overload, and both share httpError.
 */
package com.jalvivan.video.ui.activity.contract;

import com.jalvivan.video.base.BaseMvpCallback;
import com.jalvivan.video.bean.User;
import com.jalvivan.video.response.AccountInformationResponse;
import com.jalvivan.video.response.LoginResponse;

public interface LoginContract {

    interface View extends BaseMvpCallback {

        void httpCallback(LoginResponse response);

        void httpCallback(AccountInformationResponse response);

        void httpError(String message);
    }

    interface Presenter {
        void login(User bean);

        void getAccountInformation();
    }

}
