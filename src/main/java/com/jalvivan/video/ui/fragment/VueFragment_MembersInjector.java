/*
 * Injects a VueFragment's presenter. On each call, injectMembers takes one presenter from the
 * provider and hands it to BaseMvpFragment_MembersInjector.injectMPresenter, which stores it for
 * the fragment's later requests.
 */
package com.jalvivan.video.ui.fragment;

import com.jalvivan.video.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.video.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VueFragment_MembersInjector implements MembersInjector<VueFragment> {
  private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

  public VueFragment_MembersInjector(Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<VueFragment> create(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    return new VueFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VueFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
