/*
 * Builds a fragment-level injector from a FragmentModule and an AppComponent, exposes the module's
 * Activity, and gives each supported fragment a presenter. The Builder must receive both
 * dependencies before build, which calls the private constructor and runs initialize exactly once.
 * initialize wraps the module's activity factory in DoubleCheck, so getActivity hands back one
 * shared instance for the component's lifetime. Each public inject overload forwards to a private
 * helper that builds a new presenter and stores it through BaseMvpFragment_MembersInjector.
 */
package com.jalvivan.video.dragger.component;

import android.app.Activity;

import com.jalvivan.video.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.video.dragger.module.FragmentModule;
import com.jalvivan.video.dragger.module.FragmentModule_ProvideActivityFactory;
import com.jalvivan.video.ui.fragment.CutTheHitFragment;
import com.jalvivan.video.ui.fragment.GraphicTuFragment;
import com.jalvivan.video.ui.fragment.HomeFragment;
import com.jalvivan.video.ui.fragment.MediaEditorFragment;
import com.jalvivan.video.ui.fragment.MineFragment;
import com.jalvivan.video.ui.fragment.QuickShearFragment;
import com.jalvivan.video.ui.fragment.VideoJcFragment;
import com.jalvivan.video.ui.fragment.VueFragment;
import com.jalvivan.video.ui.fragment.presenter.CutTheHitFragmentPresenter;
import com.jalvivan.video.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.video.ui.fragment.presenter.MineFragmentPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Set once in initialize and memoized there, so every getActivity call returns the first
   * Activity the module produced for this component.
   */
  private Provider<Activity> provideActivityProvider;

  private DaggerFragmentComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    initialize(fragmentModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck.provider caches the first result behind thread-safe double-checked locking;
    // without it each get would call the module's provide method again and could return a
    // different object.
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  @Override
  public void inject(VideoJcFragment fragment) {
    injectVideoJcFragment(fragment);
  }

  @Override
  public void inject(CutTheHitFragment fragment) {
    injectCutTheHitFragment(fragment);
  }

  @Override
  public void inject(MediaEditorFragment fragment) {
    injectMediaEditorFragment(fragment);
  }

  @Override
  public void inject(QuickShearFragment fragment) {
    injectQuickShearFragment(fragment);
  }

  @Override
  public void inject(VueFragment fragment) {
    injectVueFragment(fragment);
  }

  @Override
  public void inject(GraphicTuFragment fragment) {
    injectGraphicTuFragment(fragment);
  }

  /**
   * A new presenter is created on every call, so injecting the same fragment twice replaces its
   * presenter instead of reusing the earlier one.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new HomeFragmentPreserter());
    return instance;
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new MineFragmentPresenter());
    return instance;
  }

  private VideoJcFragment injectVideoJcFragment(VideoJcFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CutTheHitFragmentPresenter());
    return instance;
  }

  private CutTheHitFragment injectCutTheHitFragment(CutTheHitFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CutTheHitFragmentPresenter());
    return instance;
  }

  private MediaEditorFragment injectMediaEditorFragment(MediaEditorFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CutTheHitFragmentPresenter());
    return instance;
  }

  private QuickShearFragment injectQuickShearFragment(QuickShearFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CutTheHitFragmentPresenter());
    return instance;
  }

  private VueFragment injectVueFragment(VueFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CutTheHitFragmentPresenter());
    return instance;
  }

  private GraphicTuFragment injectGraphicTuFragment(GraphicTuFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CutTheHitFragmentPresenter());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once on null, so a bad argument fails here
     * rather than later inside build.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when a setter was never called, so both
     * fragmentModule and appComponent must be set before build.
     */
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }
  }
}
