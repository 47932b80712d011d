/*
 * Dagger factory for NoteToEditPresenter: get() and newNoteToEditPresenter() each build a new
 * presenter with no arguments, and create() returns the one shared factory kept in INSTANCE.
 */
package com.jalvivan.video.ui.activity.presenter;

import dagger.internal.Factory;

public final class NoteToEditPresenter_Factory implements Factory<NoteToEditPresenter> {
  private static final NoteToEditPresenter_Factory INSTANCE = new NoteToEditPresenter_Factory();

  @Override
  public NoteToEditPresenter get() {
    return new NoteToEditPresenter();
  }

  public static NoteToEditPresenter_Factory create() {
    return INSTANCE;
  }

  public static NoteToEditPresenter newNoteToEditPresenter() {
    return new NoteToEditPresenter();
  }
}
