/*
 * Runs the collection screen's two network requests, a list fetch and a delete, and hands each
 * result to the attached view. Both build the call from the RetrofitUtils singleton's ApiService,
 * bind the subscription to the view's lifecycle with AutoDispose, and subscribe a DefaultObserver.
 * Success passes the typed response to the matching httpCallback overload; failure passes the
 * exception's toString() text to httpError.
 */
package com.jalvivan.video.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.video.base.BaseMvpPresenter;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.DeleteScBean;
import com.jalvivan.video.bean.NoteListBean;
import com.jalvivan.video.http.DefaultObserver;
import com.jalvivan.video.http.RetrofitUtils;
import com.jalvivan.video.http.RxSchedulers;
import com.jalvivan.video.response.ShareListResponse;
import com.jalvivan.video.service.ApiService;
import com.jalvivan.video.ui.activity.contract.MyCollectionContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class MyCollectionPresenter extends BaseMvpPresenter<MyCollectionContract.View> implements MyCollectionContract.Presenter {

    /**
     * The constructor takes no dependencies so Dagger can build it directly; mView is not set here
     * and must already hold the view before any request runs.
     */
    @Inject
    public MyCollectionPresenter() {

    }

    @Override
    public void getScList(NoteListBean bean) {
        RetrofitUtils.getInstance().create(ApiService.class).scList(bean)
                .compose(RxSchedulers.io_main())//线程调度
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) mView))))
                .subscribe(new DefaultObserver<ShareListResponse>((Context) mView) {

                    @Override
                    public void onSuccess(ShareListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void deleteSc(DeleteScBean bean) {
        // Same pipeline as getScList against the deleteSc endpoint; the outcome comes back through
        // the BaseResponse overload.
        RetrofitUtils.getInstance().create(ApiService.class).deleteSc(bean)
                .compose(RxSchedulers.io_main())//线程调度
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) mView))))
                .subscribe(new DefaultObserver<BaseResponse>((Context) mView) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
