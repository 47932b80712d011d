/*
 * Fragment counterpart of the MVP base activity. Here the presenter follows the fragment's view,
 * not the fragment itself: it is attached in onCreateView and detached in onDestroyView. It can
 * therefore go through several attach and detach rounds while the same fragment object lives on.
 */
package com.jalvivan.video.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivan.video.MyApplication;
import com.jalvivan.video.dragger.component.DaggerFragmentComponent;
import com.jalvivan.video.dragger.component.FragmentComponent;
import com.jalvivan.video.dragger.module.FragmentModule;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * onCreateView inflates getLayout(), runs ButterKnife.bind, initInject, attaches this fragment
 * to mPresenter and then initViewAndData, once per view creation. The fragment is the
 * presenter's view, so it is a BaseMvpCallback itself.
 */
public abstract class BaseMvpFragment<P extends BaseMvpPresenter> extends BaseFragment implements BaseMvpCallback {

    protected P mPresenter;

    /**
     * The host activity, set in onAttach.
     */
    protected Activity mActivity;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored once on attach and never cleared here, so it keeps pointing at the last host.
        mActivity = getActivity();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // Binds against the inflated view, because the fragment's own view is not set until
        // onCreateView returns.
        mUnbinder = ButterKnife.bind(this, view);
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initViewAndData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // After this the bound view fields and the presenter's mView are released until the next
        // onCreateView.
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected FragmentComponent getFragmentComponent() {
        // Builds a new component per call from the application graph. FragmentModule reads
        // getActivity(), so if the fragment is not attached that value is null and the factory's
        // null check throws.
        return DaggerFragmentComponent.builder()
                .appComponent(MyApplication.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    /**
     * The host activity; set from onAttach, so it is there when initViewAndData runs.
     */
    protected Activity getBindingActivity() {
        return mActivity;
    }

    protected abstract int getLayout();

    protected abstract void initInject();

    protected abstract void initViewAndData();
}
