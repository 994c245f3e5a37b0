/*
 * Builds the child fragment for each safety plan step and passes its own show-next flag on to
 * every child. The flag is read from this fragment's arguments in onCreate. createChild copies it
 * into the child's bundle under SHOW_NEXT_ARG, where the base child class reads it to choose Next
 * or Done and to decide whether to advance after a save. Integer step ids are turned back into
 * types through the enum's ordinal.
 */
package com.teldatia.safetyplan.dialogfragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teldatia.util.dialog.RRDialogChildFragment;
import com.teldatia.util.dialog.RRParentDialogFragment;

/**
 * Parent dialog fragment used to launch the Safety Plan dialogs
 */
public class SafetyPlanParentDialogFragment extends RRParentDialogFragment<SafetyPlanDialogType> {

    /**
     * One shared key: read from this fragment's arguments and written into each child's.
     */
    public static final String SHOW_NEXT_ARG = "show_next_arg";
    /**
     * Stays false when the argument is absent, so children then show Done and dismiss after
     * saving.
     */
    private boolean mShowNext = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(SHOW_NEXT_ARG)) {
            mShowNext = getArguments().getBoolean(SHOW_NEXT_ARG, false);
        }
    }

    @Override
    protected RRDialogChildFragment createChild(SafetyPlanDialogType dialogType, @Nullable Bundle args) {
        // A caller's bundle is reused so its other arguments reach the child; the flag is then
        // written over any value stored under the same key.
        if (args == null) {
            args = new Bundle();
        }

        SafetyPlanBaseDialogFragment dialog = null;
        switch(dialogType) {
            case WARNING_SIGNS:
                dialog = new WarningSignsFragment();
                break;
            case COPING_SKILLS:
                dialog = new CopingSkillsFragment();
                break;
            case DISTRACTIONS:
                dialog = new DistractionsFragment();
                break;
            case ASK_FOR_HELP:
                dialog = new AskForHelpFragment();
                break;
            case PROFESSIONALS:
                dialog = new ProfessionalsFragment();
                break;
            case SUICIDE_PREVENTION:
                dialog = new SuicidePreventionFragment();
                break;
            case SAFE_ENVIRONMENT:
                dialog = new SafeEnvironmentFragment();
                break;
            case MOST_IMPORTANT_THING:
                dialog = new MostImportantThingFragment();
                break;
        }

        // Set the SHOW_NEXT_ARG to be passed to the child fragment
        args.putBoolean(SHOW_NEXT_ARG, mShowNext);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected SafetyPlanDialogType getDialogTypeFor(int i) {
        return SafetyPlanDialogType.fromInt(i);
    }
}
