/*
 * Loads the VIP plan list, creates orders and fetches account information for VipActivity. All
 * three are one-shot requests built from the RetrofitUtils singleton; each runs off the main
 * thread, answers on it and is disposed with the activity's lifecycle. Every success goes to the
 * single httpCallback, so the activity tells VipListResponse, OrderResponse and
 * AccountInformationResponse apart by type. Every failure goes to httpError as e.toString().
 * Nothing here orders the calls, so replies to different requests can arrive in any order.
 */
package com.jalvivan.video.ui.activity.presenter;


import com.jalvivan.video.base.BaseMvpPresenter;
import com.jalvivan.video.bean.OrderBean;
import com.jalvivan.video.http.DefaultObserver;
import com.jalvivan.video.http.RetrofitUtils;
import com.jalvivan.video.http.RxSchedulers;
import com.jalvivan.video.response.AccountInformationResponse;
import com.jalvivan.video.response.OrderResponse;
import com.jalvivan.video.response.VipListResponse;
import com.jalvivan.video.service.ApiService;
import com.jalvivan.video.ui.activity.VipActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * No VipContract exists, so the view is the activity itself.
 */
public class VipPresenter extends BaseMvpPresenter<VipActivity> {

    /**
     * Empty injectable constructor; the activity reaches mView through BaseMvpPresenter.
     */
    @Inject
    public VipPresenter() {

    }

    /**
     * Because the view type is the activity itself, it is passed straight to the scope provider
     * and to DefaultObserver. The casts the contract-based presenters need are not required here.
     */
    public void getVipList() {
        RetrofitUtils.getInstance().create(ApiService.class).vipList()
                .compose(RxSchedulers.io_main())//线程调度
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mView)))
                .subscribe(new DefaultObserver<VipListResponse>(mView) {

                    @Override
                    public void onSuccess(VipListResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * The order is sent from the given OrderBean as it is; no field is checked here.
     */
    public void createOrder(OrderBean bean) {
        RetrofitUtils.getInstance().create(ApiService.class).createOrder(bean)
                .compose(RxSchedulers.io_main())//线程调度
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mView)))
                .subscribe(new DefaultObserver<OrderResponse>(mView) {

                    @Override
                    public void onSuccess(OrderResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    /**
     * Matches LoginPresenter.getAccountInformation apart from the view type receiving the result.
     */
    public void getAccountInformation() {
        RetrofitUtils.getInstance().create(ApiService.class).accountInformation()
                .compose(RxSchedulers.io_main())//线程调度
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>(mView) {

                    @Override
                    public void onSuccess(AccountInformationResponse response) {
                        mView.httpCallback(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
