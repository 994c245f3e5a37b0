package com.teldatia.enjoyable;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.util.dialog.DialogType;
import com.teldatia.util.dialog.RRDialogChildFragment;
import com.teldatia.util.dialog.RRParentDialogFragment;

/**
 * The planner's dialog: plan or edit, record, review, and pick a suggested name. It opens on the
 * step in "dialog_type" with its own arguments, and hands the list a step returns to the host.
 */
public class EnjoyableActivityDialogFragment extends RRParentDialogFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {

    /** Stored as ordinals, so the order must not change. */
    public enum EnjoyableActivityDialogType implements DialogType {
        ADD_ACTIVITY,
        COMPLETED_ACTIVITY,
        REVIEW_ACTIVITY,
        SUGGEST_ACTIVITY;

        @Override
        public int getInt() {
            return ordinal();
        }

        public static EnjoyableActivityDialogType fromInt(int ordinal) {
            return values()[ordinal];
        }
    }

    private EnjoyableEventListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EnjoyableEventListener) {
            mListener = (EnjoyableEventListener) context;
        }
    }

    @Override
    protected RRDialogChildFragment<EnjoyableActivityDialogType> createChild(EnjoyableActivityDialogType type, @Nullable Bundle args) {
        // The first step gets the dialog's own arguments (the activity to edit or review).
        if (args == null) {
            args = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        }
        RRDialogChildFragment<EnjoyableActivityDialogType> child = null;
        switch (type) {
            case ADD_ACTIVITY:
                child = new AddEnjoyableActivityFragment();
                break;
            case COMPLETED_ACTIVITY:
                child = new AddCompletedActivityFragment();
                break;
            case REVIEW_ACTIVITY:
                child = new ReviewEnjoyableActivityFragment();
                break;
            case SUGGEST_ACTIVITY:
                child = new SuggestEnjoyableActivityFragment();
                break;
        }
        child.setArguments(args);
        return child;
    }

    @Override
    protected EnjoyableActivityDialogType getDialogTypeFor(int ordinal) {
        return EnjoyableActivityDialogType.fromInt(ordinal);
    }

    @Override
    public void onResult(Bundle result) {
        if (mListener != null && result.containsKey(PlannedEnjoyableListFragment.ENJOYABLE_ACTIVITIES_ARG)) {
            mListener.updateEnjoyableActivities(
                    result.getParcelableArrayList(PlannedEnjoyableListFragment.ENJOYABLE_ACTIVITIES_ARG),
                    result.getBoolean(PlannedEnjoyableListFragment.SHOW_REVIEWED_LIST_ARG, false));
        }
    }
}
