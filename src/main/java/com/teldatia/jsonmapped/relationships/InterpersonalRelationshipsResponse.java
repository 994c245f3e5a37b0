/*
 * Maps a JSON object's "relationships" array onto a list of Relationship items.
 */
package com.teldatia.jsonmapped.relationships;

import java.util.ArrayList;

public class InterpersonalRelationshipsResponse {
    public ArrayList<Relationship> relationships;
}
