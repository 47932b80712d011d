/*
 * Dagger Factory for NodeListPresenter; the single INSTANCE comes from create(), and get() never
 * returns the same presenter twice.
 */
package com.jalvivan.video.ui.activity.presenter;

import dagger.internal.Factory;

public final class NodeListPresenter_Factory implements Factory<NodeListPresenter> {
  private static final NodeListPresenter_Factory INSTANCE = new NodeListPresenter_Factory();

  @Override
  public NodeListPresenter get() {
    return newNodeListPresenter();
  }

  public static NodeListPresenter_Factory create() {
    return INSTANCE;
  }

  public static NodeListPresenter newNodeListPresenter() {
    return new NodeListPresenter();
  }
}
