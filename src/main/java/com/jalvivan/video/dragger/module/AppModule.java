/*
 * Supplies the MyApplication instance given at construction to the app-level Dagger graph,
 * qualified as the "Application" context and scoped as a singleton.
 */
package com.jalvivan.video.dragger.module;

import com.jalvivan.video.MyApplication;
import com.jalvivan.video.dragger.ContextLife;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * app 的AppComponent声明一些返回实例给其缓存方法的依赖
 */

@Module
public class AppModule {

    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    @Provides
    @ContextLife("Application")
    @Singleton
    MyApplication provideApplicationContext() {
        // Always returns the object passed to the constructor, so the singleton binding is exactly
        // that instance.
        return this.application;
    }
}
