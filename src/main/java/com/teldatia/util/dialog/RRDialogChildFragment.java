package com.teldatia.util.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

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
}
