/*
 * Root of the milestone library: its categories under "categories".
 */
package com.teldatia.jsonmapped.milestones;

import java.util.ArrayList;

public class LibraryResponse {
    public ArrayList<LibraryCategory> categories;
}
