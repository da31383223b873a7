// Stands in for Fragmentation (me.yokeyword.fragmentation) transaction helpers: replacement.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * The fragment transactions that SupportActivity and SupportFragment share: root fragments,
 * show/hide, start (push on the back stack) and pop.
 */
final class SupportHelper {
    static final String ARG_CONTAINER = "fragmentation_arg_container";

    private SupportHelper() {
    }

    static void setContainer(Fragment fragment, int containerId) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putInt(ARG_CONTAINER, containerId);
    }

    static int getContainer(Fragment fragment) {
        Bundle args = fragment.getArguments();
        if (args != null && args.containsKey(ARG_CONTAINER)) {
            return args.getInt(ARG_CONTAINER);
        }
        if (fragment.getView() != null && fragment.getView().getParent() instanceof android.view.View) {
            return ((android.view.View) fragment.getView().getParent()).getId();
        }
        return 0;
    }

    /** Puts the fragment in the container as the first entry of the back stack. */
    static void loadRoot(FragmentManager fm, int containerId, Fragment to) {
        setContainer(to, containerId);
        String tag = to.getClass().getName();
        fm.beginTransaction()
                .replace(containerId, to, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Adds all fragments to the container, showing only the one at showPosition. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, Fragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment to = fragments[i];
            setContainer(to, containerId);
            ft.add(containerId, to, to.getClass().getName());
            if (i != showPosition) {
                ft.hide(to);
            }
        }
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, Fragment show, Fragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide == null) {
            List<Fragment> added = fm.getFragments();
            for (Fragment fragment : added) {
                if (fragment != null && fragment != show) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide(hide);
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds the fragment over the current one in its container and pushes it on the back stack. */
    static void start(FragmentManager fm, Fragment from, Fragment to) {
        int containerId = from != null ? getContainer(from) : 0;
        setContainer(to, containerId);
        String tag = to.getClass().getName();
        // The fragment is added with no transition animation, unlike Fragmentation's start, which
        // plays its fragment animator.
        FragmentTransaction ft = fm.beginTransaction().add(containerId, to, tag);
        if (from != null) {
            ft.hide(from);
        }
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    /** The last added fragment that is a SupportFragment, or null. */
    static SupportFragment getTop(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && !fragment.isHidden()) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }
}
