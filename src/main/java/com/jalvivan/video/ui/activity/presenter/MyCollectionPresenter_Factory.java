/*
 * Dagger Factory for MyCollectionPresenter whose shared INSTANCE, returned by create(), keeps no
 * state of its own.
 */
package com.jalvivan.video.ui.activity.presenter;

import dagger.internal.Factory;

public final class MyCollectionPresenter_Factory implements Factory<MyCollectionPresenter> {
  private static final MyCollectionPresenter_Factory INSTANCE = new MyCollectionPresenter_Factory();

  @Override
  public MyCollectionPresenter get() {
    // Nothing is cached, so two get() calls yield two distinct presenters.
    return newMyCollectionPresenter();
  }

  public static MyCollectionPresenter_Factory create() {
    return INSTANCE;
  }

  public static MyCollectionPresenter newMyCollectionPresenter() {
    return new MyCollectionPresenter();
  }
}
