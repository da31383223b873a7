/*
 * Injects presenters and helpers into the app's fragments. RealmHelper and ApiService2 are fetched
 * from AppComponent on each request, so fragments share the app-wide singletons. Each presenter
 * comes from its _Factory with ApiService2, and no DoubleCheck is added here. Fragments with the
 * same presenter type share one BaseFragment injector, and AuthUploadFragment is filled by hand.
 * Build the component with setAppComponent before build(); then each inject overload runs an
 * injector prepared in initialize.
 */
package com.melvovia.douxia.di;

import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.presenter.AuthPresenter;
import com.melvovia.douxia.presenter.AuthPresenter_Factory;
import com.melvovia.douxia.presenter.MainListPresenter;
import com.melvovia.douxia.presenter.MainListPresenter_Factory;
import com.melvovia.douxia.presenter.MinePresenter;
import com.melvovia.douxia.presenter.MinePresenter_Factory;
import com.melvovia.douxia.ui.base.BaseFragment;
import com.melvovia.douxia.ui.base.BaseFragment_MembersInjector;
import com.melvovia.douxia.ui.main.fragment.ActiveFragment;
import com.melvovia.douxia.ui.main.fragment.ChatFragment;
import com.melvovia.douxia.ui.main.fragment.FollowFragment;
import com.melvovia.douxia.ui.main.fragment.HomePresenter;
import com.melvovia.douxia.ui.main.fragment.HomePresenter_Factory;
import com.melvovia.douxia.ui.main.fragment.MainFragment;
import com.melvovia.douxia.ui.main.fragment.MainFragment_MembersInjector;
import com.melvovia.douxia.ui.main.fragment.MainListFragment;
import com.melvovia.douxia.ui.main.fragment.NewFragment;
import com.melvovia.douxia.ui.main.fragment.RecFragment;
import com.melvovia.douxia.ui.mine.fragment.AuthUploadFragment;
import com.melvovia.douxia.ui.mine.fragment.MineFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements FragmentComponent by building every provider and member injector once, in
 * initialize, in the form of DaggerActivityComponent. Presenters are made by their _Factory
 * classes from ApiService2; each inject call only runs a prebuilt injector.
 */
public final class DaggerFragmentComponent implements FragmentComponent {

    /**
     * Both providers act as views onto AppComponent. Neither holds an object of its own.
     */
    private Provider<RealmHelper> realmHelperProvider;
    /**
     * Used by every presenter factory below, so it must be assigned before any of them.
     */
    private Provider<ApiService2> apiServiceProvider;

    private MembersInjector<MainFragment> mainFragmentMembersInjector;
    private Provider<HomePresenter> homePresenterProvider;
    private MembersInjector<BaseFragment<HomePresenter>> baseHomeMembersInjector;
    private MembersInjector<RecFragment> recFragmentMembersInjector;
    private MembersInjector<NewFragment> newFragmentMembersInjector;
    private MembersInjector<ActiveFragment> activeFragmentMembersInjector;
    private MembersInjector<FollowFragment> followFragmentMembersInjector;
    private MembersInjector<ChatFragment> chatFragmentMembersInjector;
    private Provider<MainListPresenter> mainListPresenterProvider;
    private MembersInjector<BaseFragment<MainListPresenter>> baseMainListMembersInjector;
    private MembersInjector<MainListFragment> mainListFragmentMembersInjector;
    private Provider<MinePresenter> minePresenterProvider;
    private MembersInjector<BaseFragment<MinePresenter>> baseMineMembersInjector;
    private MembersInjector<MineFragment> mineFragmentMembersInjector;
    private Provider<AuthPresenter> authPresenterProvider;
    private MembersInjector<AuthUploadFragment> authUploadFragmentMembersInjector;

