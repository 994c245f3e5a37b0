/*
 * Response holding a list of enjoyable activities, each Jackson-mapped and Parcelable. An activity
 * is scheduled either for a whole day or for a specific date and time. Both derived getters check
 * the anytime field first and fall back to the specific one only when it is null. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.teldatia.jsonmapped.enjoyable;

import android.os.Parcel;
import android.os.Parcelable;
import com.teldatia.util.DateHelper;
import java.util.ArrayList;
import java.util.Date;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class EnjoyableActivitiesResponse {
    @JsonProperty("enjoyable_activities")
    public ArrayList<EnjoyableActivity> enjoyableActivities;

    public static class EnjoyableActivity implements Parcelable {
        /**
         * Boxed, so it can stay null, and the parcel round trip keeps that null.
         */
        public Integer ref;
        @JsonProperty("activity_name")
        public String activityName;
        @JsonProperty("expect_enjoy_percentage")
        public int expectedEnjoyPercentage;
        @JsonProperty("has_foreseen_obstacles")
        public boolean hasForeseenObstacles;
        @JsonProperty("what_obstacles")
        public String whatObstacles;
        @JsonProperty("obstacle_solutions")
        public String obstacleSolutions;
        /**
         * When this is non-null it wins over scheduleSpecificDateTime in both derived getters.
         */
        @JsonProperty("schedule_anytime_date")
        public String scheduleAnytimeDate;
        @JsonProperty("schedule_specific_date_time")
        public String scheduleSpecificDateTime;
        @JsonProperty("has_been_reviewed")
        public boolean hasBeenReviewed;

        /** The day planned (at its start) or the specific date and time; null if neither parses. */
        @JsonIgnore
        public Date getScheduledActivityDate() {
            // Whether the anytime string is present decides the branch, even if it fails to parse;
            // in that case the specific time is not tried.
            if (scheduleAnytimeDate != null) {
                return DateHelper.dateFromStringNoThrow(scheduleAnytimeDate);
            }
            // Any exception thrown while parsing the specific date-time becomes a null result,
            // whatever its cause.
            try {
                return DateHelper.dateTimeFromString(scheduleSpecificDateTime);
            } catch (Exception e) {
                return null;
            }
        }

        /** An anytime activity is upcoming through its day, a specific one until its time. */
        @JsonIgnore
        public boolean isUpcoming() {
            if (scheduleAnytimeDate != null) {
                // Plain string comparison against today's string, so it orders days correctly only
                // if DateHelper.dateString uses the same fixed-width, year-first format as the
                // stored value; today itself compares as 0 and counts as upcoming.
                return scheduleAnytimeDate.compareTo(DateHelper.dateString(new Date())) >= 0;
            }
            // Strictly after now: a time equal to or before the current instant gives false, and
            // so does an unparseable one.
            Date date = getScheduledActivityDate();
            return date != null && date.after(new Date());
        }

        public EnjoyableActivity() {
        }

        protected EnjoyableActivity(Parcel in) {
            ClassLoader l = EnjoyableActivity.class.getClassLoader();
            ref = (Integer) in.readValue(l);
            activityName = (String) in.readValue(l);
            // The int and boolean fields were boxed by writeValue and are unboxed here; each read
            // must follow writeToParcel's order exactly.
            expectedEnjoyPercentage = (Integer) in.readValue(l);
            hasForeseenObstacles = (Boolean) in.readValue(l);
            whatObstacles = (String) in.readValue(l);
            obstacleSolutions = (String) in.readValue(l);
            scheduleAnytimeDate = (String) in.readValue(l);
            scheduleSpecificDateTime = (String) in.readValue(l);
            hasBeenReviewed = (Boolean) in.readValue(l);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(ref);
            dest.writeValue(activityName);
            dest.writeValue(expectedEnjoyPercentage);
            dest.writeValue(hasForeseenObstacles);
            dest.writeValue(whatObstacles);
            dest.writeValue(obstacleSolutions);
            dest.writeValue(scheduleAnytimeDate);
            dest.writeValue(scheduleSpecificDateTime);
            dest.writeValue(hasBeenReviewed);
        }

        public static final Creator<EnjoyableActivity> CREATOR = new Creator<EnjoyableActivity>() {
            @Override
            public EnjoyableActivity createFromParcel(Parcel in) {
                return new EnjoyableActivity(in);
            }

            @Override
            public EnjoyableActivity[] newArray(int size) {
                return new EnjoyableActivity[size];
            }
        };
    }
}
