/*
 * A milestone marked as done, adding its completion day to the base fields. It overrides
 * comparisonDate so the base class's relative-date text is measured from completedLocalDate. Its
 * parcel holds the base class's fields followed by that one string.
 */
package com.teldatia.jsonmapped.milestones;

import android.os.Parcel;
import com.teldatia.util.DateHelper;
import java.util.Date;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class CompletedMilestone extends Milestone {
    @JsonProperty("completed_local_date")
    public String completedLocalDate;

    /**
     * Copies only typeId, name and description, so the result has a null milestoneId, no
     * completion date and a fresh empty notes list.
     */
    public static CompletedMilestone from(Milestone milestone) {
        CompletedMilestone completed = new CompletedMilestone();
        completed.typeId = milestone.typeId;
        completed.name = milestone.name;
        completed.description = milestone.description;
        return completed;
    }

    @Override
    Date comparisonDate() {
        // When this returns null, getComparativeDateString returns an empty string.
        return DateHelper.dateFromStringNoThrow(completedLocalDate);
    }

    @JsonIgnore
    @Override
    public boolean isCompleted() {
        return true;
    }

    public CompletedMilestone() {
    }

    protected CompletedMilestone(Parcel in) {
        // The base fields come first, matching writeToParcel, which also calls super before
        // writing its own field.
        super(in);
        ClassLoader l = CompletedMilestone.class.getClassLoader();
        completedLocalDate = (String) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(completedLocalDate);
    }

    public static final Creator<CompletedMilestone> CREATOR = new Creator<CompletedMilestone>() {
        @Override
        public CompletedMilestone createFromParcel(Parcel in) {
            return new CompletedMilestone(in);
        }

        @Override
        public CompletedMilestone[] newArray(int size) {
            return new CompletedMilestone[size];
        }
    };
}