    private DaggerFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters as in DaggerActivityComponent: a provider is assigned before anything that
     * depends on it.
     */
    private void initialize(final Builder builder) {

        // Both delegate to AppComponent on every get() and reject null.
        this.realmHelperProvider = new Factory<RealmHelper>() {
            // Captured once when initialize runs. Each get then calls this component, which in
            // DaggerAppComponent returns its single RealmHelper.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public RealmHelper get() {
                // Nothing is cached here. Every get asks the app component again.
                RealmHelper helper = appComponent.getRealmHelper();
                if (helper == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return helper;
            }
        };

        this.apiServiceProvider = new Factory<ApiService2>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ApiService2 get() {
                ApiService2 apiService = appComponent.getApiService();
                if (apiService == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return apiService;
            }
        };

        // MainFragment takes RealmHelper and ApiService2 into its own fields.
        this.mainFragmentMembersInjector = MainFragment_MembersInjector.create(MembersInjectors.noOp(), realmHelperProvider, apiServiceProvider);

        // The home lists share one presenter type, HomePresenter, set through BaseFragment.
        this.homePresenterProvider = HomePresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);
        // Sets the HomePresenter field that BaseFragment declares. The five home-list fragments
        // below reuse this injector.
        this.baseHomeMembersInjector = BaseFragment_MembersInjector.create(MembersInjectors.noOp(), homePresenterProvider);
        // delegatingTo reuses the BaseFragment injector, so these fragments receive only the
        // presenter. A home fragment that needs a different presenter type needs its own
        // BaseFragment injector, as MainListFragment and MineFragment have.
        this.recFragmentMembersInjector = MembersInjectors.delegatingTo(baseHomeMembersInjector);
        this.newFragmentMembersInjector = MembersInjectors.delegatingTo(baseHomeMembersInjector);
        this.activeFragmentMembersInjector = MembersInjectors.delegatingTo(baseHomeMembersInjector);
        this.followFragmentMembersInjector = MembersInjectors.delegatingTo(baseHomeMembersInjector);
        this.chatFragmentMembersInjector = MembersInjectors.delegatingTo(baseHomeMembersInjector);

        // Same pattern as the home lists, but for MainListPresenter, and only MainListFragment
        // uses it.
        this.mainListPresenterProvider = MainListPresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);
        this.baseMainListMembersInjector = BaseFragment_MembersInjector.create(MembersInjectors.noOp(), mainListPresenterProvider);
        this.mainListFragmentMembersInjector = MembersInjectors.delegatingTo(baseMainListMembersInjector);

        // MineFragment gets its MinePresenter through its own BaseFragment injector.
        this.minePresenterProvider = MinePresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);
        this.baseMineMembersInjector = BaseFragment_MembersInjector.create(MembersInjectors.noOp(), minePresenterProvider);
        this.mineFragmentMembersInjector = MembersInjectors.delegatingTo(baseMineMembersInjector);

        // AuthUploadFragment's presenter field is public, so it is set here directly.
        this.authPresenterProvider = AuthPresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);
        this.authUploadFragmentMembersInjector = new MembersInjector<AuthUploadFragment>() {
            @Override
            public void injectMembers(AuthUploadFragment instance) {
                // Matches the null contract of the generated injectors, so a null fragment fails
                // here instead of in the field assignment.
                if (instance == null) {
                    throw new NullPointerException("Cannot inject members into a null reference");
                }
                // Runs on each inject call, so re-injecting the same fragment assigns whatever the
                // provider returns next.
                instance.authPresenter = authPresenterProvider.get();
            }
        };
    }

    @Override
    public void inject(MainFragment fragment) {
        // Each overload is picked by the argument's static type at compile time, then runs the
        // injector prepared in initialize.
        mainFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(RecFragment fragment) {
        recFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NewFragment fragment) {
        newFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ActiveFragment fragment) {
        activeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FollowFragment fragment) {
        followFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ChatFragment fragment) {
        // Although ChatFragment's name differs from the home lists, it receives a HomePresenter
        // through the shared injector.
        chatFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MainListFragment fragment) {
        mainListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MineFragment fragment) {
        mineFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AuthUploadFragment fragment) {
        // Only the public authPresenter field is set, and no other member of the fragment is
        // touched.
        authUploadFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The app component is required; the setter rejects null at once, build() reports it missing.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A missing app component is reported here, when the graph is built, because the providers
         * in initialize capture it.
         */
        public FragmentComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerFragmentComponent(this);
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // Fails at the call site rather than later in build().
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
