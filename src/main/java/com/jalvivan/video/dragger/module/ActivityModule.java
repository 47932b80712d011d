/*
 * Dagger module wrapping the activity it was built with; every Activity request within one
 * ActivityComponent returns that same instance.
 */
package com.jalvivan.video.dragger.module;

import android.app.Activity;

import com.jalvivan.video.dragger.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity an ActivityComponent is built for.
 */
@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
