/*
 * Implements ActivityComponent. A Builder collects an ActivityModule and an AppComponent, build
 * checks that both were set, and the constructor wires a cached provider for the Activity. Each
 * inject overload forwards to a private helper that creates a new presenter with its no-argument
 * constructor and stores it through BaseMvpActivity_MembersInjector.injectMPresenter. Presenters
 * therefore come from neither a provider nor any module. getActivity returns the same Activity on
 * every call to one component instance.
 */
package com.jalvivan.video.dragger.component;

import android.app.Activity;

import com.jalvivan.video.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.video.dragger.module.ActivityModule;
import com.jalvivan.video.dragger.module.ActivityModule_ProvideActivityFactory;
import com.jalvivan.video.ui.activity.HelpFeedbackActivity;
import com.jalvivan.video.ui.activity.LoginActivity;
import com.jalvivan.video.ui.activity.MyCollectionActivity;
import com.jalvivan.video.ui.activity.MyShareActivity;
import com.jalvivan.video.ui.activity.NodeListActivity;
import com.jalvivan.video.ui.activity.NoteListActivity;
import com.jalvivan.video.ui.activity.NoteToEditActivity;
import com.jalvivan.video.ui.activity.SettingActivity;
import com.jalvivan.video.ui.activity.SplashActivity;
import com.jalvivan.video.ui.activity.VideoDetailsActivity;
import com.jalvivan.video.ui.activity.VipActivity;
import com.jalvivan.video.ui.activity.WebUrlActivity;
import com.jalvivan.video.ui.activity.presenter.HelpFeedbackPresenter;
import com.jalvivan.video.ui.activity.presenter.LoginPresenter;
import com.jalvivan.video.ui.activity.presenter.MyCollectionPresenter;
import com.jalvivan.video.ui.activity.presenter.MySharePresenter;
import com.jalvivan.video.ui.activity.presenter.NodeListPresenter;
import com.jalvivan.video.ui.activity.presenter.NoteListPresenter;
import com.jalvivan.video.ui.activity.presenter.NoteToEditPresenter;
import com.jalvivan.video.ui.activity.presenter.SettingPresenter;
import com.jalvivan.video.ui.activity.presenter.SplashPresenter;
import com.jalvivan.video.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.video.ui.activity.presenter.VipPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wrapped by DoubleCheck, so the wrapped factory is asked for a value at most once per component
   * and later calls reuse that result.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Private; instances are made only by Builder.build, which has already checked both arguments.
   */
  private DaggerActivityComponent(
      ActivityModule activityModuleParam, AppComponent appComponentParam) {
    initialize(activityModuleParam, appComponentParam);
  }

  /**
   * Entry point for creating a component; see Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
    // DoubleCheck.provider creates the value lazily on the first get and keeps it. The factory is
    // bound to this activityModule, so components built with different modules hold different
    // Activities.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  /**
   * The first call runs the factory; every later call returns the cached Activity.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * The public overloads only delegate. The private helpers do the work and return the instance,
   * and these overloads discard that return value.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(HelpFeedbackActivity helpFeedbackActivity) {
    injectHelpFeedbackActivity(helpFeedbackActivity);
  }
  @Override
  public void inject(MyShareActivity myShareActivity) {
    injectMyShareActivity(myShareActivity);
  }
  @Override
  public void inject(MyCollectionActivity myCollectionActivity) {
    injectMyCollectionActivity(myCollectionActivity);
  }
  @Override
  public void inject(VipActivity vipActivity){
    injectVipActivity(vipActivity);
  }
  @Override
  public void inject(VideoDetailsActivity videoDetailsActivity){
    injectVideoDetailsActivity(videoDetailsActivity);
  }
  @Override
  public void inject(NoteToEditActivity noteToEditActivity){
    injectNoteToEditActivity(noteToEditActivity);
  }
  @Override
  public void inject(NoteListActivity noteListActivity){
    injectNoteListActivity(noteListActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }
  @Override
  public void inject(WebUrlActivity webUrlActivity){
    injectWebUrlActivity(webUrlActivity);
  }
  @Override
  public void inject(NodeListActivity nodeListActivity){
    injectNodeListActivity(nodeListActivity);
  }

  /**
   * A fresh LoginPresenter is made on every call, so injecting the same activity twice replaces
   * its presenter with a new object.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
    return instance;
  }

  /**
   * Same pattern as above: each helper hard-codes its presenter class. Changing a screen's
   * presenter means editing its helper here, not a module.
   */
  private HelpFeedbackActivity injectHelpFeedbackActivity(HelpFeedbackActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new HelpFeedbackPresenter());
    return instance;
  }
  private MyShareActivity injectMyShareActivity(MyShareActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MySharePresenter());
    return instance;
  }
  private MyCollectionActivity injectMyCollectionActivity(MyCollectionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MyCollectionPresenter());
    return instance;
  }
  private VipActivity injectVipActivity(VipActivity instance){
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VipPresenter());
    return instance;
  }
  private VideoDetailsActivity injectVideoDetailsActivity(VideoDetailsActivity instance){
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoDetailsPresenter());
    return instance;
  }
  private NoteToEditActivity injectNoteToEditActivity(NoteToEditActivity instance){
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new NoteToEditPresenter());
    return instance;
  }
  private NoteListActivity injectNoteListActivity(NoteListActivity instance){
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new NoteListPresenter());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SettingPresenter());
    return instance;
  }
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SplashPresenter());
    return instance;
  }
  private WebUrlActivity injectWebUrlActivity(WebUrlActivity instance){
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoDetailsPresenter());
    return instance;
  }
  private NodeListActivity injectNodeListActivity(NodeListActivity instance){
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new NodeListPresenter());
    return instance;
  }

  /**
   * Collects the two required dependencies. Setters return this so calls can be chained, e.g.
   * builder().activityModule(m).appComponent(c).build().
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      // Passing null fails at once with NullPointerException instead of later at build time.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same immediate null check as activityModule.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called.
     * Each build returns a new component with its own Activity cache.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}
