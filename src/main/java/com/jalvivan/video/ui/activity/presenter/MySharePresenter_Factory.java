/*
 * Stateless Dagger Factory for MySharePresenter: create() always returns the same INSTANCE, and
 * get() always constructs a fresh presenter.
 */
package com.jalvivan.video.ui.activity.presenter;

import dagger.internal.Factory;

public final class MySharePresenter_Factory implements Factory<MySharePresenter> {
  private static final MySharePresenter_Factory INSTANCE = new MySharePresenter_Factory();

  @Override
  public MySharePresenter get() {
    return newMySharePresenter();
  }

  public static MySharePresenter_Factory create() {
    return INSTANCE;
  }

  public static MySharePresenter newMySharePresenter() {
    return new MySharePresenter();
  }
}
