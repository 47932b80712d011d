/*
 * Dagger member injector for CutTheHitFragment: it holds a presenter Provider and, in
 * injectMembers, takes one presenter from it and stores it in the fragment through
 * BaseMvpFragment_MembersInjector.
 */
package com.jalvivan.video.ui.fragment;

import com.jalvivan.video.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.video.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CutTheHitFragment_MembersInjector implements MembersInjector<CutTheHitFragment> {
  private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

  public CutTheHitFragment_MembersInjector(Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CutTheHitFragment> create(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    return new CutTheHitFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CutTheHitFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
