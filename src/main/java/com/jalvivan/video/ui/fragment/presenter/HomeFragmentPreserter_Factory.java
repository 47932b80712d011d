/*
 * Supplies HomeFragmentPreserter instances: create hands out the single shared factory, while get
 * and newHomeFragmentPreserter construct a new presenter on each call.
 */
package com.jalvivan.video.ui.fragment.presenter;

import dagger.internal.Factory;

public final class HomeFragmentPreserter_Factory implements Factory<HomeFragmentPreserter> {
  private static final HomeFragmentPreserter_Factory INSTANCE = new HomeFragmentPreserter_Factory();

  @Override
  public HomeFragmentPreserter get() {
    return new HomeFragmentPreserter();
  }

  public static HomeFragmentPreserter_Factory create() {
    return INSTANCE;
  }

  public static HomeFragmentPreserter newHomeFragmentPreserter() {
    return new HomeFragmentPreserter();
  }
}
