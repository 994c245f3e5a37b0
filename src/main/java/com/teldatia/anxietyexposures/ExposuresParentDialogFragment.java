/*
 * Builds each child screen of the exposures dialog from its ExposuresDialogType. The exposure and
 * the record identifier are read once from this fragment's arguments in onCreate(). They are then
 * copied into every child's arguments as that child is created, so the children read them under
 * the same keys.
 */
package com.teldatia.anxietyexposures;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.util.dialog.RRDialogChildFragment;
import com.teldatia.util.dialog.RRParentDialogFragment;

public class ExposuresParentDialogFragment extends RRParentDialogFragment<ExposuresDialogType> {
    private AnxietyExposure mAnxietyExposure;
    private BaseModelIdentifier mExposureIdentifier;
    public final static String ANXIETY_EXPOSURE_ARG = "anxiety_exposure_arg";
    public final static String EXPOSURE_IDENTIFIER_ARG = "exposure_identifier";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(ANXIETY_EXPOSURE_ARG)) {
            mAnxietyExposure = (AnxietyExposure) getArguments().getParcelable(ANXIETY_EXPOSURE_ARG);
        }
        if (getArguments() != null && getArguments().containsKey(EXPOSURE_IDENTIFIER_ARG)) {
            mExposureIdentifier = getArguments().getParcelable(EXPOSURE_IDENTIFIER_ARG);
        }
    }

    /**
     * Creates a Bundle when none is given, so every child always receives arguments to add the
     * shared values to.
     */
    @Override
    protected RRDialogChildFragment createChild(
            ExposuresDialogType type, @Nullable Bundle arguments) {
        if (arguments == null) {
            arguments = new Bundle();
        }

        RRDialogChildFragment dialog = null;
        switch (type) {
            case ADD_OR_EDIT:
                dialog = new AddOrEditExposureFragment();
                break;
            case RECORD_LEARNINGS:
                dialog = new RecordLearningsFragment();
                // The identifier is forwarded only to the learnings and plan screens, which use it
                // to edit an existing record.
                if (mExposureIdentifier != null) {
                    arguments.putParcelable(EXPOSURE_IDENTIFIER_ARG,mExposureIdentifier);
                }
                break;
            case PLAN_EXPOSURE:
                dialog = new PlanExposureFragment();
                if (mExposureIdentifier != null) {
                    arguments.putParcelable(EXPOSURE_IDENTIFIER_ARG,mExposureIdentifier);
                }
                break;
            case SELECT_FEELINGS:
                dialog = new SelectFeelingsFragment();
                break;
        }

        // The exposure is added to every child type, and it overwrites any value the caller put
        // under the same key.
        if (mAnxietyExposure != null) {
            arguments.putParcelable(ANXIETY_EXPOSURE_ARG, mAnxietyExposure);
        }
        // All four ExposuresDialogType constants set dialog in the switch above.
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected ExposuresDialogType getDialogTypeFor(int ordinal) {
        return ExposuresDialogType.fromInt(ordinal);
    }
}
