/*
 * Tests the sleep log form opened from the log menu and in edit mode. drag and touch turn clock
 * times into touch points on a 600 by 600 clock view, with midnight at the top and the day running
 * clockwise. One test sends the default night with a quality score and a tag. One drags a handle
 * so that the night is too short to send. One edits a stored night whose bedtime falls after
 * midnight and checks that both dates are kept.
 */
package com.teldatia.sleep;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.logentry.LogFormTest;
import com.teldatia.util.DateHelper;

import java.util.Date;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Sleep entries in the log menu, the touch clock and editing a stored night.
 */
public class SleepTrackingLogEntryTest extends LogFormTest {

    /** Sleep is off until switched on in Logging and tracking; then the log menu has it. */
    private SleepTrackingLogEntry open() {
        switchOn(R.id.sleepTrackingCheckBox);
        return fromLogMenu("SLEEP", SleepTrackingLogEntry.class);
    }

    /** Drags the clock's handle at time from to time to, as a finger would. */
    private static void drag(View clock, int fromMinutes, int toMinutes) {
        // The fixed 600 by 600 layout puts the clock's centre at (300, 300), which touch relies
        // on.
        clock.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        clock.layout(0, 0, 600, 600);
        // The touch ring sits 18 dp in from the edge, converted to pixels with the screen density.
        float radius = 300 - 18 * clock.getResources().getDisplayMetrics().density;
        touch(clock, MotionEvent.ACTION_DOWN, fromMinutes, radius);
        touch(clock, MotionEvent.ACTION_MOVE, toMinutes, radius);
        touch(clock, MotionEvent.ACTION_UP, toMinutes, radius);
    }

    private static void touch(View clock, int action, int minutes, float radius) {
        // A full day of 1440 minutes maps to 360 degrees, shifted by -90 so midnight points up;
        // for example 7:30 is 450 minutes, which gives 112.5 - 90 = 22.5 degrees.
        double angle = Math.toRadians(minutes * 360.0 / (24 * 60) - 90);
        long now = SystemClock.uptimeMillis();
        // Screen y grows downward, so angles run clockwise from the right.
        MotionEvent event = MotionEvent.obtain(now, now, action,
                (float) (300 + radius * Math.cos(angle)), (float) (300 + radius * Math.sin(angle)), 0);
        clock.dispatchTouchEvent(event);
        // Events from obtain come from a shared pool and are handed back once dispatched.
        event.recycle();
    }

    @Test
    public void logMenuSleepIsSentForLastNight() {
        SleepTrackingLogEntry entry = open();
        // Only quality and a tag are set, so the times and minutes checked below are the form's
        // defaults.
        click(entry.findViewById(R.id.sleepQualityScale).findViewById(R.id.scale_seven));
        click(entry.getWindow().getDecorView(), "Slept well");
        click(entry.findViewById(R.id.doneButton));

        ObjectNode log = awaitLog("sleep_tracking_logs");
        // By default the night runs from 23:30 yesterday to 07:30 today, with 10 minutes to fall
        // asleep and no exercise.
        assertEquals(DateHelper.dateString(DateHelper.yesterday()) + " 23:30", log.get("into_bed_time").asText());
        assertEquals(DateHelper.dateString(DateHelper.today()) + " 07:30", log.get("out_of_bed_time").asText());
        assertEquals(10, log.get("mins_until_asleep").asInt());
        assertEquals(7, log.get("sleep_quality").asInt());
        assertEquals("Slept well", log.get("tags").get(0).asText());
        assertFalse(log.get("exercised").asBoolean());
        waitFor("the entry screen to finish", entry::isFinishing);
    }

    @Test
    public void lessTimeInBedThanFallingAsleepAndGettingUpIsRefused() {
        SleepTrackingLogEntry entry = open();
        // Moves the 07:30 handle to 23:45, leaving 15 minutes in bed after the 23:30 bedtime, as
        // the duration label shows.
        drag(entry.findViewById(R.id.bedtimeClock), 7 * 60 + 30, 23 * 60 + 45);
        assertEquals("00:15", ((TextView) entry.findViewById(R.id.duration)).getText().toString());
        click(entry.findViewById(R.id.doneButton));

        // A dialog refuses the night.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Pending work is let run so a late send would show up; the log list must still be empty.
        settle();
        assertTrue(logs("sleep_tracking_logs").isEmpty());
    }

    @Test
    public void editedNightWithBedtimeAfterMidnightKeepsItsDates() {
        // A night two days back whose bedtime, 00:30, falls on the same date as getting up.
        String morning = DateHelper.dateString(DateHelper.dateWithDayChange(new Date(), -2));
        ObjectNode stored = Backend.JSON.createObjectNode();
        stored.put("into_bed_time", morning + " 00:30");
        stored.put("out_of_bed_time", morning + " 07:30");
        account().addLog("sleep_tracking_logs", stored);
        boolean[] synced = {false};
        // The flag is set whether or not the sync succeeded; the log lookup that follows is what
        // needs the synced night.
        app.syncWithServer((success, count) -> synced[0] = true);
        waitFor("sync", () -> synced[0]);
        BaseModel night = BaseModel.latestLogs(BaseModel.ModelType.SLEEP_TRACKING_LOG, app.db(), app.dbCryptoKey(), 1).get(0);

        SleepTrackingLogEntry entry = start(new Intent(app, SleepTrackingLogEntry.class).putExtra("editIdentifier", night.identifier()));
        // Saving without changes still sends an edited log.
        click(entry.findViewById(R.id.doneButton));

        waitFor("the edit", () -> logs("sleep_tracking_logs").get(0).path("is_edited_log").asBoolean());
        // Both times keep the stored date, so a bedtime after midnight is not moved to the day
        // before.
        assertEquals(morning + " 00:30", logs("sleep_tracking_logs").get(0).get("into_bed_time").asText());
        assertEquals(morning + " 07:30", logs("sleep_tracking_logs").get(0).get("out_of_bed_time").asText());
    }
}
