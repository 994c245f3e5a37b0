/*
 * Robolectric tests of the water log form and its goal settings. A glass of water is sent as a
 * water log and shown in the progress text. A goal of zero is rejected, and a goal in fluid ounces
 * is stored in ml. With fluid ounces chosen, a glass is sent as 240 ml. The asserted numbers fit
 * 30 ml per fl oz.
 */
package com.teldatia.water;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.logentry.LogFormTest;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The log menu of this flavour has no water item; the form opens from a water log's view, with
 * the plain intent it takes.
 */
public class WaterTrackingLogEntryTest extends LogFormTest {

    /**
     * Each call starts a new form, and the ounce test relies on this to pick up the unit chosen in
     * settings.
     */
    private WaterTrackingLogEntry open() {
        return start(new Intent(app, WaterTrackingLogEntry.class));
    }

    /** Picks beverage, container and how much of it, once the options have come. */
    private void drink(WaterTrackingLogEntry entry, String beverage, String container) {
        // Beverage, container and amount are clicked by their visible text, so this first waits
        // until the beverage container holds child views.
        View screen = entry.getWindow().getDecorView();
        waitFor("beverage types", () -> ((ViewGroup) entry.findViewById(R.id.beverage_type_container)).getChildCount() > 0);
        click(screen, beverage);
        click(screen, container);
        click(screen, "All of it");
        click(entry.findViewById(R.id.add_button));
    }

    @Test
    public void aGlassOfWaterIsSentAndCountsTowardTheGoal() {
        WaterTrackingLogEntry entry = open();
        drink(entry, "Water", "Glass");

        ObjectNode log = awaitLog("water_logs");
        // A plain glass of water goes out as 250 ml, and the progress text must start with the
        // same 250.
        assertEquals(250, log.get("amount").asInt());
        assertEquals("Glass", log.get("details").get("container").asText());
        assertTrue(log.get("details").get("counts_toward_goal").asBoolean());
        waitFor("progress text", () -> entry.findViewById(R.id.progress_text) != null);
        assertTrue(((TextView) entry.findViewById(R.id.progress_text)).getText().toString().startsWith("250"));
    }

    @Test
    public void theDailyGoalMustBePositiveAndIsKeptInMl() {
        WaterTrackingSettings settings = start(new Intent(app, WaterTrackingSettings.class));
        click(settings.getWindow().getDecorView(), app.getString(R.string.fl_oz));
        // The goal field is found as the first EditText under the content view, not by its id.
        EditText goal = goalEdit(settings.findViewById(android.R.id.content));
        goal.setText("0");
        click(settings.getWindow().getDecorView(), app.getString(R.string.save));
        assertEquals("Please enter a daily goal", ShadowToast.getTextOfLatestToast());
        // A zero goal shows the toast and leaves the settings screen open.
        assertFalse(settings.isFinishing());

        goal.setText("64");
        click(settings.getWindow().getDecorView(), app.getString(R.string.save));
        assertTrue(settings.isFinishing());
        // 64 fl oz reads back as 1920 ml, which is 30 ml per ounce.
        assertEquals(1920, new WaterTrackingHelper(app).goalInMl());
    }

    /**
     * Depth-first search in child order. The loop condition skips views that are not groups, and
     * null means there is no EditText anywhere below the view.
     */
    private static EditText goalEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = goalEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void inOuncesAGlassIsRoundedToWholeOuncesAndSentInMl() {
        WaterTrackingLogEntry entry = open();
        click(entry.findViewById(R.id.goalButton));
        WaterTrackingSettings settings = next(entry, WaterTrackingSettings.class);
        click(settings.getWindow().getDecorView(), app.getString(R.string.fl_oz));
        // Settings is finished without pressing Save, so the test expects the unit choice to take
        // hold from the click alone.
        settings.finish();

        WaterTrackingLogEntry again = open();
        drink(again, "Water", "Glass");
        // The 250 ml glass is 8.33 fl oz, which becomes 8 whole ounces and is sent as 240 ml.
        assertEquals(240, awaitLog("water_logs").get("amount").asInt());
    }
}
