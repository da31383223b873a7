/*
 * Builds the HTTP stack from a base URL that is fixed when the module is constructed. There are
 * two OkHttp clients: the app client has short timeouts and identity headers, and the download
 * client has a longer read timeout and no extra headers. Each client gets its own Retrofit, and
 * both Retrofits are built by createRetrofit. Both API interfaces come from the app Retrofit. The
 * @AppClient and @DownLoadClient qualifiers keep the two chains apart, so every provider must ask
 * for the matching qualifier or it would be wired to the other client.
 */
package com.melvovia.douxia.di.module;

import android.text.TextUtils;

import com.melvovia.douxia.app.AppConstants;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.di.qualifier.AppClient;
import com.melvovia.douxia.di.qualifier.DownLoadClient;
import com.melvovia.douxia.module.http.ApiService;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.module.http.EnvelopeConverterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * HTTP clients and the API. The base URL is AppConstants.API_BASE_URL unless the system property
 * {@value #BASE_URL_PROPERTY} names another (the start command and the tests point it at the
 * server stand-in).
 */
@Module
public class NetworkModule {

    /** System property that replaces the API base URL. */
    public static final String BASE_URL_PROPERTY = "douxia.api.base_url";

    /**
     * Values are in seconds. The app client reuses READ_TIMEOUT_SECONDS as its write timeout,
     * while the download client sets no write timeout and keeps OkHttp's default.
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 15;
    private static final int READ_TIMEOUT_SECONDS = 20;
    private static final int DOWNLOAD_TIMEOUT_SECONDS = 60;

    /**
     * Always ends with '/', because Retrofit's builder rejects a base URL whose path does not end
     * with a slash.
     */
    private final String baseUrl;

    public NetworkModule() {
        // Read only here, so changing the property after the module exists has no effect on it.
        String url = System.getProperty(BASE_URL_PROPERTY);
        // An unset property and an empty one both fall back to the built-in constant.
        if (TextUtils.isEmpty(url)) {
            url = AppConstants.API_BASE_URL;
        }
        // For example, a value ending in "/v1" becomes "/v1/", and a value that already ends in a
        // slash is kept unchanged.
        this.baseUrl = url.endsWith("/") ? url : url + "/";
    }

    /**
     * Returns the URL after the fallback and the trailing-slash step, which is the exact value
     * both Retrofits use.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    @Provides
    @Singleton
    @AppClient
    public OkHttpClient provideAppClient() {
        // HeaderInterceptor is added as an application interceptor. It therefore runs once per
        // call, before OkHttp's own retries and redirects.
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new HeaderInterceptor())
                .build();
    }

    @Provides
    @Singleton
    @DownLoadClient
    public OkHttpClient provideDownloadClient() {
        // No HeaderInterceptor is added, so requests through this client carry none of the x-
        // headers.
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(DOWNLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    @Provides
    @Singleton
    @AppClient
    public Retrofit provideAppRetrofit(@AppClient OkHttpClient client) {
        return createRetrofit(client);
    }

    @Provides
    @Singleton
    @DownLoadClient
    public Retrofit provideDownloadRetrofit(@DownLoadClient OkHttpClient client) {
        // Configured the same way as the app Retrofit. Only the client differs, so calls through
        // it get the longer read timeout and no identity headers.
        return createRetrofit(client);
    }

    @Provides
    @Singleton
    public ApiService provideApiService(@AppClient Retrofit retrofit) {
        // Both services use the app Retrofit and therefore share its client, its headers and its
        // call adapter.
        return retrofit.create(ApiService.class);
    }

    @Provides
    @Singleton
    public ApiService2 provideApiService2(@AppClient Retrofit retrofit) {
        return retrofit.create(ApiService2.class);
    }

    /**
     * Retrofit asks converter factories in the order they were added. EnvelopeConverterFactory
     * therefore gets the first chance at every body type, and Gson handles only the types it
     * declines.
     */
    private Retrofit createRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(new MainThreadCallAdapterFactory())
                .addConverterFactory(EnvelopeConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * RxJava's adapter with each request made on the I/O pool, as a phone requires, and each Flowable's
     * result delivered on the main thread, so callers that compose no scheduler still update views there.
     */
    static final class MainThreadCallAdapterFactory extends CallAdapter.Factory {
        /**
         * Every call is delegated to RxJava2's adapter, which subscribes each request on
         * Schedulers.io().
         */
        private final CallAdapter.Factory rx = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // The cast lets adapt accept a Call<Object>. The delegate returns null for return
            // types it cannot adapt, and that null is passed back so Retrofit moves on to the next
            // factory.
            final CallAdapter<Object, ?> adapter = (CallAdapter<Object, ?>) rx.get(returnType, annotations, retrofit);
            // Only Flowable is wrapped. Observable, Single, Maybe and Completable are returned as
            // the delegate made them, so they still deliver on the I/O thread unless the caller
            // adds its own observeOn.
            if (adapter == null || getRawType(returnType) != Flowable.class) {
                return adapter;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // The wrapper reports the delegate's response type, so converters see exactly
                    // the body type they would see without it.
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // observeOn is applied after the delegate's subscribeOn. The request runs on
                    // the I/O pool, and onNext, onError and onComplete are moved to the main
                    // looper.
                    return ((Flowable<?>) adapter.adapt(call)).observeOn(AndroidSchedulers.mainThread());
                }
            };
        }
    }

    /**
     * Adds who is asking to each request: the login's access id and token, and the app's client,
     * channel and package.
     */
    static final class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // header replaces any value the request already carries under that name. A null
            // channel is sent as an empty string rather than being left out.
            Request.Builder builder = chain.request().newBuilder()
                    .header("x-ua", "android")
                    .header("x-channel", MsApplication.channel == null ? "" : MsApplication.channel);
            // getPackageName needs the application instance, so x-package is omitted while there
            // is none.
            if (MsApplication.getInstance() != null) {
                builder.header("x-package", MsApplication.getInstance().getPackageName());
            }
            // The static login fields are read on every request, so a token set after login
            // applies to the next call without rebuilding the client. A null or empty value leaves
            // its header out.
            if (!TextUtils.isEmpty(MsApplication.accessId)) {
                builder.header("x-access-id", MsApplication.accessId);
            }
            if (!TextUtils.isEmpty(MsApplication.accessToken)) {
                builder.header("x-access-token", MsApplication.accessToken);
            }
            return chain.proceed(builder.build());
        }
    }
}
