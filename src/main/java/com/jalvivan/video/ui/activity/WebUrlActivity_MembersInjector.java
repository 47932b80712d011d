/*
 * Injects a VideoDetailsPresenter into a WebUrlActivity. create() wraps the provider, and each
 * injectMembers call asks the provider for a presenter and stores it into mPresenter through the
 * base activity's injector.
 */
package com.jalvivan.video.ui.activity;

import com.jalvivan.video.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.video.ui.activity.presenter.VideoDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebUrlActivity_MembersInjector implements MembersInjector<WebUrlActivity> {
  private final Provider<VideoDetailsPresenter> mPresenterProvider;

  public WebUrlActivity_MembersInjector(Provider<VideoDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebUrlActivity> create(
      Provider<VideoDetailsPresenter> mPresenterProvider) {
    return new WebUrlActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebUrlActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
