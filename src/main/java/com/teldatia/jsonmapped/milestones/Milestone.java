/*
 * Base milestone model, mapped by Jackson and parcelled field by field. Subclasses supply a date
 * through comparisonDate, which getComparativeDateString turns into relative text, and report
 * completion through isCompleted. Subclass parcels start with the five fields written here.
 */
package com.teldatia.jsonmapped.milestones;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.Date;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import android.text.format.DateUtils;

/** A recovery milestone as the library lists it; completed and upcoming ones extend it. */
public class Milestone implements Parcelable {
    @JsonProperty("milestone_id")
    public Integer milestoneId;
    @JsonProperty("type_id")
    public String typeId;
    public String name;
    public String description;
    /**
     * Starts as an empty list so new objects have a list to add notes to; JSON may still replace
     * it, including with null.
     */
    public ArrayList<Note> notes = new ArrayList<>();

    /**
     * Formats a short date with an abbreviated month; date must not be null, because its time is
     * read directly.
     */
    public static String getShortDateStr(Context context, Date date) {
        return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /** How far the milestone's date is from today, such as "in 3 days"; "" without a date. */
    public String getComparativeDateString(Context context) {
        Date date = comparisonDate();
        // DAY_IN_MILLIS makes days the smallest unit, so times within the same day are not shown
        // in hours or minutes.
        return date == null ? "" : DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }

    /**
     * Package-private hook: the base milestone has no date, so its relative text is empty.
     */
    Date comparisonDate() {
        return null;
    }

    @JsonIgnore
    public boolean isCompleted() {
        return false;
    }

    public Milestone() {
    }

    protected Milestone(Parcel in) {
        ClassLoader l = Milestone.class.getClassLoader();
        milestoneId = (Integer) in.readValue(l);
        typeId = (String) in.readValue(l);
        name = (String) in.readValue(l);
        description = (String) in.readValue(l);
        notes = (ArrayList<Note>) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(milestoneId);
        dest.writeValue(typeId);
        dest.writeValue(name);
        dest.writeValue(description);
        dest.writeValue(notes);
    }

    public static final Creator<Milestone> CREATOR = new Creator<Milestone>() {
        @Override
        public Milestone createFromParcel(Parcel in) {
            return new Milestone(in);
        }

        @Override
        public Milestone[] newArray(int size) {
            return new Milestone[size];
        }
    };
}
