/*
 * Gives a NodeListActivity its NodeListPresenter: injectMembers takes one from the Provider stored
 * at construction and passes it to the base-class injector's injectMPresenter, and the static
 * create only wraps the constructor.
 */
package com.jalvivan.video.ui.activity;

import com.jalvivan.video.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.video.ui.activity.presenter.NodeListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NodeListActivity_MembersInjector implements MembersInjector<NodeListActivity> {
  private final Provider<NodeListPresenter> mPresenterProvider;

  public NodeListActivity_MembersInjector(Provider<NodeListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NodeListActivity> create(Provider<NodeListPresenter> mPresenterProvider) {
    return new NodeListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NodeListActivity instance) {
    // The provider is asked again on every call, so each injected activity gets whatever object
    // the provider returns at that moment.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
