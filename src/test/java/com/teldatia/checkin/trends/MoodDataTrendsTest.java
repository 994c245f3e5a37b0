/*
 * Checks the mood trends screen, opened from the More menu, against a check-in that was synced
 * through the backend. The test adds one check-in with one mood and two activities to the
 * account's log, syncs, and waits for the callback. It then opens MoodDataTrends and reads today's
 * mood and activity columns. Stepping back to the previous week, which has no check-ins, must hide
 * the chart and show the empty label.
 */
package com.teldatia.checkin.trends;

import android.view.ViewGroup;

import com.teldatia.R;
import com.teldatia.util.DateHelper;
import com.teldatia.mealplanning.MealsBackendTest;
import com.teldatia.more.MoreMenuItemType;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Mood trends, the More menu's Trends: the week's check-ins by day. */
public class MoodDataTrendsTest extends MealsBackendTest {

    @Test
    public void trendsShowTheWeeksCheckInsAndAnEmptyWeekSaysSo() throws Exception {
        ObjectNode checkIn = (ObjectNode) Backend.JSON.readTree("{\"moods\":[{\"id\":\"happy\",\"name\":\"Happy\",\"icon\":\"emote_happy\"}],"
                + "\"activities\":[{\"id\":\"work\",\"name\":\"Work\",\"icon\":\"activity_work\"},{\"id\":\"rest\",\"name\":\"Rest\",\"icon\":\"activity_rest\"}]}");
        checkIn.put("local_time", DateHelper.dateTimeString());
        account().addLog("mood_and_activity_checkins", checkIn);
        // A one-element array lets the callback lambda set a flag that the wait can poll, since a
        // plain local would have to be effectively final.
        boolean[] synced = {false};
        app.syncWithServer((ok, n) -> synced[0] = true);
        waitFor("sync", () -> synced[0]);

        MoodDataTrends trends = Robolectric.buildActivity(MoodDataTrends.class, MoreMenuItemType.TRENDS.getIntent(app)).setup().get();
        waitForRequests();
        assertTrue(trends.findViewById(R.id.chartContainer).isShown());
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Adding 5 modulo 7 gives a Monday-first
        // index used in the column ids: Monday 2 becomes 0, Wednesday 4 becomes 2, and Sunday 1
        // becomes 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        ViewGroup moods = trends.findViewById(getId("moodColumn" + today));
        ViewGroup activities = trends.findViewById(getId("activityColumn" + today));
        assertEquals(1, moods.getChildCount());
        assertEquals(2, activities.getChildCount());
        // Tapping a mood icon shows that mood's name in a toast.
        moods.getChildAt(0).performClick();
        assertEquals("Happy", ShadowToast.getTextOfLatestToast());

        trends.findViewById(R.id.previousButton).performClick();
        waitForRequests();
        assertTrue(trends.findViewById(R.id.noEntriesLabel).isShown());
        assertFalse(trends.findViewById(R.id.chartContainer).isShown());
    }

    /**
     * Column ids are built from a name plus an index, so they are looked up by name through the
     * resources rather than as R.id constants.
     */
    private int getId(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
