/*
 * On the splash screen, asks the server about a version update using the given VersionUpdataBean.
 * It forwards the VersionUpdataResponse or the failure text to the view. The request goes through
 * RxSchedulers.io_main and is bound to the view's lifecycle, so a splash screen closed before the
 * answer arrives gets no callback. The endpoint called by selectSplash is versionUpdata.
 */
package com.jalvivan.video.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.video.base.BaseMvpPresenter;
import com.jalvivan.video.bean.VersionUpdataBean;
import com.jalvivan.video.http.DefaultObserver;
import com.jalvivan.video.http.RetrofitUtils;
import com.jalvivan.video.http.RxSchedulers;
import com.jalvivan.video.response.VersionUpdataResponse;
import com.jalvivan.video.service.ApiService;
import com.jalvivan.video.ui.activity.contract.SplashContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class SplashPresenter extends BaseMvpPresenter<SplashContract.View> implements SplashContract.Presenter {

    @Inject
    public SplashPresenter() {

    }

    @Override
    public void selectSplash(VersionUpdataBean versionUpdataBean) {
        // The same versionUpdata endpoint and response type are used by
        // MineFragmentPresenter.settingVersion.
        RetrofitUtils.getInstance().create(ApiService.class).versionUpdata(versionUpdataBean)
                .compose(RxSchedulers.io_main())//线程调度
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) mView))))
                .subscribe(new DefaultObserver<VersionUpdataResponse>((Context) mView) {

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
}
