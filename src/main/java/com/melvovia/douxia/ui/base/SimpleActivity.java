/*
 * Base of every screen. onCreate sets up the layout and view binding, then runs a fixed chain of
 * empty hooks that subclasses override. onInjected runs between the injection hooks and the view
 * hooks, and once more before initData. The Dagger component is built lazily from the app
 * component, and onDestroy releases the view bindings.
 */
package com.melvovia.douxia.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.di.ActivityComponent;
import com.melvovia.douxia.di.DaggerActivityComponent;
import com.melvovia.douxia.di.module.ActivityModule;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen without a presenter. onCreate sets the layout from getLayoutId(), binds the views
 * through the screen's *_ViewBinder, then calls the hooks in this order:
 * inject(), injectComponent(), injectDependencies(), initPresenter() (where screens call
 * getComponent().inject(this)), initView(), initViews(), initData().
 */
public abstract class SimpleActivity extends SkinActivity {

    protected Unbinder mUnBinder;
    private ActivityComponent mActivityComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A value of 0 skips setContentView.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding comes after setContentView so that the bound views already exist.
        mUnBinder = ButterKnife.bind(this);
        inject();
        injectComponent();
        injectDependencies();
        initPresenter();
        // Lets BaseActivity attach a presenter injected by the hooks above. The second call
        // catches one injected in initView or initViews, before initData uses it.
        onInjected();
        initView();
        initViews();
        onInjected();
        initData();
    }

    /** The layout resource of this screen, or 0 for none. */
    protected abstract int getLayoutId();

    protected void inject() {
    }

    protected void injectComponent() {
    }

    protected void injectDependencies() {
    }

    protected void initPresenter() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    /** Runs after the injection hooks and again after initView(s); BaseActivity attaches there. */
    void onInjected() {
    }

    /** The Dagger component of this screen, built on first use. */
    public ActivityComponent getActivityComponent() {
        // Built once and reused. ActivityModule is given this screen, so the component belongs to
        // it.
        if (mActivityComponent == null) {
            mActivityComponent = DaggerActivityComponent.builder()
                    .setAppComponent(MsApplication.getAppComponent())
                    .setActivityModule(new ActivityModule(this))
                    .build();
        }
        return mActivityComponent;
    }

    /** The same as getActivityComponent(). */
    public ActivityComponent getComponent() {
        return getActivityComponent();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first and the views are unbound afterwards. Unbinder.EMPTY is
        // skipped because it has nothing to release.
        super.onDestroy();
        if (mUnBinder != null && mUnBinder != Unbinder.EMPTY) {
            mUnBinder.unbind();
        }
        mUnBinder = null;
    }
}
