/*
 * Tests the exercise log form against the test backend, from the Log menu through to the logs and
 * favourites the backend keeps. Every test starts with open(), which taps through home and the Log
 * menu's Exercise item, dismisses the explainer when one is due, and taps today's exercise row.
 * The tests then fill fields, pick options or save a favourite, and read the result through
 * awaitLog or account().data. Sending and loading happen off the main thread, so results are
 * polled with waitFor rather than asserted right after a click.
 */
package com.teldatia.logexercise;

import android.widget.EditText;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.logentry.LogFormTest;
import com.teldatia.moodlinks.MLHome;
import com.teldatia.navbar.LogMenuItemType;
import com.teldatia.util.DateHelper;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExerciseLogEntryTest extends LogFormTest {

    /** Log menu, Exercise (its explainer the first time), then today's exercise row. */
    private ExerciseLogEntry open() {
        // Checked on each open, before the menu is tapped, so a test that opens the form twice (as
        // the favourite test does) presses the got-it button only when the explainer is expected
        // to show.
        boolean explainer = LogMenuItemType.EXERCISE.needsExplainer(app);
        MLHome home = tapLogMenu("EXERCISE");
        if (explainer) {
            clickInDialog(app.getString(R.string.got_it));
        }
        click(home.findViewById(R.id.exercise_text));
        return next(home, ExerciseLogEntry.class);
    }

    @Test
    public void logMenuExerciseIsSentForTheDay() {
        ExerciseLogEntry entry = open();
        ((EditText) entry.findViewById(R.id.descriptionEdit)).setText("Evening walk");
        // The other-duration button opens a dialog with a number field; the 40 typed there is sent
        // as duration_minutes "40".
        click(entry.findViewById(R.id.duration_other));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.numberEdit)).setText("40");
        clickInDialog(app.getString(R.string.done));
        click(entry.findViewById(R.id.submitButton));

        JsonNode log = awaitLog("sd_exercises");
        assertEquals("Evening walk", log.get("description").asText());
        assertEquals("40", log.get("duration_minutes").asText());
        // A log made from the menu's today row is stamped with today's date at midnight, e.g.
        // "2024-03-05 00:00:00" for that day.
        assertEquals(DateHelper.dateString(DateHelper.today()) + " 00:00:00", log.get("local_time").asText());
        // Polled only after the log is at the backend, so the test passes however long the screen
        // takes to close after submitting.
        waitFor("the entry screen to finish", entry::isFinishing);
    }

    @Test
    public void aFavoriteKeptOnTheServerIsLoggedNextTime() {
        ExerciseLogEntry entry = open();
        ((EditText) entry.findViewById(R.id.descriptionEdit)).setText("Morning run");
        click(entry.findViewById(R.id.saveAsFavoriteButton));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nameEdit)).setText("Run");
        clickInDialog(app.getString(R.string.done));
        // The second open loads its favourites from the backend, so the first save must have
        // reached it before the form is opened again.
        waitFor("the favourite at the backend", () -> account().data.path("sd_exercise_favorites").size() == 1);

        ExerciseLogEntry next = open();
        click(next.findViewById(R.id.navFavorites));
        // The favourites list fills after a request, and a row's logButton existing means at least
        // one favourite is bound.
        waitFor("the favourite's log button", () -> next.findViewById(R.id.favoritesList).findViewById(R.id.logButton) != null);
        // The row text must match exactly, because find compares the whole text; here it is the
        // name followed by a newline.
        assertTrue(shows(next.findViewById(R.id.favoritesList), "Run\n"));
        // Logging a favourite sends the description it was saved with, so "Morning run" arrives as
        // a new sd_exercises log.
        click(next.findViewById(R.id.favoritesList).findViewById(R.id.logButton));
        assertEquals("Morning run", awaitLog("sd_exercises").get("description").asText());
        waitFor("the second form to finish", next::isFinishing);
    }

    @Test
    public void savingAFavoriteWhenTheListFailedToLoadKeepsTheOthers() {
        // One favourite, "Swim", exists before the form opens, so a save that keeps it ends with
        // two favourites at the backend.
        account().data.putArray("sd_exercise_favorites").addObject().put("name", "Swim");
        // A one-element array lets the route lambda count calls; the first call throws, so the
        // form's first load of the list fails.
        int[] calls = {0};
        backend.route("/rr_patient/get_sd_exercise_favorites", req -> {
            if (calls[0]++ == 0) {
                throw new IllegalStateException("down");
            }
            ObjectNode reply = Backend.success();
            reply.put("entries", req.account().data.path("sd_exercise_favorites"));
            return reply;
        });
        ExerciseLogEntry entry = open();
        ((EditText) entry.findViewById(R.id.descriptionEdit)).setText("Morning run");
        // This tap comes while the list has failed to load, and the test expects it to ask for the
        // list again; only after the second call and "Swim" being listed does the next tap lead to
        // the name dialog.
        click(entry.findViewById(R.id.saveAsFavoriteButton));
        waitFor("the favourites asked for again and shown", () -> calls[0] == 2
                && ((ListView) entry.findViewById(R.id.favoritesList)).getCount() == 1);
        click(entry.findViewById(R.id.saveAsFavoriteButton));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nameEdit)).setText("Run");
        clickInDialog(app.getString(R.string.done));

        // The "Saved" toast marks the end of the save; a count of 2 then shows "Run" was added
        // next to "Swim" instead of replacing it.
        waitFor("the save to end", () -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, account().data.path("sd_exercise_favorites").size());
    }

    @Test
    public void anEmptyExerciseIsRefused() {
        ExerciseLogEntry entry = open();
        click(entry.findViewById(R.id.submitButton));

        assertEquals("Please enter some details", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
        // Gives any request time to arrive, so the empty list shows that nothing was sent rather
        // than nothing yet.
        settle();
        assertTrue(logs("sd_exercises").isEmpty());
    }

    @Test
    public void theTypeAndIntensityChosenAreSent() {
        ExerciseLogEntry entry = open();
        // Options of the segmented controls are found by tag; the "running" tag is sent as
        // exercise_type_id and its string resource as exercise_type_name.
        click(entry.findViewById(R.id.exerciseTypeSegmented).findViewWithTag("running"));
        click(entry.findViewById(R.id.intensitySegmented).findViewWithTag("3"));
        click(entry.findViewById(R.id.durationSegmented).findViewWithTag("30"));
        click(entry.findViewById(R.id.submitButton));

        JsonNode log = awaitLog("sd_exercises");
        assertEquals("running", log.get("exercise_type_id").asText());
        assertEquals(app.getString(R.string.exercise_type_running), log.get("exercise_type_name").asText());
        assertEquals("3", log.get("intensity").asText());
        assertEquals("30", log.get("duration_minutes").asText());
        waitFor("the entry screen to finish", entry::isFinishing);
    }
}
