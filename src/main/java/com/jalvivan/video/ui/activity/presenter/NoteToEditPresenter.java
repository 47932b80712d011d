/*
 * Reads, creates and updates a note for the edit screen, forwarding each reply to the attached
 * view. All three methods share one pipeline: ApiService from the RetrofitUtils singleton,
 * RxSchedulers.io_main, AutoDispose bound to the view's lifecycle, and a DefaultObserver built
 * with the view as Context. isUserNote's reply reaches the NoteToEditResponse overload, while
 * saveNote and upNote both reach the BaseResponse overload. Any failure sends the exception's
 * toString() text to httpError.
 */
package com.jalvivan.video.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.video.base.BaseMvpPresenter;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.SaveNoteBean;
import com.jalvivan.video.bean.UpNoteBean;
import com.jalvivan.video.http.DefaultObserver;
import com.jalvivan.video.http.RetrofitUtils;
import com.jalvivan.video.http.RxSchedulers;
import com.jalvivan.video.response.NoteToEditResponse;
import com.jalvivan.video.service.ApiService;
import com.jalvivan.video.ui.activity.contract.NoteToEditContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class NoteToEditPresenter extends BaseMvpPresenter<NoteToEditContract.View> implements NoteToEditContract.Presenter {

    /**
     * Dagger builds this through the empty constructor; mView is set elsewhere and must be present
     * before any of the three requests.
     */
    @Inject
    public NoteToEditPresenter() {

    }

    @Override
    public void isUserNote(String id) {
        // Looks up the note by id; the reply type NoteToEditResponse is what routes it to that
        // specific httpCallback overload.
        RetrofitUtils.getInstance().create(ApiService.class).isUserNote(id)
                .compose(RxSchedulers.io_main())//线程调度
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) mView))))
                .subscribe(new DefaultObserver<NoteToEditResponse>((Context) mView) {

                    @Override
                    public void onSuccess(NoteToEditResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void saveNote(SaveNoteBean bean) {
        // Creates a note from the bean; the BaseResponse reply lands in the same overload as
        // upNote's, so the view must track which write it started.
        RetrofitUtils.getInstance().create(ApiService.class).saveNote(bean)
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

    @Override
    public void upNote(String id, UpNoteBean bean) {
        // Sends the note id and the update bean together to the upNote endpoint; the outcome
        // shares the BaseResponse overload with saveNote.
        RetrofitUtils.getInstance().create(ApiService.class).upNote(id, bean)
                .compose(RxSchedulers.io_main())//线程调度
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) mView))))
                .subscribe(new DefaultObserver<BaseResponse>((Context) mView) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure only the exception's toString() text reaches the view,
                        // whichever of the three requests failed.
                        mView.httpError(e.toString());
                    }
                });
    }
}
