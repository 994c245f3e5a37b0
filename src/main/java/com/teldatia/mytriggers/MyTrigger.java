package com.teldatia.mytriggers;

import android.text.TextUtils;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One of the user's triggers: its category (one of MyTriggers.categoryIds()), what it is, an
 * optional detail (for a person, the relationship) and optional notes.
 */
public class MyTrigger {
    @JsonProperty("category_id")
    public String categoryId;
    @JsonProperty("primary_text")
    public String primaryText;
    @JsonProperty("secondary_text")
    public String secondaryText = "";
    public String notes;

    public boolean hasNote() {
        return !TextUtils.isEmpty(notes);
    }
}
