/*
 * Holds one activity and hands it to the activity component as its @ActivityScope binding.
 */
package com.melvovia.douxia.di.module;

import android.app.Activity;

import com.melvovia.douxia.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the ActivityComponent the activity it was built for.
 */
@Module
public class ActivityModule {

    /**
     * Set once in the constructor, so every call to provideActivity returns this same instance.
     */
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
