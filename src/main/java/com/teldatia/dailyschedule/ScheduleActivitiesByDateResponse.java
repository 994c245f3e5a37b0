package com.teldatia.dailyschedule;

import org.codehaus.jackson.annotate.JsonProperty;

/** The server's answer to a schedule request or change: the day's schedule as it now stands. */
public class ScheduleActivitiesByDateResponse {
    @JsonProperty("day_schedule")
    public DailySchedule daySchedule;
}
