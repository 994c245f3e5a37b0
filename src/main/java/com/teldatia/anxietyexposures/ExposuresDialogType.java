/*
 * Lists the child screens of the exposures dialog and converts each one to and from its ordinal,
 * so it can be stored as an int. Reordering the constants changes those stored ints.
 */
package com.teldatia.anxietyexposures;

import com.teldatia.util.dialog.DialogType;

public enum ExposuresDialogType implements DialogType {
    ADD_OR_EDIT,
    RECORD_LEARNINGS,
    PLAN_EXPOSURE,
    SELECT_FEELINGS;

    @Override
    public int getInt() {
        return ordinal();
    }

    /**
     * An ordinal outside 0–3 throws ArrayIndexOutOfBoundsException.
     */
    public static ExposuresDialogType fromInt(int ordinal) {
        return ExposuresDialogType.values()[ordinal];
    }
}
