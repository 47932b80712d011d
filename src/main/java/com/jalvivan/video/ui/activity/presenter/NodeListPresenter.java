/*
 * Requests a node list and a course tree for the attached view and forwards whichever reply
 * arrives. Both methods follow one pipeline: ApiService from the RetrofitUtils singleton,
 * RxSchedulers.io_main, AutoDispose bound to the view's lifecycle, then a DefaultObserver that
 * calls the view. The two replies have distinct types, so each reaches its own httpCallback
 * overload; either failure sends the exception's toString() text to httpError.
 */
package com.jalvivan.video.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.video.base.BaseMvpPresenter;
import com.jalvivan.video.bean.CourseTreeBean;
import com.jalvivan.video.bean.NodeListBean;
import com.jalvivan.video.http.DefaultObserver;
import com.jalvivan.video.http.RetrofitUtils;
import com.jalvivan.video.http.RxSchedulers;
import com.jalvivan.video.response.NodeListResponse;
import com.jalvivan.video.response.VideoCourseResponse;
import com.jalvivan.video.service.ApiService;
import com.jalvivan.video.ui.activity.contract.NodeListContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class NodeListPresenter extends BaseMvpPresenter<NodeListContract.View> implements NodeListContract.Presenter {

    /**
     * Empty injectable constructor; the view in mView is used unchecked by every request, so it
     * must be attached first.
     */
    @Inject
    public NodeListPresenter() {
    }

    @Override
    public void getNodeList(NodeListBean bean) {
        RetrofitUtils.getInstance().create(ApiService.class).getNodeList(bean)
                .compose(RxSchedulers.io_main())//线程调度
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) mView))))
                .subscribe(new DefaultObserver<NodeListResponse>((Context) mView) {

                    @Override
                    public void onSuccess(NodeListResponse response) {
                        // Resolves to httpCallback(NodeListResponse) because onSuccess receives
                        // that declared type.
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getCourseTree(CourseTreeBean bean) {
        // Same steps as getNodeList against getCourseTree; the reply is typed VideoCourseResponse,
        // which selects the other httpCallback overload.
        RetrofitUtils.getInstance().create(ApiService.class).getCourseTree(bean)
                .compose(RxSchedulers.io_main())//线程调度
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) mView))))
                .subscribe(new DefaultObserver<VideoCourseResponse>((Context) mView) {

                    @Override
                    public void onSuccess(VideoCourseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
