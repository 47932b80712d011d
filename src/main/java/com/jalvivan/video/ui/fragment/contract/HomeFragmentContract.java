/*
 * Declares the home screen's view callbacks and presenter requests. Each request has a matching
 * httpCallback overload picked by the type of its response, and every failure comes back through
 * the single httpError. The res-list-by-sub pair is the only one carrying an int, which the
 * presenter passes back unchanged with the response so the view can tell which request it answers.
 */
package com.jalvivan.video.ui.fragment.contract;

import com.jalvivan.video.base.BaseMvpCallback;
import com.jalvivan.video.bean.ResListBean;
import com.jalvivan.video.bean.ResListBySubBean;
import com.jalvivan.video.bean.User;
import com.jalvivan.video.bean.VersionUpdataBean;
import com.jalvivan.video.response.AccountInformationResponse;
import com.jalvivan.video.response.BannerListResponse;
import com.jalvivan.video.response.LoginResponse;
import com.jalvivan.video.response.ResListBySubResponse;
import com.jalvivan.video.response.ResListResponse;
import com.jalvivan.video.response.ResVideoListResponse;
import com.jalvivan.video.response.VersionUpdataResponse;

public interface HomeFragmentContract {
    interface View extends BaseMvpCallback {
        void httpCallback(BannerListResponse bannerListResponse);//轮播图

        void httpCallback(LoginResponse loginResponse);

        void httpCallback(ResListBySubResponse resListBySubResponse, int pos);

        void httpCallback(ResListResponse resListResponse);

        void httpCallback(ResVideoListResponse resVideoListResponse);//视频列表

        void httpCallback(VersionUpdataResponse versionUpdataResponse);//版本更新

        void httpCallback(AccountInformationResponse accountInformationResponse);//获取用户信息

        void httpError(String message);
    }

    interface Presenter {
        void getBannerList(); //轮播图

        void login(User user);

        void getResListBySub(ResListBySubBean resListBySubBean, int pos);

        /**
         * getResList and getVideoList take the same ResListBean but answer with different response
         * types, so each reaches a different callback.
         */
        void getResList(ResListBean resListBean);

        void getVideoList(ResListBean resListBean);//视频列表

        void settingVersion(VersionUpdataBean versionUpdataBean);//版本更新

        void getAccountInformation();//获取用户信息
    }
}
