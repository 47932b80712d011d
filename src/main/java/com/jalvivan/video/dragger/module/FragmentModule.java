/*
 * Dagger module built from a fragment. Unlike ActivityModule it reads getActivity() when the
 * Activity is provided, so that must happen while the fragment is attached or the factory's null
 * check throws.
 */
package com.jalvivan.video.dragger.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.jalvivan.video.dragger.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the host activity of the fragment a FragmentComponent is built for.
 */
@Module
public class FragmentModule {

    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return mFragment.getActivity();
    }
}
