package com.teldatia.relationships.add;

import com.teldatia.jsonmapped.relationships.Relationship;

/**
 * Implemented by the host of AddRelationshipDialogFragment, which reports what the user saved or
 * deleted.
 */
public interface AddRelationshipListener {
    void addNewRelationship(Relationship relationship);

    void deleteRelationship(Relationship relationship);

    void editRelationship(Relationship existing, Relationship updated);
}
