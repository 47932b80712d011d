/*
 * Backs the Mine fragment with two requests: a learning-record statistics query and a
 * version-update check. Each method first builds the Retrofit Observable, then moves it to a
 * background thread with results on the main thread, binds it to the fragment's lifecycle and
 * subscribes. The view has to be a support Fragment, because mView is cast to LifecycleOwner for
 * AutoDispose and to Fragment for DefaultObserver; any other view type throws ClassCastException
 * on the first call. Successes reach httpCallback with their own response types, and failures
 * reach httpError as e.toString().
 */
package com.jalvivan.video.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.video.base.BaseMvpPresenter;
import com.jalvivan.video.bean.StatisticalLearningBean;
import com.jalvivan.video.bean.VersionUpdataBean;
import com.jalvivan.video.http.DefaultObserver;
import com.jalvivan.video.http.RetrofitUtils;
import com.jalvivan.video.http.RxSchedulers;
import com.jalvivan.video.response.StatisticalLearningRecordResponse;
import com.jalvivan.video.response.VersionUpdataResponse;
import com.jalvivan.video.service.ApiService;
import com.jalvivan.video.ui.fragment.contract.MineFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Mine screen presenter: the learning-record statistics and the version check.
 */
public class MineFragmentPresenter extends BaseMvpPresenter<MineFragmentContract.View>
        implements MineFragmentContract.Presenter {
    /**
     * Empty injectable constructor; the view is attached through BaseMvpPresenter.
     */
    @Inject
    public MineFragmentPresenter() {
    }

    @Override
    public void statisticalLearningRecord(StatisticalLearningBean statisticalLearningBean) {
        // Creating the Observable sends nothing yet; the request starts only at subscribe below.
        Observable<StatisticalLearningRecordResponse> observable = RetrofitUtils.getInstance()
                .create(ApiService.class)
                .statisticalLearningRecord(statisticalLearningBean);
        // Disposal follows the fragment's lifecycle scope, so a reply arriving after the fragment
        // is torn down is dropped instead of reaching its view.
        observable.compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<StatisticalLearningRecordResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(StatisticalLearningRecordResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void settingVersion(VersionUpdataBean versionUpdataBean) {
        // Same versionUpdata endpoint as SplashPresenter, with the same VersionUpdataResponse
        // type.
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
}
