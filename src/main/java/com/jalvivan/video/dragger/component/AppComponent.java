package com.jalvivan.video.dragger.component;

import com.jalvivan.video.MyApplication;
import com.jalvivan.video.dragger.ContextLife;
import com.jalvivan.video.dragger.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Description： 注入规则器 <p>
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    /**
     * 全局唯一context
     */
    @ContextLife("Application")
    MyApplication getContext();
}
