/*
 * A stateless Dagger Factory for LoginPresenter; the single INSTANCE is shared through create(),
 * and each get() call constructs a separate presenter rather than reusing one.
 */
package com.jalvivan.video.ui.activity.presenter;

import dagger.internal.Factory;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private static final LoginPresenter_Factory INSTANCE = new LoginPresenter_Factory();

  @Override
  public LoginPresenter get() {
    return newLoginPresenter();
  }

  public static LoginPresenter_Factory create() {
    return INSTANCE;
  }

  public static LoginPresenter newLoginPresenter() {
    return new LoginPresenter();
  }
}
