/*
 * A base for the app's screens that hands every screen the same API object, collects Rx
 * subscriptions into one CompositeDisposable and ends them in onDestroy, and wraps navigation,
 * status bar, keyboard, loading dialog and toast calls. The API fields are filled in onCreate
 * before super.onCreate, so fragments restored there already see them. The loading dialog is made
 * once and reused, and onDestroy dismisses it together with the subscriptions.
 */
package com.melvovia.douxia.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.http.ApiService2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * The root of the app's screens. It gives them the API, keeps the subscriptions they start until
 * the screen is destroyed, and offers the navigation, status bar, keyboard and loading helpers
 * that screens, their adapters and dialogs call.
 * <p>
 * The API is one ApiService2 under the names callers use (mDataManager, dataManager, apiService,
 * mApiService, userApi); mContext, mActivity, context, activity and baseActivity are this screen.
 */
public class SkinActivity extends SupportActivity {

    /**
     * Uses the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Set when the instance is constructed, so these five are usable before onCreate and always
     * point at this screen.
     */
    protected SkinActivity mContext = this;
    protected SkinActivity mActivity = this;
    protected SkinActivity context = this;
    protected SkinActivity activity = this;
    protected SkinActivity baseActivity = this;

    /**
     * These five stay null when MsApplication.getAppComponent() returns null at onCreate, and any
     * call through them then throws a NullPointerException.
     */
    public ApiService2 mDataManager;
    public ApiService2 dataManager;
    public ApiService2 apiService;
    public ApiService2 mApiService;
    public ApiService2 userApi;

    private CompositeDisposable mCompositeDisposable;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so fragments restored there already find the API.
        if (MsApplication.getAppComponent() != null) {
            // One lookup is shared by all five names, so they are always the same object.
            ApiService2 api = MsApplication.getAppComponent().getApiService();
            mDataManager = api;
            dataManager = api;
            apiService = api;
            mApiService = api;
            userApi = api;
        }
        super.onCreate(savedInstanceState);
    }

    // ---- subscriptions ----

    /** Keeps a subscription until this screen is destroyed. */
    public void addSubscribe(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        // Adding to a disposed CompositeDisposable disposes the new item at once, so a fresh
        // composite is made in that case; clear() in unSubscribe leaves the composite usable.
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

    /** Disposes every subscription kept so far. */
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear() disposes every kept subscription but leaves the composite open for later
            // adds, so a screen can unsubscribe and subscribe again.
            mCompositeDisposable.clear();
        }
    }

    /** Releases what this base holds: the subscriptions and the loading dialog. */
    public void releaseBase() {
        unSubscribe();
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so requests stop delivering to this screen and the dialog
        // is dismissed while its window still exists; a dialog still showing at destroy leaks its
        // window.
        releaseBase();
        super.onDestroy();
    }

    // ---- navigation ----

    public void openActivity(Intent intent) {
        // These navigation names all start the given intent unchanged; they differ only in name.
        startActivity(intent);
    }

    public void openActivity(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    public void startNextActivity(Intent intent) {
        startActivity(intent);
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** Puts the fragment into the container, replacing what is there. */
    public void loadFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss also commits after onSaveInstanceState, where commit() would
        // throw; the replacement may then be missing when the state is restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    // ---- status bar and keyboard ----

    /** Makes the status bar translucent over the content; darkText picks dark status icons. */
    public void setStatusBarTranslucent(boolean darkText) {
        Window window = getWindow();
        // Only adds the translucent flag and never clears the fullscreen layout flags that
        // setStatusBarTransparent sets.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setStatusBarTextDark(darkText);
    }

    /** Makes the status bar fully transparent, the content drawn under it. */
    public void setStatusBarTransparent(boolean darkText) {
        Window window = getWindow();
        // The status bar colour is only drawn when the translucent flag is off and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on, so both flags are changed before the colour is
        // set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // ORed into the current flags, so a light-status-bar bit set earlier survives; the layout
        // flags put the content under the bar and keep the insets steady.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarTextDark(darkText);
    }

    /** Shows or hides the status bar. */
    public void setBarVisible(boolean visible) {
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void setStatusBarTextDark(boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions keep their
        // default icon colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is set or cleared, and all other system UI flags are
            // left untouched.
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    public void showKeyboard(View view) {
        // showSoftInput acts on the focused view, so focus is requested first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard() {
        // The window token comes from the focused view, so nothing happens when no view has focus.
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    // ---- loading and messages ----

    public void showLoading() {
        // A finishing screen gets no dialog.
        if (isFinishing()) {
            return;
        }
        // Created on first use and reused afterwards; it cannot be cancelled, so it stays until
        // hideLoading or onDestroy.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        // Repeated calls while showing do not stack dialogs.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing when the dialog was never made or is already hidden, which is why onDestroy
        // can always call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showError(String msg) {
        showToast(msg);
    }

    public void showToast(String text) {
        // Null or empty text shows no toast; showError follows the same rule.
        if (text != null && text.length() > 0) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }
}
