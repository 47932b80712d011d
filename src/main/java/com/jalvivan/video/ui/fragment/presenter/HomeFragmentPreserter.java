/*
 * Runs the home screen's network calls: login, version check, banners, resource lists by subject,
 * resource lists, video lists and account information. Every method follows one path: it builds
 * the ApiService from the RetrofitUtils instance and runs the call's Observable through
 * RxSchedulers.io_main. It binds the call to mView's lifecycle with AutoDispose, then subscribes a
 * DefaultObserver that passes the response to the httpCallback overload for its type, or the
 * throwable's text to httpError. mView must be both a LifecycleOwner and a Fragment, as every call
 * makes both casts. The requests are independent; nothing orders them or shares state between
 * them.
 */
package com.jalvivan.video.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.video.base.BaseMvpPresenter;
import com.jalvivan.video.bean.ResListBean;
import com.jalvivan.video.bean.ResListBySubBean;
import com.jalvivan.video.bean.User;
import com.jalvivan.video.bean.VersionUpdataBean;
import com.jalvivan.video.http.DefaultObserver;
import com.jalvivan.video.http.RetrofitUtils;
import com.jalvivan.video.http.RxSchedulers;
import com.jalvivan.video.response.AccountInformationResponse;
import com.jalvivan.video.response.BannerListResponse;
import com.jalvivan.video.response.LoginResponse;
import com.jalvivan.video.response.ResListBySubResponse;
import com.jalvivan.video.response.ResListResponse;
import com.jalvivan.video.response.ResVideoListResponse;
import com.jalvivan.video.response.VersionUpdataResponse;
import com.jalvivan.video.service.ApiService;
import com.jalvivan.video.ui.fragment.contract.HomeFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

import io.reactivex.Observable;

public class HomeFragmentPreserter extends BaseMvpPresenter<HomeFragmentContract.View>
        implements HomeFragmentContract.Presenter {
    /**
     * Holds no state besides the inherited mView, so Dagger can build an instance with no
     * arguments.
     */
    @Inject
    public HomeFragmentPreserter() {
    }

    @Override
    public void login(User user) {
        Observable<LoginResponse> observable = RetrofitUtils.getInstance()
                .create(ApiService.class)
                .login(user);
        // Bound to the view's lifecycle: if the fragment's lifecycle ends before the reply, the
        // subscription is disposed and neither callback runs.
        observable.compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Every request funnels its failures into the one httpError, which
                        // receives only a string, so the view cannot tell from this call which
                        // request failed.
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Calls the ApiService method versionUpdata; the profile contract declares a request with this
     * same name as well.
     */
    @Override
    public void settingVersion(VersionUpdataBean versionUpdataBean) {
        Observable<VersionUpdataResponse> observable = RetrofitUtils.getInstance()
                .create(ApiService.class)
                .versionUpdata(versionUpdataBean);
        observable.compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(VersionUpdataResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * The banner request takes no parameters; its list comes back through
     * httpCallback(BannerListResponse).
     */
    public void getBannerList() {
        Observable<BannerListResponse> observable = RetrofitUtils.getInstance()
                .create(ApiService.class)
                .bannerList();
        observable.compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BannerListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(BannerListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * pos is captured by the observer and returned unchanged with the response: a request made
     * with pos 2 answers httpCallback(response, 2), so the view can place replies that may arrive
     * in any order.
     */
    public void getResListBySub(ResListBySubBean resListBySubBean, int pos) {
        Observable<ResListBySubResponse> observable = RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getResListBySub(resListBySubBean);
        observable.compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListBySubResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResListBySubResponse response) {
                        mView.httpCallback(response, pos);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Shares the ResListBean type with getVideoList but calls getResList and answers with a
     * ResListResponse.
     */
    public void getResList(ResListBean resListBean) {
        Observable<ResListResponse> observable = RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getResList(resListBean);
        observable.compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Calls the getResVideoList endpoint; with the same bean type as getResList, it gets a
     * different response type, so a different httpCallback overload runs.
     */
    public void getVideoList(ResListBean resListBean) {
        Observable<ResVideoListResponse> observable = RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getResVideoList(resListBean);
        observable.compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResVideoListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResVideoListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * The account endpoint takes no arguments here; its reply goes to
     * httpCallback(AccountInformationResponse).
     */
    @Override
    public void getAccountInformation() {
        Observable<AccountInformationResponse> observable = RetrofitUtils.getInstance()
                .create(ApiService.class)
                .accountInformation();
        observable.compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Fragment) mView) {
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
