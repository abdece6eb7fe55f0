/*
 * Switches fragments inside a container by batching hide, show and add operations into one pending
 * FragmentTransaction and committing them together. Fragments are found by a tag built from the
 * container id and the position. Subclasses supply new ones through createFragment, which is
 * called only when no fragment with that tag exists. Callers use hideFragment and showFragment,
 * then commitTransaction; until that commit none of the transaction steps are applied.
 */
package app.fragment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.strings.StringLookup;

public abstract class FragmentSwitcher {
    private FragmentManager manager;
    private FragmentTransaction transaction;

    public FragmentSwitcher(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Starts the shared transaction lazily, so several calls before a commit add to the same
     * batch.
     */
    private FragmentTransaction ensureTransaction() {
        if (transaction == null) {
            transaction = manager.beginTransaction();
        }
        return transaction;
    }

    public abstract Fragment createFragment(int position);

    public static String makeTag(int viewId, long id) {
        return StringLookup.get("") + viewId + StringLookup.get("") + id;
    }

    public void commitTransaction(@NonNull ViewGroup container) {
        if (transaction != null) {
            transaction.setReorderingAllowed(true);
            // Commits synchronously. Clearing the field afterwards makes the next call begin a new
            // transaction instead of reusing one that is already committed.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    public void hideFragment(@NonNull ViewGroup container, int position) {
        String tag = makeTag(container.getId(), position);
        Fragment existing = manager.findFragmentByTag(tag);
        if (existing != null) {
            ensureTransaction().hide(existing);
            existing.setMenuVisibility(false);
            // Caps the hidden fragment at STARTED, so it is paused but keeps its view, while
            // showFragment raises the shown one to RESUMED.
            ensureTransaction().setMaxLifecycle(existing, Lifecycle.State.STARTED);
        }
    }

    public void showFragment(@NonNull ViewGroup container, int position) {
        String tag = makeTag(container.getId(), position);
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createFragment(position);
            ensureTransaction().add(container.getId(), fragment, tag);
        } else {
            ensureTransaction().show(fragment);
        }
        // Menu visibility changes at once, unlike the transaction steps, which wait for
        // commitTransaction.
        fragment.setMenuVisibility(true);
        ensureTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
    }
}
