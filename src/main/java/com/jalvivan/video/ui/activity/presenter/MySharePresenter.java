/*
 * Loads two lists for the share screen and forwards each reply to the view. Each method takes its
 * endpoint from the RetrofitUtils singleton's ApiService, applies RxSchedulers.io_main, ties the
 * subscription to the view's lifecycle through AutoDispose, and subscribes a DefaultObserver built
 * with the view as Context. On success the ShareListResponse goes to httpCallback; on failure the
 * exception's toString() text goes to httpError.
 */
package com.jalvivan.video.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.video.base.BaseMvpPresenter;
import com.jalvivan.video.bean.NoteListBean;
import com.jalvivan.video.http.DefaultObserver;
import com.jalvivan.video.http.RetrofitUtils;
import com.jalvivan.video.http.RxSchedulers;
import com.jalvivan.video.response.ShareListResponse;
import com.jalvivan.video.service.ApiService;
import com.jalvivan.video.ui.activity.contract.MyShareContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class MySharePresenter extends BaseMvpPresenter<MyShareContract.View> implements MyShareContract.Presenter {

    /**
     * Dagger builds this through the no-argument constructor; mView must be attached before either
     * request, since both dereference and cast it.
     */
    @Inject
    public MySharePresenter() {

    }

    @Override
    public void getShareList(NoteListBean bean) {
        RetrofitUtils.getInstance().create(ApiService.class).shareList(bean)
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
    public void getGklsList(NoteListBean bean) {
        // Identical to getShareList except for the gklsList endpoint; both replies reach the same
        // httpCallback.
        RetrofitUtils.getInstance().create(ApiService.class).gklsList(bean)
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
}
