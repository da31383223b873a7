/*
 * Declares the application-wide Dagger component, built from NetworkModule and StorageModule. Its
 * provision methods hand ApiService, ApiService2, RealmHelper and the Application to dependent
 * components such as ActivityComponent.
 */
package com.melvovia.douxia.di;

import android.app.Application;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.di.module.NetworkModule;
import com.melvovia.douxia.di.module.StorageModule;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService;
import com.melvovia.douxia.module.http.ApiService2;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(
        modules = {NetworkModule.class, StorageModule.class}
)
public interface AppComponent {

    /**
     * 获得ApiService
     */
    ApiService getHttpHelper();

    ApiService2 getApiService();

    /**
     * 获取RealmHelper
     */
    RealmHelper getRealmHelper();

    Application getApplication();

    // Fills MsApplication's injectable fields.
    void inject(MsApplication app);
}
