/*
 * Base presenter holding a single view reference, so any callback that can arrive after detachView
 * has to check mView for null.
 */
package com.jalvivan.video.base;

/**
 * Holds the view between attachView and detachView; mView is null outside that span.
 */
public class BaseMvpPresenter<V extends BaseMvpCallback> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }
}
