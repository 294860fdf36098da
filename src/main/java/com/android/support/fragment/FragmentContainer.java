/*
 * Wraps one FragmentManager and runs single-commit transactions that switch which of its fragments
 * is visible, plus lookups by class, id or tag. Instances come only from the three static
 * factories, which choose an activity's manager, the manager holding a fragment, or a fragment's
 * child manager. Each show call first hides every other fragment of that manager in the same
 * transaction, so at most the target stays shown; fragments added here are tagged with their
 * simple class name.
 */
package com.android.support.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentContainer {

    private FragmentManager mFragmentManager;

    private FragmentContainer(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    /**
     * Only queues a hide for each held fragment except exceptFragment; the caller must commit the
     * transaction.
     */
    private void hide(FragmentTransaction fragmentTransaction, Fragment exceptFragment) {
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != exceptFragment) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
    }

    public static FragmentContainer newBuilder(Fragment fragment) {
        return new FragmentContainer(fragment.getFragmentManager());
    }

    public static FragmentContainer newBuilder(FragmentActivity activity) {
        return new FragmentContainer(activity.getSupportFragmentManager());
    }

    /**
     * Targets the fragment's own children, whereas newBuilder(Fragment) switches the fragment and
     * its siblings.
     */
    public static FragmentContainer newBuilderChild(Fragment fragment) {
        return new FragmentContainer(fragment.getChildFragmentManager());
    }

    /**
     * Exact class match in the manager's list order: a subclass instance does not match, and null
     * comes back when nothing matches.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T getFragment(Class<T> clasz) {
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment.getClass().equals(clasz)) {
                    return (T) fragment;
                }
            }
        }
        return null;
    }

    /**
     * The cast is unchecked, so asking for the wrong T throws ClassCastException where the caller
     * assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T getFragmentById(int id) {
        Fragment fragment = mFragmentManager.findFragmentById(id);
        if (fragment != null) {
            return (T) fragment;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T getFragmentByTag(String tag) {
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            return (T) fragment;
        }
        return null;
    }

    /**
     * A fragment not added is ignored; commitAllowingStateLoss lets this run after state was
     * saved, though the change can then be lost.
     */
    public void hide(Fragment fragment) {
        if (!fragment.isAdded()) return;
        mFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void show(int frameId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        hide(fragmentTransaction, fragment);
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            // The tag is the simple class name, e.g. HomeFragment, so
            // getFragmentByTag("HomeFragment") finds it later.
            fragmentTransaction.add(frameId, fragment, fragment.getClass().getSimpleName());
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Without a container id a fragment not yet added cannot be added, so the commit only hides
     * the others.
     */
    public void show(Fragment fragment) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        hide(fragmentTransaction, fragment);
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }
}
