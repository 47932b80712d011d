/*
 * Supplies CutTheHitFragmentPresenter instances for Dagger: create returns one shared factory,
 * while get and newCutTheHitFragmentPresenter build a fresh presenter on every call, so no
 * instance is reused.
 */
package com.jalvivan.video.ui.fragment.presenter;

import dagger.internal.Factory;

public final class CutTheHitFragmentPresenter_Factory implements Factory<CutTheHitFragmentPresenter> {
  private static final CutTheHitFragmentPresenter_Factory INSTANCE = new CutTheHitFragmentPresenter_Factory();

  @Override
  public CutTheHitFragmentPresenter get() {
    return new CutTheHitFragmentPresenter();
  }

  public static CutTheHitFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static CutTheHitFragmentPresenter newCutTheHitFragmentPresenter() {
    return new CutTheHitFragmentPresenter();
  }
}
