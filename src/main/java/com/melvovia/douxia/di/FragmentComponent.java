/*
 * Declares the Dagger component that injects the fragments of the main and mine screens. Each
 * inject method fills the @Inject members of the fragment it is given, using only the bindings
 * AppComponent exposes. Objects bound with @FragmentScope last as long as the component instance
 * that injected them.
 */
package com.melvovia.douxia.di;

import com.melvovia.douxia.di.scope.FragmentScope;
import com.melvovia.douxia.ui.main.fragment.ActiveFragment;
import com.melvovia.douxia.ui.main.fragment.ChatFragment;
import com.melvovia.douxia.ui.main.fragment.FollowFragment;
import com.melvovia.douxia.ui.main.fragment.MainFragment;
import com.melvovia.douxia.ui.main.fragment.MainListFragment;
import com.melvovia.douxia.ui.main.fragment.NewFragment;
import com.melvovia.douxia.ui.main.fragment.RecFragment;
import com.melvovia.douxia.ui.mine.fragment.AuthUploadFragment;
import com.melvovia.douxia.ui.mine.fragment.MineFragment;

import dagger.Component;

/**
 * Fragment injection. Like ActivityComponent, it sees only what AppComponent exposes, and an
 * overload is chosen by the argument's declared type.
 */
@FragmentScope
@Component(dependencies = AppComponent.class)
public interface FragmentComponent {

    void inject(MainFragment mainFragment);

    void inject(RecFragment recFragment);

    void inject(NewFragment newFragment);

    void inject(ActiveFragment activeFragment);

    void inject(FollowFragment followFragment);

    void inject(ChatFragment chatFragment);

    void inject(MainListFragment mainListFragment);

    /**
     * The mine fragments share this component with the main ones, so every fragment listed here
     * draws on the same AppComponent bindings.
     */
    void inject(MineFragment mineFragment);

    void inject(AuthUploadFragment authUploadFragment);
}
