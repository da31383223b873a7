/*
 * Base of every fragment, built on Fragmentation's SupportFragment. onAttach records the host
 * screen and the API service under several names. onCreateView inflates the layout, and
 * onViewCreated binds the views and runs the hook chain, calling onInjected twice. The remaining
 * members are helpers shared by subclasses: back handling routed through shouldInterceptBack,
 * fragment navigation, a lazily built Dagger component, a CompositeDisposable tied to the view's
 * life, and loading and toast calls passed on to the host. onDestroyView drops subscriptions and
 * view bindings.
 */
package com.melvovia.douxia.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.di.DaggerFragmentComponent;
import com.melvovia.douxia.di.FragmentComponent;
import com.melvovia.douxia.module.http.ApiService2;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * A fragment without a presenter. Its view is inflated from getLayoutId() and bound through the
 * fragment's *_ViewBinder; then the hooks run in this order: readArguments(), inject(),
 * injectComponent(), injectPresenter(), initInject(), initPresenter() (where fragments call
 * getComponent().inject(this)), initView(), initViews(), initFragment(), restoreState(saved) when
 * there is a saved state, initData(), initEventAndData(). onLazyInit() runs the first time the
 * fragment becomes visible.
 * <p>
 * mActivity, mHostActivity, activity, mContext and context are the host screen (the app's screens
 * are all SkinActivity). The API is one ApiService2 under the names callers use.
 */
public abstract class SimpleFragment extends SupportFragment {

    /**
     * Read for each instance, so every subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected SkinActivity mActivity;
    protected SkinActivity mHostActivity;
    protected SkinActivity activity;
    protected SkinActivity mContext;
    protected SkinActivity context;
    protected View mView;

    public ApiService2 mDataManager;
    public ApiService2 apiService;
    public ApiService2 mApiService;
    public ApiService2 mApiHelper;
    public ApiService2 mApi;

    protected Unbinder mUnBinder;
    private CompositeDisposable mCompositeDisposable;
    private FragmentComponent mFragmentComponent;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a SkinActivity host fills these fields. Under any other host they stay null, and
        // showLoading, hideLoading and showToast do nothing.
        if (context instanceof SkinActivity) {
            SkinActivity host = (SkinActivity) context;
            mActivity = host;
            mHostActivity = host;
            activity = host;
            mContext = host;
            this.context = host;
        }
        // Skipped when the app component is not there yet, which leaves all five API fields null.
        if (MsApplication.getAppComponent() != null) {
            ApiService2 api = MsApplication.getAppComponent().getApiService();
            mDataManager = api;
            apiService = api;
            mApiService = api;
            mApiHelper = api;
            mApi = api;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // With 0 the fragment has no view. Android then does not call onViewCreated, so none of
        // the hooks below run.
        mView = layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view passed in, because in a fragment ButterKnife needs a root to search.
        mUnBinder = ButterKnife.bind(this, view);
        readArguments();
        inject();
        injectComponent();
        injectPresenter();
        initInject();
        initPresenter();
        // The first call attaches a presenter injected by the hooks above; the second, after
        // initFragment, catches one injected in the view hooks.
        onInjected();
        initView();
        initViews();
        initFragment();
        onInjected();
        // restoreState runs only when the system recreates the fragment; a first creation skips
        // it.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        initData();
        initEventAndData();
    }

    /** The layout resource of this fragment, or 0 for none. */
    protected abstract int getLayoutId();

    protected void readArguments() {
    }

    protected void inject() {
    }

    protected void injectComponent() {
    }

    protected void injectPresenter() {
    }

    protected void initInject() {
    }

    protected void initPresenter() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initFragment() {
    }

    protected void initData() {
    }

    protected void initEventAndData() {
    }

    /** Reads back what the fragment saved, when the system recreates it. */
    public void restoreState(Bundle savedState) {
    }

