/*
 * Drives the mood check-in through its screens from the home screen and checks what reaches the
 * backend log. Each test opens the check-in with open(), which taps home's check-in area and
 * follows on to the started CheckInActivity. pickMood then chooses a mood by its label and
 * continues, waiting until the activity list exists, because activity picks and Done belong to
 * that second step. Results are read from the 'mood_and_activity_checkins' log, from the latest
 * toast, or from the moods and activities that CheckInActivityHelper keeps.
 */
package com.teldatia.checkin;

import android.view.View;
import android.widget.EditText;

import com.teldatia.R;
import com.teldatia.logentry.LogFormTest;
import com.teldatia.moodlinks.MLHome;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CheckInActivityTest extends LogFormTest {

    /** Home's check-in area opens the check-in. */
    private CheckInActivity open() {
        MLHome home = Robolectric.buildActivity(MLHome.class).setup().get();
        click(home.findViewById(R.id.checkInContainerWrapper));
        return next(home, CheckInActivity.class);
    }

    /**
     * The decor view covers the whole window, so clicks by text can find mood and activity labels
     * wherever they sit in the layout.
     */
    private View screen(CheckInActivity checkIn) {
        return checkIn.getWindow().getDecorView();
    }

    private void pickMood(CheckInActivity checkIn, String mood) {
        click(screen(checkIn), mood);
        click(checkIn.findViewById(R.id.continue_button));
        // Activity labels such as 'Work' can only be clicked once the activity list exists, so
        // callers rely on this wait.
        waitFor("activities", () -> checkIn.findViewById(R.id.activity_recycler_view) != null);
    }

    @Test
    public void homeCheckInRecordsMoodAndActivities() {
        CheckInActivity checkIn = open();
        pickMood(checkIn, app.getString(R.string.happy));
        click(screen(checkIn), "Work");
        click(checkIn.findViewById(R.id.add_note_button));
        ((EditText) checkIn.findViewById(R.id.note_text)).setText("Good day");
        click(checkIn.findViewById(R.id.note_done));
        click(checkIn.findViewById(R.id.done_button));

        ObjectNode log = awaitLog("mood_and_activity_checkins");
        // The log keeps lower-case ids ('happy', 'work') while the screen shows labels from
        // resources, so the test checks ids rather than names.
        assertEquals("happy", log.get("moods").get(0).get("id").asText());
        assertEquals("work", log.get("activities").get(0).get("id").asText());
        assertEquals("Good day", log.get("note").asText());
        // After Done the check-in moves on to show recovery text, and the test waits for it.
        waitFor("recovery text", () -> checkIn.findViewById(R.id.recovery_text) != null);
    }

    @Test
    public void aCheckInNeedsAMoodAndAnActivity() {
        CheckInActivity checkIn = open();
        // Continue with no mood picked is refused with a toast, and the screen stays on the mood
        // step.
        click(checkIn.findViewById(R.id.continue_button));
        assertEquals("Please select at least one mood", ShadowToast.getTextOfLatestToast());

        pickMood(checkIn, app.getString(R.string.sad));
        click(checkIn.findViewById(R.id.done_button));
        assertEquals(app.getString(R.string.please_select_at_least_one_activity), ShadowToast.getTextOfLatestToast());
        // Neither refusal may write a check-in log.
        assertTrue(logs("mood_and_activity_checkins").isEmpty());
    }

    @Test
    public void editedMoodsAreOfferedHiddenOnesAreNot() {
        CheckInActivity checkIn = open();
        click(checkIn.findViewById(R.id.edit_moods_button));
        waitFor("checked text view", () -> checkIn.findViewById(R.id.checked_text_view) != null);
        // Tapping Bored in the edit list turns it off; the last assertion checks that it is no
        // longer among the enabled moods.
        click(screen(checkIn), app.getString(R.string.bored));
        // The first Add opens the name field. The second, with the field still empty, is refused
        // with the name-required toast.
        click(checkIn.findViewById(R.id.add_button));
        waitFor("edit name", () -> checkIn.findViewById(R.id.edit_name) != null);
        click(checkIn.findViewById(R.id.add_button));
        assertEquals(app.getString(R.string.name_required), ShadowToast.getTextOfLatestToast());
        ((EditText) checkIn.findViewById(R.id.edit_name)).setText("Hopeful");
        click(checkIn.findViewById(R.id.add_button));
        waitFor("done button", () -> checkIn.findViewById(R.id.done_button) != null);
        click(checkIn.findViewById(R.id.done_button));
        waitFor("continue button", () -> checkIn.findViewById(R.id.continue_button) != null);

        // The added mood is offered on the mood step under its typed name, and the log keeps that
        // name.
        pickMood(checkIn, "Hopeful");
        click(screen(checkIn), "Work");
        click(checkIn.findViewById(R.id.done_button));
        assertEquals("Hopeful", awaitLog("mood_and_activity_checkins").get("moods").get(0).get("name").asText());
        assertFalse(new CheckInActivityHelper(app).getEnabledMoods().stream().anyMatch(m -> m.id.equals("bored")));
    }

    @Test
    public void aNewActivityNeedsANameNotYetUsed() {
        CheckInActivity checkIn = open();
        pickMood(checkIn, app.getString(R.string.happy));
        click(checkIn.findViewById(R.id.edit_activities_button));
        waitFor("add button", () -> checkIn.findViewById(R.id.add_button) != null);
        click(checkIn.findViewById(R.id.add_button));
        waitFor("edit name", () -> checkIn.findViewById(R.id.edit_name) != null);
        EditText name = checkIn.findViewById(R.id.edit_name);

        click(checkIn.findViewById(R.id.add_button));
        assertEquals(app.getString(R.string.please_enter_an_activity_name), ShadowToast.getTextOfLatestToast());
        // 'work' is refused as already existing even though the activity is labelled 'Work', so
        // the duplicate check does not need an exact-case match on the shown label.
        name.setText("work");
        click(checkIn.findViewById(R.id.add_button));
        assertEquals(app.getString(R.string.already_exists), ShadowToast.getTextOfLatestToast());

        name.setText("Gardening");
        click(checkIn.findViewById(R.id.add_button));
        // A valid name closes the name field, and only then is the new activity read back from the
        // helper's stored list.
        waitFor("the name field to close", () -> checkIn.findViewById(R.id.edit_name) == null);
        assertNotNull(new CheckInActivityHelper(app).getActivities().stream().filter(a -> a.name.equals("Gardening")).findFirst().orElse(null));
    }
}
