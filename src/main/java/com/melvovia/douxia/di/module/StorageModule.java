/*
 * Supplies the application and one RealmHelper to singleton-scoped consumers of the component.
 */
package com.melvovia.douxia.di.module;

import android.app.Application;

import com.melvovia.douxia.module.db.RealmHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The application and the local stores that AppComponent hands out.
 */
@Module
public class StorageModule {

    private final Application application;

    /**
     * The application passed in here is exactly what provideApplication returns.
     */
    public StorageModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    public RealmHelper provideRealmHelper() {
        // Because of @Singleton the helper is built once per component, and every injection point
        // receives the same one.
        return new RealmHelper();
    }
}
