/*
 * Dagger members injector that gives a MineFragment its presenter: it keeps a presenter Provider
 * and, on each injection, passes a fresh get() result to the base fragment's injector, which sets
 * the mPresenter field.
 */
package com.jalvivan.video.ui.fragment;

import com.jalvivan.video.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.video.ui.fragment.presenter.MineFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
    private final Provider<MineFragmentPresenter> mPresenterProvider;

    public MineFragment_MembersInjector(Provider<MineFragmentPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory used to build the injector around the component's presenter Provider.
     */
    public static MembersInjector<MineFragment> create(Provider<MineFragmentPresenter> mPresenterProvider) {
        return new MineFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MineFragment instance) {
        // get() is called on every injection, so whether fragments share one presenter depends on
        // the Provider's scope, not on this class.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
