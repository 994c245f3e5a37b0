/*
 * Lists relationship labels in a RecyclerView built in code and walks down their tree. Tapping a
 * label with subtypes opens a new CHOOSE_RELATIONSHIP_TYPE step that shows those subtypes. Tapping
 * a leaf sends its text back to the ADD_PERSON_OR_ANIMAL step under RELATIONSHIP_TYPE_ARG. The
 * child arguments alone decide which list is shown.
 */
package com.teldatia.relationships.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.util.dialog.RRDialogChildFragment;

import java.util.ArrayList;

/**
 * Lists the subtypes of "super_type", or the labels in "relationship_type_list". A label with
 * subtypes opens them; any other goes back to the form as its relationship type.
 */
public class ChooseRelationshipTypeFragment extends RRDialogChildFragment<AddRelationshipDialogType> {

    @Override
    public AddRelationshipDialogType getDialogType() {
        return AddRelationshipDialogType.CHOOSE_RELATIONSHIP_TYPE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ArrayList<RelationshipType> types = new ArrayList<>();
        Bundle args = getChildArguments();
        // "super_type" wins over "relationship_type_list". With neither key, or with no arguments,
        // the list is empty.
        if (args != null && args.containsKey("super_type")) {
            RelationshipType superType = args.getParcelable("super_type");
            types = superType.subtypes;
        } else if (args != null && args.containsKey("relationship_type_list")) {
            types = args.getParcelableArrayList("relationship_type_list");
        }

        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new RelationshipTypeAdapter(inflater.getContext(), types, type -> {
            if (!type.subtypes.isEmpty()) {
                // The new step gets only "super_type". For example, tapping "Family" from
                // RelationshipHelper's list opens a step showing its four labels.
                Bundle params = new Bundle();
                params.putParcelable("super_type", type);
                getListener().switchFragment(AddRelationshipDialogType.CHOOSE_RELATIONSHIP_TYPE, params);
            } else {
                Bundle result = new Bundle();
                result.putString(AddPersonOrAnimalFragment.RELATIONSHIP_TYPE_ARG, type.relationship);
                // The leaf's text goes back under the form's own key, so the form can read it as
                // the chosen relationship type.
                getListener().popFragment(AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL, result);
            }
        }));
        return list;
    }
}
