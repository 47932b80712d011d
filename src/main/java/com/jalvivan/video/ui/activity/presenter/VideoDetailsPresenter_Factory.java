/*
 * Dagger factory for VideoDetailsPresenter: get() and newVideoDetailsPresenter() each build a new
 * presenter, so no instance is shared, while create() returns the one factory in INSTANCE.
 */
package com.jalvivan.video.ui.activity.presenter;

import dagger.internal.Factory;

public final class VideoDetailsPresenter_Factory implements Factory<VideoDetailsPresenter> {
  private static final VideoDetailsPresenter_Factory INSTANCE = new VideoDetailsPresenter_Factory();

  @Override
  public VideoDetailsPresenter get() {
    return new VideoDetailsPresenter();
  }

  public static VideoDetailsPresenter_Factory create() {
    return INSTANCE;
  }

  public static VideoDetailsPresenter newVideoDetailsPresenter() {
    return new VideoDetailsPresenter();
  }
}
