/*
 * Builds the application-wide dependency graph once when the process starts. It then exposes it
 * through a static handle to the running Application, which the MVP base classes use to build
 * their per-screen components.
 */
package com.jalvivan.video;

import android.app.Application;

import com.jalvivan.video.dragger.component.AppComponent;
import com.jalvivan.video.dragger.component.DaggerAppComponent;
import com.jalvivan.video.dragger.module.AppModule;

import update.UpdateAppUtils;

/**
 * Builds the app graph once; activities and fragments take their AppComponent from here.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that anything reached during the steps below already sees a non-null
        // getInstance().
        instance = this;
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        // The update dialog needs the activity in front; UpdateAppUtils.getInstance() takes no Context.
        UpdateAppUtils.init(this);
    }

    /**
     * Null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
