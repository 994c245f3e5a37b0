/*
 * Reply wrapping a list of notes under the "notes" key.
 */
package com.teldatia.jsonmapped.milestones;

import java.util.ArrayList;

public class GetNotesResponse {
    public ArrayList<Note> notes;
}
