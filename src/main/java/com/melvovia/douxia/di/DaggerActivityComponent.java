/*
 * Implements ActivityComponent by wiring Dagger providers and members injectors. Builder collects
 * an ActivityModule and an AppComponent, and build() creates the component, whose constructor runs
 * initialize once to assign every field. RealmHelper and ApiService2 are fetched from the
 * AppComponent on each get, while the Activity provider caches its first value. Presenters are
 * built from these providers and handed to BaseActivity injectors. Each inject method just
 * forwards its activity to the injector stored for that type.
 */
package com.melvovia.douxia.di;

import android.app.Activity;

import com.melvovia.douxia.di.module.ActivityModule;
import com.melvovia.douxia.di.module.AppModule;
import com.melvovia.douxia.module.db.RealmHelper;
import com.melvovia.douxia.module.http.ApiService2;
import com.melvovia.douxia.presenter.AudioLiveHelper;
import com.melvovia.douxia.presenter.AudioLiveHelper_Factory;
import com.melvovia.douxia.presenter.ChatPresenter;
import com.melvovia.douxia.presenter.ChatPresenter_Factory;
import com.melvovia.douxia.presenter.CustomerInfoPresenter;
import com.melvovia.douxia.presenter.CustomerInfoPresenter_Factory;
import com.melvovia.douxia.presenter.MainPresenter;
import com.melvovia.douxia.presenter.MainPresenter_Factory;
import com.melvovia.douxia.presenter.MainPresenter_MembersInjector;
import com.melvovia.douxia.presenter.ProfilePresenter;
import com.melvovia.douxia.presenter.ProfilePresenter_Factory;
import com.melvovia.douxia.presenter.ProfilePresenter_MembersInjector;
import com.melvovia.douxia.presenter.RealmPresenter;
import com.melvovia.douxia.presenter.RealmPresenter_Factory;
import com.melvovia.douxia.presenter.RealmPresenter_MembersInjector;
import com.melvovia.douxia.ui.base.BaseActivity;
import com.melvovia.douxia.ui.base.BaseActivity_MembersInjector;
import com.melvovia.douxia.ui.main.activity.ComplainForMainActivity;
import com.melvovia.douxia.ui.main.activity.ComplainForMainActivity_MembersInjector;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.main.activity.GiftOrSendReceiveActivity;
import com.melvovia.douxia.ui.main.activity.GiftOrSendReceiveActivityMembersInjector;
import com.melvovia.douxia.ui.main.activity.GiftShopActivity;
import com.melvovia.douxia.ui.main.activity.GiftShopActivityMembersInjector;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.ui.main.activity.MainActivityMembersInjector;
import com.melvovia.douxia.ui.main.activity.RecRandomActivity;
import com.melvovia.douxia.ui.main.activity.RecRandomActivityMembersInjector;
import com.melvovia.douxia.ui.main.activity.WelcomeActivity;
import com.melvovia.douxia.ui.mine.activity.CompleteInfoActivity;
import com.melvovia.douxia.ui.mine.activity.CompleteInfoInjector;
import com.melvovia.douxia.ui.mine.activity.DelCallActivity;
import com.melvovia.douxia.ui.mine.activity.DelCallInjector;
import com.melvovia.douxia.ui.mine.activity.FanListActivity;
import com.melvovia.douxia.ui.mine.activity.FanListActivityMembersInjector;
import com.melvovia.douxia.ui.mine.activity.FollowListActivity;
import com.melvovia.douxia.ui.mine.activity.FollowListInjector;
import com.melvovia.douxia.ui.mine.activity.ForgetPwdActivity;
import com.melvovia.douxia.ui.mine.activity.LoginActivity;
import com.melvovia.douxia.ui.mine.activity.LoginPhoneActivity;
import com.melvovia.douxia.ui.mine.activity.LoginPhoneInjector;
import com.melvovia.douxia.ui.mine.activity.NewFansActivity;
import com.melvovia.douxia.ui.mine.activity.NewFansInjector;
import com.melvovia.douxia.ui.mine.activity.ReceiveGiftActivity;
import com.melvovia.douxia.ui.mine.activity.ReceiveGiftInjector;
import com.melvovia.douxia.ui.mine.activity.RegisterActivity;
import com.melvovia.douxia.ui.mine.activity.RegisterInjector;
import com.melvovia.douxia.ui.mine.activity.UpdateToGoddessActivity;
import com.melvovia.douxia.ui.mine.activity.UpdateToGoddessInjector;
import com.melvovia.douxia.ui.mine.activity.WhoVisitedMeActivity;
import com.melvovia.douxia.ui.mine.activity.WhoVisitedMeInjector;
import com.melvovia.douxia.ui.setting.activity.AboutActivity;
import com.melvovia.douxia.ui.setting.activity.AboutInjector;
import com.melvovia.douxia.ui.setting.activity.BindPhoneNumActivity;
import com.melvovia.douxia.ui.setting.activity.BindPhoneNumInjector;
import com.melvovia.douxia.ui.setting.activity.BlacklistActivity;
import com.melvovia.douxia.ui.setting.activity.BlacklistInjector;
import com.melvovia.douxia.ui.setting.activity.ChangePhoneActivity;
import com.melvovia.douxia.ui.setting.activity.ChangePhoneInjector;
import com.melvovia.douxia.ui.setting.activity.MarkListActivity;
import com.melvovia.douxia.ui.setting.activity.MarkListInjector;
import com.melvovia.douxia.ui.setting.activity.SettingActivity;
import com.melvovia.douxia.ui.setting.activity.SettingInjector;
import com.melvovia.douxia.ui.setting.activity.VerificationPhoneActivity;
import com.melvovia.douxia.ui.setting.activity.VerificationPhoneInjector;
import com.melvovia.douxia.ui.trend.activity.CustomerTrendActivity;
import com.melvovia.douxia.ui.trend.activity.CustomerTrendInjector;
import com.melvovia.douxia.ui.video.activity.AudioLiveActivity;
import com.melvovia.douxia.ui.video.activity.CallLiveActivity;
import com.melvovia.douxia.ui.video.activity.ComplainActivity;
import com.melvovia.douxia.ui.video.activity.ComplainInjector;
import com.melvovia.douxia.ui.video.activity.EvaluateActivity;
import com.melvovia.douxia.ui.video.activity.EvaluateInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {

    /**
     * DoubleCheck caches the first value, so getActivity and every presenter injector see the same
     * Activity for this component.
     */
    private Provider<Activity> activityProvider;
    /**
     * Not scoped here: each get asks AppComponent again, and any reuse of one RealmHelper is up to
     * AppComponent's own bindings.
     */
    private Provider<RealmHelper> realmHelperProvider;

    /**
     * Fills BaseActivity's presenter field with a RealmPresenter. WelcomeActivity's injection is
     * exactly this.
     */
    private MembersInjector<BaseActivity<RealmPresenter>> baseRealmMembersInjector;
    private MembersInjector<RealmPresenter> realmPresenterMembersInjector;
    /**
     * Not wrapped in DoubleCheck, so no caching happens at this level and each injection asks the
     * factory again.
     */
    private Provider<RealmPresenter> realmPresenterProvider;
    /**
     * Like realmHelperProvider, it forwards each get to AppComponent.getApiService.
     */
    private Provider<ApiService2> apiServiceProvider;
    private MembersInjector<WelcomeActivity> welcomeMembersInjector;

    private MembersInjector<ProfilePresenter> profilePresenterMembersInjector;
    private Provider<ProfilePresenter> profilePresenterProvider;
    /**
     * Injects a ProfilePresenter into BaseActivity, and LoginActivity delegates to it.
     */
    private MembersInjector<BaseActivity<ProfilePresenter>> baseProfileMembersInjector;
    private MembersInjector<LoginActivity> loginMembersInjector;
    private MembersInjector<MainPresenter> mainPresenterMembersInjector;
    /**
     * Provides MainPresenter, which MainActivity receives through baseMainMembersInjector.
     */
    private Provider<MainPresenter> mainPresenterProvider;
    private MembersInjector<BaseActivity<MainPresenter>> baseMainMembersInjector;
    private MembersInjector<MainActivity> mainMembersInjector;
    private MembersInjector<LoginPhoneActivity> loginPhoneMembersInjector;
    /**
     * Provides CustomerInfoPresenter, which reaches CustomerInfoActivity through
     * baseLoginMembersInjector.
     */
    private Provider<CustomerInfoPresenter> loginPresenterProvider;
    private MembersInjector<BaseActivity<CustomerInfoPresenter>> baseLoginMembersInjector;
    private MembersInjector<CustomerInfoActivity> customerInfoMembersInjector;
    private MembersInjector<CompleteInfoActivity> completeInfoMembersInjector;
    private MembersInjector<RegisterActivity> registerMembersInjector;
    private MembersInjector<SettingActivity> settingMembersInjector;
    private MembersInjector<BindPhoneNumActivity> bindPhoneNumMembersInjector;
    /**
     * Provides ChatPresenter, the BaseActivity presenter type for CallLiveActivity.
     */
    private Provider<ChatPresenter> callPresenterProvider;
    private MembersInjector<BaseActivity<ChatPresenter>> baseCallMembersInjector;
    private MembersInjector<CallLiveActivity> callLiveActivityMembersInjector;
    private MembersInjector<VerificationPhoneActivity> verificationPhoneActivityMembersInjector;
    private MembersInjector<FollowListActivity> followListActivityMembersInjector;
    private MembersInjector<FanListActivity> fanListActivityMembersInjector;
    private MembersInjector<BlacklistActivity> blacklistActivityMembersInjector;
    private MembersInjector<ChangePhoneActivity> changePhoneActivityMembersInjector;
    private MembersInjector<AboutActivity> aboutActivityMembersInjector;
    private MembersInjector<GiftShopActivity> giftShopActivityMembersInjector;
    private MembersInjector<UpdateToGoddessActivity> updateToGoddessActivityMembersInjector;
    private MembersInjector<EvaluateActivity> evaluateActivityMembersInjector;
    private MembersInjector<ComplainActivity> complainActivityMembersInjector;
    private MembersInjector<ReceiveGiftActivity> receiveGiftActivityMembersInjector;
    private MembersInjector<WhoVisitedMeActivity> whoVisitedMeActivityMembersInjector;
    private MembersInjector<GiftOrSendReceiveActivity> giftOrSendReceiveActivityMembersInjector;
    private MembersInjector<RecRandomActivity> recRandomActivityMembersInjector;
    private MembersInjector<ComplainForMainActivity> complainForMainActivityMembersInjector;
    private MembersInjector<DelCallActivity> delCallActivityMembersInjector;
    private MembersInjector<MarkListActivity> markListActivityMembersInjector;
    private MembersInjector<CustomerTrendActivity> customerTrendActivityMembersInjector;
    private MembersInjector<NewFansActivity> newFansActivityMembersInjector;
    /**
     * AudioLiveHelper serves as the BaseActivity presenter type for AudioLiveActivity.
     */
    private Provider<AudioLiveHelper> audioLiveHelperProvider;
    private MembersInjector<BaseActivity<AudioLiveHelper>> baseAudioLiveMembersInjector;
    private MembersInjector<AudioLiveActivity> audioLiveActivityMembersInjector;

    /**
     * Private, so the only way in is Builder.build(), which checks both dependencies first.
     */
    private DaggerActivityComponent(Builder builder) {

        // Assertions run only when enabled. The build() checks are what actually guarantee a
        // builder with both fields set.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Set both dependencies on the returned Builder, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call takes the current value of the providers passed to it, so
     * every provider must be assigned before its first use. Moving the RealmPresenter_Factory call
     * above the apiServiceProvider assignment would pass it null, and the failure would show only
     * when a WelcomeActivity is injected.
     */
    private void initialize(final Builder builder) {

        // AppModule.provideActivity takes the builder's ActivityModule and supplies the Activity
        // provider, which DoubleCheck wraps.
        this.activityProvider = DoubleCheck.provider(AppModule.provideActivity(builder.activityModule));

        this.realmHelperProvider =
                new Factory<RealmHelper>() {
                    // Captured once during initialize, so later setter calls on the same builder
                    // do not change this component.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public RealmHelper get() {
                        RealmHelper helper = appComponent.getRealmHelper();
                        // A null from AppComponent fails here, at the moment of injection, instead
                        // of leaving a null field in a presenter or activity.
                        if (helper == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return helper;
                    }
                };

        // The no-op parent means no superclass fields of RealmPresenter are injected. Only the
        // Activity and RealmHelper providers are supplied.
        this.realmPresenterMembersInjector = RealmPresenter_MembersInjector.create(MembersInjectors.noOp(), activityProvider, realmHelperProvider);

        // Captures the same AppComponent as the RealmHelper factory. A null ApiService2 fails with
        // the same message at get time.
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

        // Combines the presenter's members injector with the ApiService2 provider, and the
        // resulting provider feeds the BaseActivity injector below.
        this.realmPresenterProvider = RealmPresenter_Factory.create(realmPresenterMembersInjector, apiServiceProvider);

        this.baseRealmMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), realmPresenterProvider);

        // WelcomeActivity adds no injected fields of its own here, so it reuses the
        // BaseActivity<RealmPresenter> injector directly.
        this.welcomeMembersInjector = MembersInjectors.delegatingTo(baseRealmMembersInjector);

        // ProfilePresenter has only the Activity injected into its fields. Its factory adds
        // ApiService2, and LoginActivity receives the result through BaseActivity.
        this.profilePresenterMembersInjector = ProfilePresenter_MembersInjector.create(MembersInjectors.noOp(), this.activityProvider);
        this.profilePresenterProvider = ProfilePresenter_Factory.create(profilePresenterMembersInjector, apiServiceProvider);
        this.baseProfileMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), profilePresenterProvider);

        this.loginMembersInjector = MembersInjectors.delegatingTo(baseProfileMembersInjector);

        this.mainPresenterMembersInjector = MainPresenter_MembersInjector.create(MembersInjectors.noOp(), activityProvider);

        // MainPresenter gets both services, while ProfilePresenter gets only ApiService2 from its
        // factory.
        this.mainPresenterProvider = MainPresenter_Factory.create(mainPresenterMembersInjector, apiServiceProvider,realmHelperProvider);

        this.baseMainMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), mainPresenterProvider);

        // Uses baseMainMembersInjector as its parent, so MainActivity gets a MainPresenter through
        // BaseActivity plus a RealmHelper of its own.
        this.mainMembersInjector = MainActivityMembersInjector.create(baseMainMembersInjector, realmHelperProvider);

        // With a no-op parent, LoginPhoneActivity gets no BaseActivity presenter from this
        // component, only a RealmHelper.
        this.loginPhoneMembersInjector = LoginPhoneInjector.create(MembersInjectors.noOp(), realmHelperProvider);

        // The no-op members injector means CustomerInfoPresenter receives only what its factory
        // passes, here ApiService2.
        this.loginPresenterProvider = CustomerInfoPresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider);

        // BaseActivity injector for CustomerInfoPresenter, which CustomerInfoActivity delegates to
        // unchanged.
        this.baseLoginMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), loginPresenterProvider);

        this.customerInfoMembersInjector = MembersInjectors.delegatingTo(baseLoginMembersInjector);

        // CompleteInfoActivity, RegisterActivity and BindPhoneNumActivity each get only a
        // RealmHelper.
        this.completeInfoMembersInjector = CompleteInfoInjector.create(MembersInjectors.noOp(), realmHelperProvider);

        this.registerMembersInjector = RegisterInjector.create(MembersInjectors.noOp(), realmHelperProvider);

        // SettingActivity is given both the RealmHelper and ApiService2 providers.
        this.settingMembersInjector = SettingInjector.create(MembersInjectors.noOp(), realmHelperProvider, apiServiceProvider);

        this.bindPhoneNumMembersInjector = BindPhoneNumInjector.create(MembersInjectors.noOp(), realmHelperProvider);
        // ChatPresenter's factory gets a no-op members injector along with both service providers.
        this.callPresenterProvider = ChatPresenter_Factory.create(MembersInjectors.noOp(), apiServiceProvider, realmHelperProvider);

        this.baseCallMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.noOp(),callPresenterProvider);

        // CallLiveActivity has no injected fields of its own here, so it delegates straight to the
        // BaseActivity<ChatPresenter> injector.
        this.callLiveActivityMembersInjector = MembersInjectors.delegatingTo(baseCallMembersInjector);

        // From here through NewFansActivity, every injector has a no-op parent, so none of these
        // activities gets a BaseActivity presenter. Each receives only RealmHelper, ApiService2 or
        // both.
        this.verificationPhoneActivityMembersInjector = VerificationPhoneInjector.create(MembersInjectors.noOp(), realmHelperProvider);

        // The follow, fan and blacklist injectors take only ApiService2.
        this.followListActivityMembersInjector = FollowListInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        this.fanListActivityMembersInjector = FanListActivityMembersInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        this.blacklistActivityMembersInjector = BlacklistInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        this.changePhoneActivityMembersInjector = ChangePhoneInjector.create(MembersInjectors.noOp(), realmHelperProvider);

        this.aboutActivityMembersInjector = AboutInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        // GiftShopActivity and GiftOrSendReceiveActivity take both service providers, passed in
        // RealmHelper then ApiService2 order.
        this.giftShopActivityMembersInjector = GiftShopActivityMembersInjector.create(MembersInjectors.noOp(), realmHelperProvider, apiServiceProvider);

        this.updateToGoddessActivityMembersInjector = UpdateToGoddessInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        this.evaluateActivityMembersInjector = EvaluateInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        this.complainActivityMembersInjector = ComplainInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        this.receiveGiftActivityMembersInjector = ReceiveGiftInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        this.whoVisitedMeActivityMembersInjector = WhoVisitedMeInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        this.giftOrSendReceiveActivityMembersInjector = GiftOrSendReceiveActivityMembersInjector.create(MembersInjectors.noOp(), realmHelperProvider, apiServiceProvider);

        this.recRandomActivityMembersInjector = RecRandomActivityMembersInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        this.complainForMainActivityMembersInjector = ComplainForMainActivity_MembersInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        // DelCallActivity and MarkListActivity get only ApiService2.
        this.delCallActivityMembersInjector = DelCallInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        this.markListActivityMembersInjector = MarkListInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        this.customerTrendActivityMembersInjector = CustomerTrendInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        this.newFansActivityMembersInjector = NewFansInjector.create(MembersInjectors.noOp(), apiServiceProvider);

        // AudioLiveHelper is built like ChatPresenter, from ApiService2 and RealmHelper with a
        // no-op members injector.
        this.audioLiveHelperProvider = AudioLiveHelper_Factory.create(MembersInjectors.noOp(),apiServiceProvider, realmHelperProvider);

        // The explicit type argument fixes the injector to BaseActivity<AudioLiveHelper>, matching
        // the field's declared type.
        this.baseAudioLiveMembersInjector = BaseActivity_MembersInjector.<AudioLiveHelper>create(MembersInjectors.noOp(), audioLiveHelperProvider);

        // AudioLiveActivity, like CallLiveActivity, gets only its BaseActivity presenter.
        this.audioLiveActivityMembersInjector = MembersInjectors.delegatingTo(baseAudioLiveMembersInjector);
    }

    @Override
    public Activity getActivity() {
        // The first get on this provider creates the Activity, whether the call comes from here or
        // from a presenter injector. Every later call returns that same object.
        return activityProvider.get();
    }

    @Override
    public void inject(WelcomeActivity activity) {
        // Each inject method only forwards to the injector built for that activity type in
        // initialize and holds no state beyond those fields.
        welcomeMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
        loginMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MainActivity activity) {
        // Fills both the inherited MainPresenter field and MainActivity's own RealmHelper field.
        mainMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LoginPhoneActivity activity) {
        loginPhoneMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ForgetPwdActivity activity) {
        // MembersInjectors.noOp does nothing, so ForgetPwdActivity gets no injected fields from
        // this component.
        MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(CustomerInfoActivity activity) {
        // Gives CustomerInfoActivity a CustomerInfoPresenter through BaseActivity.
        customerInfoMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CompleteInfoActivity activity) {
        completeInfoMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RegisterActivity activity) {
        registerMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SettingActivity activity) {
        settingMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BindPhoneNumActivity activity) {
        bindPhoneNumMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CallLiveActivity activity) {
        // Fills only the BaseActivity presenter field, with a ChatPresenter.
        callLiveActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(VerificationPhoneActivity activity) {
        verificationPhoneActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(FollowListActivity activity) {
        followListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(FanListActivity activity) {
        fanListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BlacklistActivity activity) {
        blacklistActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChangePhoneActivity activity) {
        changePhoneActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AboutActivity activity) {
        aboutActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(GiftShopActivity activity) {
        giftShopActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(UpdateToGoddessActivity activity) {
        updateToGoddessActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(EvaluateActivity activity) {
        evaluateActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ComplainActivity activity) {
        complainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ReceiveGiftActivity activity) {
        receiveGiftActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WhoVisitedMeActivity activity) {
        whoVisitedMeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(GiftOrSendReceiveActivity activity) {
        giftOrSendReceiveActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RecRandomActivity activity) {
        recRandomActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ComplainForMainActivity activity) {
        complainForMainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DelCallActivity activity) {
        delCallActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MarkListActivity activity) {
        markListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CustomerTrendActivity activity) {
        customerTrendActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(NewFansActivity activity) {
        newFansActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AudioLiveActivity activity) {
        // Fills only the BaseActivity presenter field, with an AudioLiveHelper.
        audioLiveActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Both dependencies are required, and the setters may be called in any order. Each build()
     * call makes a separate component with its own cached Activity.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The checks run when the component is built rather than at first injection, so a
         * forgotten setter fails immediately.
         */
        public ActivityComponent build() {
            // A missing ActivityModule or AppComponent is caught here, before initialize would
            // capture a null.
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerActivityComponent(this);
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                // Null is rejected at the setter, so build() sees either a real module or nothing
                // at all.
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        /**
         * This AppComponent supplies RealmHelper and ApiService2 to every provider in initialize.
         */
        public Builder setAppComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }

}
