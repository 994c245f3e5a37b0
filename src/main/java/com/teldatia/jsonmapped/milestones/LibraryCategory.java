/*
 * A named group of library milestones, kept in list order.
 */
package com.teldatia.jsonmapped.milestones;

import java.util.ArrayList;

public class LibraryCategory {
    public String name;
    public ArrayList<Milestone> milestones;
}
