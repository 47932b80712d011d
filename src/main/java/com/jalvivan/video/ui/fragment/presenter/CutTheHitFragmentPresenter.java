/*
 * Sends the course-list screen's network requests and returns the results to its view. Each method
 * creates the ApiService from the RetrofitUtils instance and applies RxSchedulers.io_main. It then
 * ties the subscription to the view's lifecycle with AutoDispose and subscribes a DefaultObserver
 * that forwards success to an httpCallback overload and failure to httpError. The view held in the
 * inherited mView must be a Fragment that is also a LifecycleOwner, since each call casts it to
 * both.
 */
package com.jalvivan.video.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.video.base.BaseMvpPresenter;
import com.jalvivan.video.bean.CourseTreeBean;
import com.jalvivan.video.bean.NodeListBean;
import com.jalvivan.video.http.DefaultObserver;
import com.jalvivan.video.http.RetrofitUtils;
import com.jalvivan.video.http.RxSchedulers;
import com.jalvivan.video.response.NodeListResponse;
import com.jalvivan.video.response.VideoCourseResponse;
import com.jalvivan.video.service.ApiService;
import com.jalvivan.video.ui.fragment.contract.CutTheHitFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

import io.reactivex.Observable;

public class CutTheHitFragmentPresenter extends BaseMvpPresenter<CutTheHitFragmentContract.View> implements CutTheHitFragmentContract.Presenter {

    /**
     * Has no state of its own beyond the inherited mView, so Dagger can build it with no
     * arguments.
     */
    @Inject
    public CutTheHitFragmentPresenter() {
    }

    /**
     * Variant without a dialog flag: the observer is built from the fragment alone.
     */
    public void getNodeList(NodeListBean nodeListBean) {
        Observable<NodeListResponse> observable = RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getNodeList(nodeListBean);
        // AutoDispose disposes the subscription when the fragment's lifecycle reaches the matching
        // end event, so a reply arriving after that reaches neither callback.
        observable.compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(NodeListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The view receives the throwable's toString, which VueFragment shows as a
                        // toast.
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Same request as the one-argument form, except that showDialog is passed to DefaultObserver's
     * constructor.
     */
    @Override
    public void getNodeList(NodeListBean nodeListBean, boolean showDialog) {
        Observable<NodeListResponse> observable = RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getNodeList(nodeListBean);
        observable.compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<NodeListResponse>((Fragment) mView, showDialog) {
                    @Override
                    public void onSuccess(NodeListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Called by VueFragment.initData for each page; a reply reaches its
     * httpCallback(VideoCourseResponse), and a failure reaches its httpError, which rolls pageNum
     * back.
     */
    public void getCourseTree(CourseTreeBean courseTreeBean) {
        Observable<VideoCourseResponse> observable = RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getCourseTree(courseTreeBean);
        observable.compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VideoCourseResponse>((Fragment) mView) {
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

    /**
     * Dialog-flag variant of getCourseTree; it differs only in the observer's constructor.
     */
    @Override
    public void getCourseTree(CourseTreeBean courseTreeBean, boolean showDialog) {
        Observable<VideoCourseResponse> observable = RetrofitUtils.getInstance()
                .create(ApiService.class)
                .getCourseTree(courseTreeBean);
        observable.compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VideoCourseResponse>((Fragment) mView, showDialog) {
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
