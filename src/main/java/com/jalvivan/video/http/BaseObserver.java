/*
 * Base RxJava observer that funnels both emitted values and stream errors into two abstract
 * callbacks. An Exception thrown by onSuccess is caught in onNext and reported through onFailure
 * with a message from RxExceptionUtil, so subclasses deal with a single failure path.
 */
package com.jalvivan.video.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 *  描述：简化后的基层过滤器
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(T t) {
        // onNext is final so subclasses cannot skip this catch; only Exception is caught, so an
        // Error thrown by onSuccess still propagates.
        try {
            onSuccess(t);
        } catch (Exception e) {
            onFailure(e, RxExceptionUtil.exceptionHandler(e));
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, RxExceptionUtil.exceptionHandler(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);  //抽象 交由调用者 处理 （最里层data 对应的实体类）
    public abstract void onFailure(Throwable e, String errorMsg);

}
