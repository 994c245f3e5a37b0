/*
 * Checks that, with the default reminder times, the search for the nearest meal at half past
 * midnight looks back across midnight and picks the evening meal instead of the next morning's.
 */
package com.teldatia.helpers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReminderTimesTest {

    @Test
    public void nearestMealLooksAcrossMidnight() {
        ReminderTimes times = new ReminderTimes(RuntimeEnvironment.getApplication());
        times.setDefaults();
        // At 00:30 the 21:00 supper is 3.5 hours back, the 08:00 breakfast 7.5 hours ahead.
        assertEquals(5, times.nearestMealIndex(30));
    }
}
