/*
 * Declares the fragment-scoped injector that Dagger implements as DaggerFragmentComponent: it
 * depends on AppComponent, draws bindings from FragmentModule, exposes the module's Activity and
 * offers one inject overload per supported fragment type.
 */
package com.jalvivan.video.dragger.component;

import android.app.Activity;

import com.jalvivan.video.dragger.FragmentScope;
import com.jalvivan.video.dragger.module.FragmentModule;
import com.jalvivan.video.ui.fragment.CutTheHitFragment;
import com.jalvivan.video.ui.fragment.GraphicTuFragment;
import com.jalvivan.video.ui.fragment.HomeFragment;
import com.jalvivan.video.ui.fragment.MediaEditorFragment;
import com.jalvivan.video.ui.fragment.MineFragment;
import com.jalvivan.video.ui.fragment.QuickShearFragment;
import com.jalvivan.video.ui.fragment.VideoJcFragment;
import com.jalvivan.video.ui.fragment.VueFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    Activity getActivity();

    /**
     * The overload is chosen at compile time from the argument's declared type, so each fragment
     * must be passed as its concrete class for its presenter to be set.
     */
    void inject(HomeFragment fragment);
    void inject(MineFragment fragment);
    void inject(VideoJcFragment fragment);
    void inject(CutTheHitFragment fragment);
    void inject(MediaEditorFragment fragment);
    void inject(QuickShearFragment fragment);
    void inject(VueFragment fragment);
    void inject(GraphicTuFragment fragment);

}
