/*
 * Names the safety plan steps and maps each one to and from its declaration position, so
 * reordering the constants changes every integer id.
 */
package com.teldatia.safetyplan.dialogfragment;

import com.teldatia.util.dialog.DialogType;

public enum SafetyPlanDialogType implements DialogType {
    WARNING_SIGNS,
    COPING_SKILLS,
    DISTRACTIONS,
    ASK_FOR_HELP,
    PROFESSIONALS,
    SUICIDE_PREVENTION,
    SAFE_ENVIRONMENT,
    MOST_IMPORTANT_THING;

    public static SafetyPlanDialogType fromInt(int value) {
        // Values outside the range of the constants throw ArrayIndexOutOfBoundsException.
        return SafetyPlanDialogType.values()[value];
    }

    public int getInt() {
        return ordinal();
    }
}
