package com.teldatia.dailyschedule;

import com.teldatia.jsonmapped.SAMapper;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One day's schedule as the server sends it: the date ("yyyy-MM-dd") and the activities that fall
 * on it, repeating ones included.
 */
public class DailySchedule {
    public String date;
    public ArrayList<DayScheduleActivity> activities = new ArrayList<>();

    public static DailySchedule fromJSON(String json) {
        return new SAMapper<DailySchedule>().fromJSON(json, DailySchedule.class);
    }

    public String toJSON() {
        return new SAMapper<DailySchedule>().toJSON(this);
    }

    /** A scheduled activity; ref is the server's id for it (and all its repeats). */
    public static class DayScheduleActivity {
        public Integer ref;
        public String name;
        public String note;
        @JsonProperty("start_time_hhmm")
        public String startTimeHHmm;
        /** "one_off", "every_day", "every_weekday" or "same_day_each_week". */
        @JsonProperty("repeat_type_id")
        public String repeatTypeId;
        @JsonProperty("first_date")
        public String firstDate;
        @JsonProperty("is_potentially_high_risk")
        public boolean isPotentiallyHighRisk;
        @JsonProperty("send_push_notification")
        public boolean sendPushNotification;

        public static DayScheduleActivity fromJSON(String json) {
            return new SAMapper<DayScheduleActivity>().fromJSON(json, DayScheduleActivity.class);
        }

        public String toJSON() {
            return new SAMapper<DayScheduleActivity>().toJSON(this);
        }
    }
}
