/*
 * Dagger factory for VipPresenter: get() and newVipPresenter() each return a new presenter, and
 * create() returns the single shared factory held in INSTANCE.
 */
package com.jalvivan.video.ui.activity.presenter;

import dagger.internal.Factory;

public final class VipPresenter_Factory implements Factory<VipPresenter> {
  private static final VipPresenter_Factory INSTANCE = new VipPresenter_Factory();

  @Override
  public VipPresenter get() {
    return new VipPresenter();
  }

  public static VipPresenter_Factory create() {
    return INSTANCE;
  }

  public static VipPresenter newVipPresenter() {
    return new VipPresenter();
  }
}
