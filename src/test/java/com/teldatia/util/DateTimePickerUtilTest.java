/*
 * Tests DateTimePickerUtil under a fixed New York default zone. setUp saves the real default, sets
 * the new zone and makes the formatter use it. tearDown restores the saved default so that later
 * tests see the real zone again.
 */
package com.teldatia.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimePickerUtilTest {
    /**
     * The default zone in force before each test, restored in tearDown.
     */
    private TimeZone mDefault;
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    @Before
    public void setUp() {
        mDefault = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        // Parsed and printed wall-clock times are then in the zone just set as the default.
        mFormat.setTimeZone(TimeZone.getDefault());
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mDefault);
    }

    @Test
    public void pickedDayKeepsTimeOfDayAcrossDaylightSavingChange() throws Exception {
        Date base = mFormat.parse("2024-03-09 14:30");
        // Clocks go forward on 2024-03-10 in New York.
        Date picked = DateTimePickerUtil.withDate(base, 2024, 2, 10, null, null);
        // Month 2 means March, since Calendar months count from zero; the wall-clock time is kept
        // across the clock change rather than a fixed number of elapsed hours.
        assertEquals("2024-03-10 14:30", mFormat.format(picked));
    }

    @Test
    public void pickedTimeLaterThanMaxIsHeldAtMax() throws Exception {
        Date max = mFormat.parse("2024-05-01 09:15");
        // 18:00 on the max's own day is later than the 09:15 max, so the result is the max itself.
        Date picked = DateTimePickerUtil.withTime(max, 18, 0, null, max);
        assertEquals(max, picked);
    }
}
