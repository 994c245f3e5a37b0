package com.teldatia.util.adapter;

/**
 * One tag shown by TagsAdapter and whether it is selected.
 */
public class TagEntry {
    public final String tag;
    public boolean selected;

    public TagEntry(String tag, boolean selected) {
        this.tag = tag;
        this.selected = selected;
    }
}
