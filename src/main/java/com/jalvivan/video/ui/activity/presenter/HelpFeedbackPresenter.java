/*
 * Sends a feedback form to the server and passes the outcome to the help-and-feedback view. The
 * request runs off the main thread and its result comes back on the main thread. The subscription
 * ends with the view's lifecycle, so no callback reaches a destroyed screen.
 */
package com.jalvivan.video.ui.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.jalvivan.video.base.BaseMvpPresenter;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.FeedBackBean;
import com.jalvivan.video.http.DefaultObserver;
import com.jalvivan.video.http.RetrofitUtils;
import com.jalvivan.video.http.RxSchedulers;
import com.jalvivan.video.service.ApiService;
import com.jalvivan.video.ui.activity.contract.HelpFeedbackContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class HelpFeedbackPresenter extends BaseMvpPresenter<HelpFeedbackContract.View> implements HelpFeedbackContract.Presenter {

    /**
     * Empty constructor marked for injection. The view in mView is supplied through
     * BaseMvpPresenter before feedBack is called.
     */
    @Inject
    public HelpFeedbackPresenter() {

    }

    @Override
    public void feedBack(FeedBackBean bean) {
        // mView is cast to both LifecycleOwner and Context, so the view must be both or the call
        // throws ClassCastException. On failure the view receives e.toString(), not errorMsg.
        RetrofitUtils.getInstance().create(ApiService.class).feedBack(bean)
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
