package com.teldatia.relationships.add;

import android.content.Context;

import com.teldatia.R;

import java.util.ArrayList;

/**
 * The relationship labels offered when adding a person or animal, and which of them are pets.
 */
public class RelationshipHelper {
    private final Context mContext;

    public RelationshipHelper(Context context) {
        mContext = context;
    }

    private RelationshipType petType() {
        return new RelationshipType("Pet").with("Dog", "Cat");
    }

    /** People first; the pet label (with its kinds) last, when includePets. */
    public ArrayList<RelationshipType> getRelationshipTypes(boolean includePets) {
        ArrayList<RelationshipType> types = new ArrayList<>();
        types.add(new RelationshipType(mContext.getString(R.string.who_with_partner)));
        types.add(new RelationshipType(mContext.getString(R.string.who_with_spouse)));
        types.add(new RelationshipType("Family").with(
                mContext.getString(R.string.who_with_parents),
                mContext.getString(R.string.who_with_sibling),
                mContext.getString(R.string.who_with_child),
                mContext.getString(R.string.who_with_relative)));
        types.add(new RelationshipType("Friend"));
        types.add(new RelationshipType(mContext.getString(R.string.who_with_co_worker)));
        types.add(new RelationshipType(mContext.getString(R.string.boss)));
        types.add(new RelationshipType(mContext.getString(R.string.other)));
        if (includePets) {
            types.add(petType());
        }
        return types;
    }

    /** True for the pet label and each kind of pet. */
    public boolean isPet(String relationship) {
        RelationshipType pet = petType();
        if (pet.relationship.equals(relationship)) {
            return true;
        }
        for (RelationshipType kind : pet.subtypes) {
            if (kind.relationship.equals(relationship)) {
                return true;
            }
        }
        return false;
    }
}
