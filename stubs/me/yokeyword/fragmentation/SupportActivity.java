// Stands in for Fragmentation (me.yokeyword.fragmentation) SupportActivity: replacement.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

/**
 * An activity that hosts SupportFragments: root fragments, show/hide between them, and back
 * presses offered to the top fragment first.
 */
public class SupportActivity extends AppCompatActivity {

    /** Loads the fragment into the container as the root of the back stack. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /** Loads all fragments into the container, showing the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        SupportHelper.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    /** The name the app's screens call for {@link #loadMultipleRootFragment}. */
    public void loadMultiRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        SupportHelper.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    /** Shows this fragment and hides every other one. */
    public void showHideFragment(SupportFragment showFragment) {
        SupportHelper.showHide(getSupportFragmentManager(), showFragment, null);
    }

    /** Starts the fragment over the top one. */
    public void start(SupportFragment toFragment) {
        SupportHelper.start(getSupportFragmentManager(), getTopFragment(), toFragment);
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    public SupportFragment getTopFragment() {
        return SupportHelper.getTop(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = getTopFragment();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }

    /** With more than one fragment on the back stack pops one, else finishes. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
