package com.teldatia.logexercise;

import android.widget.EditText;

import com.teldatia.R;
import com.teldatia.logentry.LogFormTest;
import com.teldatia.moodlinks.MLHome;
import com.teldatia.navbar.LogMenuItemType;
import com.teldatia.util.DateHelper;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExerciseLogEntryTest extends LogFormTest {

    /** Log menu, Exercise (its explainer the first time), then today's exercise row. */
    private ExerciseLogEntry open() {
        boolean explainer = LogMenuItemType.EXERCISE.needsExplainer(app);
        MLHome home = tapLogMenu("EXERCISE");
        if (explainer) {
            clickInDialog(app.getString(R.string.got_it));
        }
        tap(home.findViewById(R.id.exercise_text));
        return start(ExerciseLogEntry.class, started(home));
    }

    @Test
    public void logMenuExerciseIsSentForTheDay() {
        ExerciseLogEntry entry = open();
        ((EditText) entry.findViewById(R.id.descriptionEdit)).setText("Evening walk");
        tap(entry.findViewById(R.id.duration_other));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.numberEdit)).setText("40");
        clickInDialog(app.getString(R.string.done));
        tap(entry.findViewById(R.id.submitButton));

        JsonNode log = awaitLog("sd_exercises");
        assertEquals("Evening walk", log.get("description").asText());
        assertEquals("40", log.get("duration_minutes").asText());
        assertEquals(DateHelper.dateString(DateHelper.today()) + " 00:00:00", log.get("local_time").asText());
        await(entry::isFinishing);
    }

    @Test
    public void aFavoriteKeptOnTheServerIsLoggedNextTime() {
        ExerciseLogEntry entry = open();
        ((EditText) entry.findViewById(R.id.descriptionEdit)).setText("Morning run");
        tap(entry.findViewById(R.id.saveAsFavoriteButton));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nameEdit)).setText("Run");
        clickInDialog(app.getString(R.string.done));
        await(() -> account().data.path("sd_exercise_favorites").size() == 1);

        ExerciseLogEntry next = open();
        tap(next.findViewById(R.id.navFavorites));
        await(() -> next.findViewById(R.id.favoritesList).findViewById(R.id.logButton) != null);
        assertTrue(shows(next.findViewById(R.id.favoritesList), "Run\n"));
        tap(next.findViewById(R.id.favoritesList).findViewById(R.id.logButton));
        assertEquals("Morning run", awaitLog("sd_exercises").get("description").asText());
        await(next::isFinishing);
    }

    @Test
    public void anEmptyExerciseIsRefused() {
        ExerciseLogEntry entry = open();
        tap(entry.findViewById(R.id.submitButton));

        assertEquals("Please enter some details", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
        settle();
        assertTrue(logs("sd_exercises").isEmpty());
    }
}
