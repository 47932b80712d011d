/*
 * Supplies a GraphicTuFragment's presenter through Dagger. The provider given to create or the
 * constructor is asked for a CutTheHitFragmentPresenter on each injectMembers call, and the result
 * is stored through the BaseMvpFragment injector.
 */
package com.jalvivan.video.ui.fragment;

import com.jalvivan.video.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.video.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GraphicTuFragment_MembersInjector implements MembersInjector<GraphicTuFragment> {
  private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

  public GraphicTuFragment_MembersInjector(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GraphicTuFragment> create(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    return new GraphicTuFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GraphicTuFragment instance) {
    // A separate get() runs for each injection; the provider's scope decides whether the same
    // presenter comes back each time.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
