/*
 * Dagger members injector for VideoJcFragment: a presenter Provider's get() result is handed to
 * the base fragment's injector, which sets mPresenter.
 */
package com.jalvivan.video.ui.fragment;

import com.jalvivan.video.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.video.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoJcFragment_MembersInjector implements MembersInjector<VideoJcFragment> {
    private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

    public VideoJcFragment_MembersInjector(Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that wraps the component's presenter Provider in a new injector.
     */
    public static MembersInjector<VideoJcFragment> create(Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
        return new VideoJcFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(VideoJcFragment instance) {
        // get() runs per injection; sharing of presenters depends on the Provider's scope.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
