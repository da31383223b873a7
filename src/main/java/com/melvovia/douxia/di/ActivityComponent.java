/*
 * Declares the per-activity Dagger component: it lives in ActivityScope, takes app-wide objects
 * from AppComponent and takes the current activity from ActivityModule. Each inject overload fills
 * the injectable fields of one activity class, and that activity calls it with itself. getActivity
 * returns the activity bound through ActivityModule. DaggerActivityComponent implements every
 * method, so a new activity needs both an overload here and a matching injector there.
 */
package com.melvovia.douxia.di;

import android.app.Activity;

import com.melvovia.douxia.di.module.ActivityModule;
import com.melvovia.douxia.di.scope.ActivityScope;
import com.melvovia.douxia.ui.main.activity.ComplainForMainActivity;
import com.melvovia.douxia.ui.main.activity.CustomerInfoActivity;
import com.melvovia.douxia.ui.main.activity.GiftOrSendReceiveActivity;
import com.melvovia.douxia.ui.main.activity.GiftShopActivity;
import com.melvovia.douxia.ui.main.activity.MainActivity;
import com.melvovia.douxia.ui.main.activity.RecRandomActivity;
import com.melvovia.douxia.ui.main.activity.WelcomeActivity;
import com.melvovia.douxia.ui.mine.activity.CompleteInfoActivity;
import com.melvovia.douxia.ui.mine.activity.DelCallActivity;
import com.melvovia.douxia.ui.mine.activity.FanListActivity;
import com.melvovia.douxia.ui.mine.activity.FollowListActivity;
import com.melvovia.douxia.ui.mine.activity.ForgetPwdActivity;
import com.melvovia.douxia.ui.mine.activity.LoginActivity;
import com.melvovia.douxia.ui.mine.activity.LoginPhoneActivity;
import com.melvovia.douxia.ui.mine.activity.NewFansActivity;
import com.melvovia.douxia.ui.mine.activity.ReceiveGiftActivity;
import com.melvovia.douxia.ui.mine.activity.RegisterActivity;
import com.melvovia.douxia.ui.mine.activity.UpdateToGoddessActivity;
import com.melvovia.douxia.ui.mine.activity.WhoVisitedMeActivity;
import com.melvovia.douxia.ui.setting.activity.AboutActivity;
import com.melvovia.douxia.ui.setting.activity.BindPhoneNumActivity;
import com.melvovia.douxia.ui.setting.activity.BlacklistActivity;
import com.melvovia.douxia.ui.setting.activity.ChangePhoneActivity;
import com.melvovia.douxia.ui.setting.activity.MarkListActivity;
import com.melvovia.douxia.ui.setting.activity.SettingActivity;
import com.melvovia.douxia.ui.setting.activity.VerificationPhoneActivity;
import com.melvovia.douxia.ui.trend.activity.CustomerTrendActivity;
import com.melvovia.douxia.ui.video.activity.AudioLiveActivity;
import com.melvovia.douxia.ui.video.activity.CallLiveActivity;
import com.melvovia.douxia.ui.video.activity.ComplainActivity;
import com.melvovia.douxia.ui.video.activity.EvaluateActivity;

import dagger.Component;

/**
 * Activity注入对象
 */
@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = ActivityModule.class
)
public interface ActivityComponent {

    /**
     * 获取当前Activity的实例
     */
    Activity getActivity();

    /**
     * Java picks the overload from the argument's static type, so a subclass of one of these
     * activities gets only its parent's injection unless it has its own overload here.
     */
    void inject(WelcomeActivity welcomeActivity);
    void inject(LoginActivity loginActivity);
    /**
     * MainActivity gets a MainPresenter through BaseActivity plus a RealmHelper of its own.
     */
    void inject(MainActivity mainActivity);
    void inject(LoginPhoneActivity loginPhoneActivity);
    /**
     * DaggerActivityComponent answers this overload with a no-op injector, so ForgetPwdActivity
     * receives nothing.
     */
    void inject(ForgetPwdActivity forgetPwdActivity);
    void inject(CustomerInfoActivity customerInfoActivity);
    void inject(CompleteInfoActivity completeInfoActivity);
    void inject(RegisterActivity registerActivity);
    void inject(SettingActivity settingActivity);
    void inject(BindPhoneNumActivity bindPhoneNumActivity);
    /**
     * CallLiveActivity gets only its BaseActivity presenter, a ChatPresenter.
     */
    void inject(CallLiveActivity callLiveActivity);
    void inject(VerificationPhoneActivity verificationPhoneActivity);
    void inject(FollowListActivity followListActivity);
    void inject(FanListActivity fanListActivity);
    void inject(BlacklistActivity blacklistActivity);
    void inject(ChangePhoneActivity changePhoneActivity);
    void inject(AboutActivity aboutActivity);
    /**
     * GiftShopActivity gets RealmHelper and ApiService2 directly, with no BaseActivity presenter
     * injected.
     */
    void inject(GiftShopActivity giftShopActivity);
    void inject(UpdateToGoddessActivity updateToGoddessActivity);
    void inject(EvaluateActivity evaluateActivity);
    void inject(ComplainActivity complainActivity);
    void inject(ReceiveGiftActivity receiveGiftActivity);
    void inject(WhoVisitedMeActivity whoVisitedMeActivity);
    void inject(GiftOrSendReceiveActivity giftOrSendReceiveActivity);
    void inject(RecRandomActivity recRandomActivity);
    void inject(ComplainForMainActivity complainForMainActivity);
    void inject(DelCallActivity delCallActivity);
    void inject(MarkListActivity markListActivity);
    void inject(CustomerTrendActivity customerTrendActivity);
    void inject(NewFansActivity newFansActivity);
    /**
     * AudioLiveActivity receives an AudioLiveHelper as its BaseActivity presenter type.
     */
    void inject(AudioLiveActivity audioLiveActivity);
}
