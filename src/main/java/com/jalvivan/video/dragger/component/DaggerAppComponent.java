/*
 * Implements AppComponent. The Builder takes the AppModule, build rejects a missing module, and
 * the component caches the application instance from the module's factory. getContext therefore
 * returns one object per component.
 */
package com.jalvivan.video.dragger.component;

import com.jalvivan.video.MyApplication;
import com.jalvivan.video.dragger.module.AppModule;
import com.jalvivan.video.dragger.module.AppModule_ProvideApplicationContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<MyApplication> provideApplicationContextProvider;

  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule appModuleParam) {
    // DoubleCheck makes the factory run at most once, on the first getContext call, and reuses the
    // result afterwards.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));
  }

  @Override
  public MyApplication getContext() {
    return provideApplicationContextProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // A null module fails here with NullPointerException.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Fails with IllegalStateException if appModule was never set.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
