/*
 * Gives a NoteListActivity its NoteListPresenter: injectMembers takes one from the Provider stored
 * at construction and passes it to the base-class injector's injectMPresenter, and create only
 * wraps the constructor.
 */
package com.jalvivan.video.ui.activity;

import com.jalvivan.video.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.video.ui.activity.presenter.NoteListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteListActivity_MembersInjector implements MembersInjector<NoteListActivity> {
  private final Provider<NoteListPresenter> mPresenterProvider;

  public NoteListActivity_MembersInjector(Provider<NoteListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoteListActivity> create(Provider<NoteListPresenter> mPresenterProvider) {
    return new NoteListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoteListActivity instance) {
    // Each call asks the provider again, so the presenter is whatever the provider hands out for
    // this activity instance.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
