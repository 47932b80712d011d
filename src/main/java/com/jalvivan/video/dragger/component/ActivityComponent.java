/*
 * Dagger component scoped to an activity; it depends on AppComponent and uses ActivityModule. It
 * exposes the current Activity and one inject method per screen, and each of those methods fills
 * that screen's fields.
 */
package com.jalvivan.video.dragger.component;

import android.app.Activity;

import com.jalvivan.video.dragger.ActivityScope;
import com.jalvivan.video.dragger.module.ActivityModule;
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

import dagger.Component;

/**
 * Description： Activity注入器 <p>
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * 返回当前Activity
     */
    Activity getActivity();

    /**
     * Overloads are chosen at compile time, so callers must pass a reference typed as the concrete
     * screen class. A screen that is not listed here cannot be injected through this component.
     */
    void inject(HelpFeedbackActivity helpFeedbackActivity);

    void inject(LoginActivity loginActivity);

    void inject(MyCollectionActivity myCollectionActivity);

    void inject(MyShareActivity myShareActivity);

    void inject(NodeListActivity nodeListActivity);

    void inject(NoteListActivity noteListActivity);

    void inject(NoteToEditActivity noteToEditActivity);

    /**
     * Adding a screen here also needs a matching override in DaggerActivityComponent, or that
     * class stops compiling.
     */
    void inject(SettingActivity settingActivity);
    void inject(SplashActivity splashActivity);
    void inject(VideoDetailsActivity videoDetailsActivity);
    void inject(VipActivity vipActivity);
    void inject(WebUrlActivity webUrlActivity);
}
