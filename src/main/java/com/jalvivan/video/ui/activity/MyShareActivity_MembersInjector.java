/*
 * Supplies MyShareActivity's presenter: create wraps a Provider, and injectMembers takes one
 * presenter from it and hands it to the base activity's injector. Each injectMembers call asks the
 * provider again, so whether instances are shared depends on that provider.
 */
package com.jalvivan.video.ui.activity;

import com.jalvivan.video.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.video.ui.activity.presenter.MySharePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyShareActivity_MembersInjector implements MembersInjector<MyShareActivity> {
  private final Provider<MySharePresenter> mPresenterProvider;

  public MyShareActivity_MembersInjector(Provider<MySharePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyShareActivity> create(
      Provider<MySharePresenter> mPresenterProvider) {
    return new MyShareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyShareActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
