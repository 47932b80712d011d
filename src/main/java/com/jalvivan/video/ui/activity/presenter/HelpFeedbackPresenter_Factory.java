/*
 * Supplies HelpFeedbackPresenter instances through the Dagger Factory interface: create() hands
 * out one shared, stateless factory, and get() builds a new presenter on every call.
 */
package com.jalvivan.video.ui.activity.presenter;

import dagger.internal.Factory;

public final class HelpFeedbackPresenter_Factory implements Factory<HelpFeedbackPresenter> {
  private static final HelpFeedbackPresenter_Factory INSTANCE = new HelpFeedbackPresenter_Factory();

  @Override
  public HelpFeedbackPresenter get() {
    return newHelpFeedbackPresenter();
  }

  public static HelpFeedbackPresenter_Factory create() {
    return INSTANCE;
  }

  public static HelpFeedbackPresenter newHelpFeedbackPresenter() {
    return new HelpFeedbackPresenter();
  }
}