    /** Runs the first time the fragment becomes visible. */
    protected void onLazyInit() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Fragmentation calls onLazyInitView the first time the fragment is shown, so onLazyInit
        // may come well after initData.
        onLazyInit();
    }

    /** Runs after the injection hooks and again after initView(s); BaseFragment attaches there. */
    void onInjected() {
    }

    // ---- back handling ----

    /** Return true to keep the back press from the host. */
    public boolean shouldInterceptBack() {
        return false;
    }

    /** Return true when this fragment has handled the back press. */
    public boolean onBackPressed() {
        // The default false leaves the back press to the host.
        return shouldInterceptBack();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Routes Fragmentation's back press through onBackPressed. Overriding either that or
        // shouldInterceptBack changes the answer, and true keeps the press in this fragment.
        return onBackPressed();
    }

    // ---- navigation ----

    /** Starts the fragment over this one, in this one's container. */
    public void startFragment(SupportFragment fragment) {
        start(fragment);
    }

    /** Puts the fragment in place of this one, in this one's container. */
    public void switchFragment(SupportFragment fragment) {
        View view = getView();
        // The parent of this fragment's view is taken as the container. Without a view, a parent
        // or a manager it falls back to start.
        if (view != null && view.getParent() instanceof ViewGroup && getFragmentManager() != null) {
            int containerId = ((ViewGroup) view.getParent()).getId();
            // AllowingStateLoss lets the swap run after the host has saved its state, at the cost
            // that it may be missing when the host is restored.
            getFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        } else {
            start(fragment);
        }
    }

    /** Goes back as the back key does: pops this fragment, or leaves the screen. */
    public void goBack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /** Ends the editing this fragment belongs to by closing its screen. */
    public void finishEditing() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        // Falls back to mView when getView() gives null. The cast is unchecked, so asking for the
        // wrong view type throws ClassCastException where the result is assigned.
        View root = getView() != null ? getView() : mView;
        return root == null ? null : (V) root.findViewById(id);
    }

    // ---- component ----

    /** The Dagger component of this fragment, built on first use. */
    public FragmentComponent getFragmentComponent() {
        if (mFragmentComponent == null) {
            // Unlike the activity component, this gets no module, so nothing of this fragment goes
            // into it.
            mFragmentComponent = DaggerFragmentComponent.builder()
                    .setAppComponent(MsApplication.getAppComponent())
                    .build();
        }
        return mFragmentComponent;
    }

    /** The same as getFragmentComponent(). */
    public FragmentComponent getComponent() {
        return getFragmentComponent();
    }

    // ---- subscriptions ----

    /** Keeps a subscription until this fragment's view is destroyed. */
    public void addSubscribe(Disposable disposable) {
        // A null is ignored rather than added.
        if (disposable == null) {
            return;
        }
        // A disposed CompositeDisposable disposes anything added to it at once, so a new one is
        // made. After clear() the old one stays usable.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /** The same as addSubscribe. */
    public void addDisposable(Disposable disposable) {
        addSubscribe(disposable);
    }

    /** The same as addSubscribe. */
    public void addSubscription(Disposable disposable) {
        addSubscribe(disposable);
    }

    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes the current subscriptions but keeps the composite open, so a
            // recreated view can add to it again.
            mCompositeDisposable.clear();
        }
    }

    // ---- loading and messages ----

    public void showLoading() {
        if (mActivity != null) {
            mActivity.showLoading();
        }
    }

    public void hideLoading() {
        if (mActivity != null) {
            mActivity.hideLoading();
        }
    }

    public void showError(String msg) {
        showToast(msg);
    }

    public void showToast(String text) {
        // A null or empty text and a missing host are ignored, so no blank toast is ever shown.
        if (mContext != null && text != null && text.length() > 0) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Subscriptions end before the views are unbound, so no later callback reaches a released
        // view.
        unSubscribe();
        if (mUnBinder != null && mUnBinder != Unbinder.EMPTY) {
            mUnBinder.unbind();
        }
        mUnBinder = null;
        super.onDestroyView();
    }
}
