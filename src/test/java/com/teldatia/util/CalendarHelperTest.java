/*
 * Checks that the weekly repeat rule takes its BYDAY from the weekday in the given time zone, so
 * one instant yields Monday in one zone and Sunday in the other.
 */
package com.teldatia.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Date;
import java.util.TimeZone;

public class CalendarHelperTest {

    @Test
    public void weeklyRuleUsesTheWeekdayInTheEventsTimeZone() {
        // 2024-01-01 03:00 UTC is a Monday in London but still Sunday evening in Los Angeles.
        Date date = new Date(1704078000000L);
        // The expected strings follow the iCalendar RRULE form.
        assertEquals("FREQ=WEEKLY;BYDAY=MO", CalendarHelper.repeatRule(CalendarHelper.Frequency.SAME_DAY_EACH_WEEK,
                date, TimeZone.getTimeZone("Europe/London")));
        assertEquals("FREQ=WEEKLY;BYDAY=SU", CalendarHelper.repeatRule(CalendarHelper.Frequency.SAME_DAY_EACH_WEEK,
                date, TimeZone.getTimeZone("America/Los_Angeles")));
    }
}
