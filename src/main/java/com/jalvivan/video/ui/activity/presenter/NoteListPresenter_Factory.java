/*
 * Stateless Dagger Factory for NoteListPresenter: create() shares one INSTANCE, and every get()
 * builds a new presenter.
 */
package com.jalvivan.video.ui.activity.presenter;

import dagger.internal.Factory;

public final class NoteListPresenter_Factory implements Factory<NoteListPresenter> {
  private static final NoteListPresenter_Factory INSTANCE = new NoteListPresenter_Factory();

  @Override
  public NoteListPresenter get() {
    return newNoteListPresenter();
  }

  public static NoteListPresenter_Factory create() {
    return INSTANCE;
  }

  public static NoteListPresenter newNoteListPresenter() {
    return new NoteListPresenter();
  }
}
