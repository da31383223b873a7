/*
 * Builds the app-wide object graph lazily. Nothing is created until a getter first calls its
 * provider. The network module supplies two clients; the Retrofit is built on the app client, and
 * both API interfaces come from that one Retrofit. The storage module supplies the Application and
 * RealmHelper. The Builder checks the modules, the constructor runs initialize, and each getter
 * just calls its provider.
 */
package com.melvovia.douxia.di;

import android.app.Application;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.di.module.NetworkModule;
import com.melvovia.douxia.di.module.StorageModule;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService;
import com.melvovia.douxia.module.http.ApiService2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Implements AppComponent by building every provider once, in initialize. All bindings are
 * singletons, so each provider is wrapped in DoubleCheck and creates its object on first use.
 */
public final class DaggerAppComponent implements AppComponent {

    private Provider<OkHttpClient> appClientProvider;
    private Provider<OkHttpClient> downloadClientProvider;
    private Provider<Retrofit> appRetrofitProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<ApiService2> apiService2Provider;
    private Provider<Application> applicationProvider;
    private Provider<RealmHelper> realmHelperProvider;
    private MembersInjector<MsApplication> msApplicationMembersInjector;

    private DaggerAppComponent(Builder builder) {
        // Builder is private and build() always passes itself, so the argument is never null.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A provider must be assigned before anything that depends on it, as in
     * DaggerActivityComponent.
     */
    private void initialize(final Builder builder) {
        // Copied into final locals so the anonymous factories below can capture them.
        final NetworkModule networkModule = builder.networkModule;
        final StorageModule storageModule = builder.storageModule;

        // The app client is only used to build the Retrofit, and no getter returns it directly.
        this.appClientProvider = DoubleCheck.provider(new Factory<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                return checkNotNull(networkModule.provideAppClient());
            }
        });

        // A separate singleton from the app client. Only getDownloadClient reaches it.
        this.downloadClientProvider = DoubleCheck.provider(new Factory<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                return checkNotNull(networkModule.provideDownloadClient());
            }
        });

        // Its first get also builds the app client, through appClientProvider.
        this.appRetrofitProvider = DoubleCheck.provider(new Factory<Retrofit>() {
            @Override
            public Retrofit get() {
                return checkNotNull(networkModule.provideAppRetrofit(appClientProvider.get()));
            }
        });

        // ApiService and ApiService2 are built from the same Retrofit instance, so both share one
        // client and base URL.
        this.apiServiceProvider = DoubleCheck.provider(new Factory<ApiService>() {
            @Override
            public ApiService get() {
                return checkNotNull(networkModule.provideApiService(appRetrofitProvider.get()));
            }
        });

        this.apiService2Provider = DoubleCheck.provider(new Factory<ApiService2>() {
            @Override
            public ApiService2 get() {
                return checkNotNull(networkModule.provideApiService2(appRetrofitProvider.get()));
            }
        });

        this.applicationProvider = DoubleCheck.provider(new Factory<Application>() {
            @Override
            public Application get() {
                // The storage module is given the application by its constructor in
                // MsApplication.onCreate.
                return checkNotNull(storageModule.provideApplication());
            }
        });

        this.realmHelperProvider = DoubleCheck.provider(new Factory<RealmHelper>() {
            @Override
            public RealmHelper get() {
                return checkNotNull(storageModule.provideRealmHelper());
            }
        });

        // The application has no injected members of its own.
        this.msApplicationMembersInjector = MembersInjectors.noOp();
    }

    /**
     * Makes a module that returns null fail at the first get, with an explicit message, instead of
     * handing null to a caller.
     */
    private static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    @Override
    public ApiService getHttpHelper() {
        // Returns ApiService. getApiService, the one MsApplication uses, returns ApiService2.
        return apiServiceProvider.get();
    }

    @Override
    public ApiService2 getApiService() {
        return apiService2Provider.get();
    }

    @Override
    public RealmHelper getRealmHelper() {
        return realmHelperProvider.get();
    }

    @Override
    public Application getApplication() {
        return applicationProvider.get();
    }

    @Override
    public void inject(MsApplication app) {
        msApplicationMembersInjector.injectMembers(app);
    }

    /**
     * The client for downloads (the DownLoadClient binding), which AppComponent does not expose.
     */
    public OkHttpClient getDownloadClient() {
        // Declared on the class rather than on AppComponent, so callers must hold the concrete
        // type, as MsApplication.getHttpClient does with its cast.
        return downloadClientProvider.get();
    }

    /**
     * The storage module is required (it holds the application); without a network module a new
     * NetworkModule is used. Setters reject null at once.
     */
    public static final class Builder {
        private NetworkModule networkModule;
        private StorageModule storageModule;

        private Builder() {
        }

        public AppComponent build() {
            // A missing network module is filled in with a default instance. A missing storage
            // module fails below.
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (storageModule == null) {
                throw new IllegalStateException("storageModule must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder setNetworkModule(NetworkModule networkModule) {
            // Fails at the call site rather than inside build().
            if (networkModule == null) {
                throw new NullPointerException("networkModule");
            }
            this.networkModule = networkModule;
            return this;
        }

        public Builder setStorageModule(StorageModule storageModule) {
            if (storageModule == null) {
                throw new NullPointerException("storageModule");
            }
            this.storageModule = storageModule;
            return this;
        }
    }
}
