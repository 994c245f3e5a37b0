/*
 * Lists the dialog's steps and converts them to and from ints through the ordinal, so reordering
 * the constants changes what a stored number means.
 */
package com.teldatia.relationships.add;

import com.teldatia.util.dialog.DialogType;

/**
 * The steps of AddRelationshipDialogFragment, stored as ordinals.
 */
public enum AddRelationshipDialogType implements DialogType {
    ADD_PERSON_OR_ANIMAL,
    CHOOSE_RELATIONSHIP_TYPE,
    BEACON_INFO;

    @Override
    public int getInt() {
        return ordinal();
    }

    public static AddRelationshipDialogType fromInt(int ordinal) {
        // An int outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return values()[ordinal];
    }
}
