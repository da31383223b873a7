/*
 * Supplies the application object as a singleton. Also wraps an ActivityModule in a Factory whose
 * get asks that module for its activity on every call, checking both the module and its result for
 * null.
 */
package com.melvovia.douxia.di.module;

import android.app.Activity;

import com.melvovia.douxia.app.MsApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.internal.Factory;

/**
 * The application object, and the factories that the hand-written components build their
 * providers from (in the form of Dagger's generated Module_ProvideXFactory classes).
 */
@Module
public class AppModule {

    /**
     * Fixed at construction, so provideApplicationContext returns this one object for the
     * component's whole life.
     */
    private final MsApplication application;

    public AppModule(MsApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public MsApplication provideApplicationContext() {
        return application;
    }

    /**
     * A factory for the activity that module holds; DaggerActivityComponent scopes it.
     */
    public static Factory<Activity> provideActivity(final ActivityModule module) {
        // Checked when the factory is made, so a missing module fails while the component is being
        // built rather than on the first get.
        if (module == null) {
            throw new NullPointerException("activityModule");
        }
        return new Factory<Activity>() {
            @Override
            public Activity get() {
                Activity activity = module.provideActivity();
                // provideActivity returns whatever the module was constructed with, so a module
                // built with null fails here on every get.
                if (activity == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return activity;
            }
        };
    }
}
