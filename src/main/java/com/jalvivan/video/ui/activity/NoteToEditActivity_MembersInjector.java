/*
 * Gives a NoteToEditActivity its NoteToEditPresenter: injectMembers takes one from the Provider
 * stored at construction and passes it to the base-class injector's injectMPresenter. The static
 * create only calls the constructor.
 */
package com.jalvivan.video.ui.activity;

import com.jalvivan.video.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.video.ui.activity.presenter.NoteToEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteToEditActivity_MembersInjector implements MembersInjector<NoteToEditActivity> {
  private final Provider<NoteToEditPresenter> mPresenterProvider;

  public NoteToEditActivity_MembersInjector(Provider<NoteToEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoteToEditActivity> create(
      Provider<NoteToEditPresenter> mPresenterProvider) {
    return new NoteToEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoteToEditActivity instance) {
    // The provider is asked again on each call, so every injected activity gets whatever object
    // the provider returns then.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
