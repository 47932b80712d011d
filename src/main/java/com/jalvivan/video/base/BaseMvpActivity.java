/*
 * Base for screens split into view and presenter. A subclass supplies a layout, injects its
 * presenter and builds its views, while this class ties the presenter's attachment to the
 * activity's create and destroy.
 */
package com.jalvivan.video.base;

import android.os.Bundle;

import com.jalvivan.video.MyApplication;
import com.jalvivan.video.dragger.component.ActivityComponent;
import com.jalvivan.video.dragger.component.DaggerActivityComponent;
import com.jalvivan.video.dragger.module.ActivityModule;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * onCreate runs setContentView(getLayout()), ButterKnife.bind, initInject, attaches this activity
 * to mPresenter and then initViewAndData. The activity is the presenter's view, so it is a
 * BaseMvpCallback itself.
 */
public abstract class BaseMvpActivity<P extends BaseMvpPresenter> extends BaseActivity implements BaseMvpCallback {

    /**
     * Set by the subclass in initInject, for example through getActivityComponent; while it is
     * null, no presenter is attached or detached.
     */
    protected P mPresenter;

    private Unbinder mUnbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mUnbinder = ButterKnife.bind(this);
        // Injection runs after binding and before attachView, so the presenter exists by the time
        // it is handed this view.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initViewAndData();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy means the presenter's mView is already null for
        // anything that runs afterwards.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    protected ActivityComponent getActivityComponent() {
        // Builds a new component on every call on top of the application graph, so
        // MyApplication.onCreate must have run first.
        return DaggerActivityComponent.builder()
                .appComponent(MyApplication.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    protected abstract int getLayout();

    protected abstract void initInject();

    protected abstract void initViewAndData();
}
