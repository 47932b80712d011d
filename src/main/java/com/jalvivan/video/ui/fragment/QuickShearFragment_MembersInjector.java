/*
 * Dagger members injector for QuickShearFragment: it holds a presenter Provider and, on each
 * injection, passes a get() result to the base fragment's injector, which sets mPresenter.
 */
package com.jalvivan.video.ui.fragment;

import com.jalvivan.video.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.video.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickShearFragment_MembersInjector implements MembersInjector<QuickShearFragment> {
    private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

    public QuickShearFragment_MembersInjector(Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that wraps the component's presenter Provider in a new injector.
     */
    public static MembersInjector<QuickShearFragment> create(Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
        return new QuickShearFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(QuickShearFragment instance) {
        // A new get() is made per injection; whether presenters are shared depends on the
        // Provider's scope.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
