/*
 * Runs the login request and the account-information request for the login screen. Each is a
 * one-shot call made off the main thread whose result comes back on it. Both deliver to the same
 * httpCallback, so the view tells them apart by response type (LoginResponse or
 * AccountInformationResponse), and failures of either reach httpError as e.toString().
 * Subscriptions are bound to the view's lifecycle through AutoDispose, which is why mView must be
 * a LifecycleOwner as well as a Context. The two methods share no state and may be called in any
 * order.
 */
package com.jalvivan.video.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.video.base.BaseMvpPresenter;
import com.jalvivan.video.bean.User;
import com.jalvivan.video.http.DefaultObserver;
import com.jalvivan.video.http.RetrofitUtils;
import com.jalvivan.video.http.RxSchedulers;
import com.jalvivan.video.response.AccountInformationResponse;
import com.jalvivan.video.response.LoginResponse;
import com.jalvivan.video.service.ApiService;
import com.jalvivan.video.ui.activity.contract.LoginContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class LoginPresenter extends BaseMvpPresenter<LoginContract.View> implements LoginContract.Presenter {

    @Inject
    public LoginPresenter() {

    }

    @Override
    public void login(User bean) {
        // A new ApiService proxy is built from the RetrofitUtils singleton on every call, and the
        // request starts at subscribe.
        RetrofitUtils.getInstance().create(ApiService.class).login(bean)
                .compose(RxSchedulers.io_main())//线程调度
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) mView))))
                .subscribe(new DefaultObserver<LoginResponse>((Context) mView) {

                    @Override
                    public void onSuccess(LoginResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        // Same wiring as login; only the endpoint and the response type differ, and no argument is
        // sent.
        RetrofitUtils.getInstance().create(ApiService.class).accountInformation()
                .compose(RxSchedulers.io_main())//线程调度
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) mView))))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Context) mView) {

                    @Override
                    public void onSuccess(AccountInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
