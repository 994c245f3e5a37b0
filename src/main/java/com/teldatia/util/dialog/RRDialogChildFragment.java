package com.teldatia.util.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

/**
 * One step shown inside an RRParentDialogFragment. It moves between steps and returns results
 * through getListener(), its parent.
 */
public abstract class RRDialogChildFragment<T extends DialogType> extends Fragment {

    public abstract T getDialogType();

    /** Whether the parent may keep this step to show again; a step that plays media says no. */
    public boolean shouldCache() {
        return true;
    }

    @SuppressWarnings("unchecked")
    protected RRParentDialogFragment<T> getListener() {
        return (RRParentDialogFragment<T>) getParentFragment();
    }

    /**
     * The step's arguments. A later step returning with popFragment(type, result) adds its result
     * here before this step resumes.
     */
    public Bundle getChildArguments() {
        return getArguments();
    }

    /** Adds a later step's result to this step's arguments. */
    protected void updateChildArguments(Bundle extras) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putAll(extras);
    }

    /** True while a fragment transaction would lose state: the step is not started. */
    protected boolean isBadStateForFragmentTransaction() {
        return !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
