/*
 * Sends the video detail screen's five requests and passes each typed response back to the
 * attached view. Each method takes the ApiService from the RetrofitUtils singleton, runs the call
 * through RxSchedulers.io_main, ties it to the view's lifecycle with AutoDispose, and subscribes a
 * DefaultObserver built on the view as Context. Success goes to the matching httpCallback overload
 * of the view, and failure goes to httpError. mView must be set and must be both a LifecycleOwner
 * and a Context, since every call casts it to both. The methods share no state, so they can be
 * called in any order and can overlap.
 */
package com.jalvivan.video.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.video.base.BaseMvpPresenter;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.EnshrineBean;
import com.jalvivan.video.bean.LearningTimeBean;
import com.jalvivan.video.bean.NodeListBean;
import com.jalvivan.video.bean.ShareBean;
import com.jalvivan.video.http.DefaultObserver;
import com.jalvivan.video.http.RetrofitUtils;
import com.jalvivan.video.http.RxSchedulers;
import com.jalvivan.video.response.EnshrineResponse;
import com.jalvivan.video.response.LearningTimeResponse;
import com.jalvivan.video.response.NodeListResponse;
import com.jalvivan.video.response.ResInformationResponse;
import com.jalvivan.video.service.ApiService;
import com.jalvivan.video.ui.activity.contract.VideoDetailsContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class VideoDetailsPresenter extends BaseMvpPresenter<VideoDetailsContract.View> implements VideoDetailsContract.Presenter {

    /**
     * Injectable no-argument constructor; VideoDetailsPresenter_Factory calls it for every
     * instance it hands out.
     */
    @Inject
    public VideoDetailsPresenter() {
    }

    @Override
    public void share(ShareBean bean) {
        // AutoDispose disposes the subscription at the view's matching lifecycle end event, so a
        // response that arrives later reaches neither callback.
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .share(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BaseResponse>((Context) mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable t, String error) {
                        // Only t.toString() reaches the view; the error string DefaultObserver
                        // supplies is not passed on. The other four methods do the same.
                        mView.httpError(t.toString());
                    }
                });
    }

    @Override
    public void learningTime(LearningTimeBean bean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .learningTime(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LearningTimeResponse>((Context) mView) {
                    @Override
                    public void onSuccess(LearningTimeResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable t, String error) {
                        mView.httpError(t.toString());
                    }
                });
    }

    @Override
    public void enshrine(EnshrineBean bean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .enshrine(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<EnshrineResponse>((Context) mView) {
                    @Override
                    public void onSuccess(EnshrineResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable t, String error) {
                        mView.httpError(t.toString());
                    }
                });
    }

    @Override
    public void getResInformation(String resId) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getResInformation(resId)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResInformationResponse>((Context) mView) {
                    @Override
                    public void onSuccess(ResInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable t, String error) {
                        mView.httpError(t.toString());
                    }
                });
    }

    @Override
    public void getNodeList(NodeListBean bean) {
        RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getNodeList(bean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>((Context) mView) {
                    @Override
                    public void onSuccess(NodeListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable t, String error) {
                        mView.httpError(t.toString());
                    }
                });
    }
}
