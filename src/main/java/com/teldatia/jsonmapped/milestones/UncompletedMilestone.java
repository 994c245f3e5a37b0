/*
 * A milestone still to be reached, with a target day and an on-track flag. Its comparisonDate is
 * the parsed target, so the base class's relative text counts toward that day. Its parcel holds
 * the base fields followed by these two.
 */
package com.teldatia.jsonmapped.milestones;

import android.os.Parcel;
import com.teldatia.util.DateHelper;
import java.util.Date;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class UncompletedMilestone extends Milestone {
    @JsonProperty("target_local_date")
    public String targetLocalDate;
    @JsonProperty("on_track")
    public boolean onTrack;

    /**
     * Copies typeId, name and description only, so targetLocalDate stays null and onTrack stays
     * false until set.
     */
    public static UncompletedMilestone from(Milestone milestone) {
        UncompletedMilestone uncompleted = new UncompletedMilestone();
        uncompleted.typeId = milestone.typeId;
        uncompleted.name = milestone.name;
        uncompleted.description = milestone.description;
        return uncompleted;
    }

    @JsonIgnore
    public Date getTargetLocalDate() {
        // Parsed on every call; nothing is cached.
        return DateHelper.dateFromStringNoThrow(targetLocalDate);
    }

    @Override
    Date comparisonDate() {
        return getTargetLocalDate();
    }

    public UncompletedMilestone() {
    }

    protected UncompletedMilestone(Parcel in) {
        super(in);
        ClassLoader l = UncompletedMilestone.class.getClassLoader();
        targetLocalDate = (String) in.readValue(l);
        // onTrack was boxed on write and is unboxed here, after the base fields and the target
        // string.
        onTrack = (Boolean) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(targetLocalDate);
        dest.writeValue(onTrack);
    }

    public static final Creator<UncompletedMilestone> CREATOR = new Creator<UncompletedMilestone>() {
        @Override
        public UncompletedMilestone createFromParcel(Parcel in) {
            return new UncompletedMilestone(in);
        }

        @Override
        public UncompletedMilestone[] newArray(int size) {
            return new UncompletedMilestone[size];
        }
    };
}
