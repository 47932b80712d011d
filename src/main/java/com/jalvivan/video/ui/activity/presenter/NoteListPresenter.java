/*
 * Fetches the user's note list and deletes single notes, returning each outcome to the view. Both
 * calls obtain ApiService from the RetrofitUtils singleton, switch threads with
 * RxSchedulers.io_main, and bind to the view's lifecycle with AutoDispose before subscribing a
 * DefaultObserver. The list reply reaches the NoteListResponse overload, the delete reply the
 * BaseResponse overload, and any failure sends the exception's toString() text to httpError.
 */
package com.jalvivan.video.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.video.base.BaseMvpPresenter;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.NoteListBean;
import com.jalvivan.video.http.DefaultObserver;
import com.jalvivan.video.http.RetrofitUtils;
import com.jalvivan.video.http.RxSchedulers;
import com.jalvivan.video.response.NoteListResponse;
import com.jalvivan.video.service.ApiService;
import com.jalvivan.video.ui.activity.contract.NoteListContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class NoteListPresenter extends BaseMvpPresenter<NoteListContract.View> implements NoteListContract.Presenter {

    /**
     * No-argument injectable constructor; mView must be attached before noteList or deleteNote,
     * because both cast and call it.
     */
    @Inject
    public NoteListPresenter() {

    }

    @Override
    public void noteList(NoteListBean bean) {
        RetrofitUtils.getInstance().create(ApiService.class).noteList(bean)
                .compose(RxSchedulers.io_main())//线程调度
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) mView))))
                .subscribe(new DefaultObserver<NoteListResponse>((Context) mView) {

                    @Override
                    public void onSuccess(NoteListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void deleteNote(String id) {
        // The id goes to ApiService.deleteNote unchanged; the result is a plain BaseResponse, so
        // the view sees it through the generic overload.
        RetrofitUtils.getInstance().create(ApiService.class).deleteNote(id)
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
