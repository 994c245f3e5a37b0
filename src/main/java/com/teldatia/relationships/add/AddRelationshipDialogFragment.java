/*
 * Runs the add-or-edit relationship dialog as a series of steps named by AddRelationshipDialogType
 * and turns the last step's result bundle into one call on the host. createChild builds each step;
 * when no arguments are passed, the step gets a copy of this dialog's own arguments.
 * getDialogTypeFor maps a stored number back to a step. onResult reads "edit_relationship_arg"
 * from this dialog's arguments to choose between add, edit and delete.
 */
package com.teldatia.relationships.add;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.util.dialog.RRDialogChildFragment;
import com.teldatia.util.dialog.RRParentDialogFragment;

/**
 * Adds or edits ("edit_relationship_arg") a person or animal, and reports the result to the host,
 * which must implement AddRelationshipListener. The form step gets this dialog's own arguments
 * (its modes).
 */
public class AddRelationshipDialogFragment extends RRParentDialogFragment<AddRelationshipDialogType> {
    private AddRelationshipListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a context that implements the listener is kept; otherwise mListener stays null and
        // onResult reports nothing.
        if (context instanceof AddRelationshipListener) {
            mListener = (AddRelationshipListener) context;
        }
    }

    @Override
    protected RRDialogChildFragment<AddRelationshipDialogType> createChild(AddRelationshipDialogType type, @Nullable Bundle args) {
        if (args == null) {
            // The arguments are copied into a new bundle, so a step that changes its own arguments
            // does not change the "edit_relationship_arg" that onResult reads later.
            args = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        }
        RRDialogChildFragment<AddRelationshipDialogType> child = null;
        switch (type) {
            case ADD_PERSON_OR_ANIMAL:
                child = new AddPersonOrAnimalFragment();
                break;
            case CHOOSE_RELATIONSHIP_TYPE:
                child = new ChooseRelationshipTypeFragment();
                break;
            case BEACON_INFO:
                child = new BeaconInfoFragment();
                break;
        }
        child.setArguments(args);
        return child;
    }

    @Override
    protected AddRelationshipDialogType getDialogTypeFor(int ordinal) {
        return AddRelationshipDialogType.fromInt(ordinal);
    }

    @Override
    public void onResult(Bundle result) {
        if (mListener == null) {
            return;
        }
        // This is null in add mode, and a non-null value is what sends a save to editRelationship
        // instead of addNewRelationship.
        Relationship existing = getArguments() == null ? null : getArguments().getParcelable("edit_relationship_arg");
        // Delete is checked first, so a result that has both the delete flag and a saved
        // relationship is handled as a delete.
        if (result.getBoolean("delete_relationship_arg", false)) {
            mListener.deleteRelationship(existing);
        } else if (result.containsKey("save_relationship_arg")) {
            Relationship saved = result.getParcelable("save_relationship_arg");
            if (existing == null) {
                mListener.addNewRelationship(saved);
            } else {
                mListener.editRelationship(existing, saved);
            }
        }
    }
}
