/*
 * Drives the Dysfunctional Thought Record form and checks what reaches the server. Each test first
 * calls open, which taps the log menu's Thoughts item, picks the record in the dialog and takes
 * the activity that starts next. fill then types the three texts and submits. The first test
 * checks the sent log's fields and the switch to the post-log fragment. The second checks that a
 * missing situation or alternate thought puts focus back on that field and that no log is sent.
 */
package com.teldatia.dysfunctionalthought;

import android.widget.EditText;

import com.teldatia.R;
import com.teldatia.logentry.LogFormTest;
import com.teldatia.logentry.postlog.PostLogFragment;
import com.teldatia.moodlinks.MLHome;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DysfunctionalThoughtLogEntryTest extends LogFormTest {

    /** The log menu's Thoughts item offers the record first. */
    private DysfunctionalThoughtLogEntry open() {
        MLHome home = tapLogMenu("THOUGHTS");
        // The record is picked by its visible label, so the dialog text must match this string
        // resource.
        clickInDialog(app.getString(R.string.dysfunctional_thought_record));
        return next(home, DysfunctionalThoughtLogEntry.class);
    }

    /**
     * The automatic thought is always the fixed text the first test asserts; only the situation
     * and the alternate thoughts vary, because those are the fields the required-field test needs
     * to leave out.
     */
    private void fill(DysfunctionalThoughtLogEntry entry, String situation, String alternate) {
        ((EditText) entry.findViewById(R.id.situationEdit)).setText(situation);
        ((EditText) entry.findViewById(R.id.automaticThoughtEdit)).setText("I always fail");
        ((EditText) entry.findViewById(R.id.alternateThoughtsEdit)).setText(alternate);
        click(entry.findViewById(R.id.submitButton));
    }

    @Test
    public void logMenuRecordIsSentAndShowsThePostLog() {
        DysfunctionalThoughtLogEntry entry = open();
        // A distortion is picked by its label before submitting, so the sent distortions array
        // holds it at index 0.
        click(entry.getWindow().getDecorView(), "Overgeneralization");
        fill(entry, "Missed the bus", "Buses are late for everyone");

        ObjectNode log = awaitLog("dysfunctional_thought_logs");
        assertEquals("Missed the bus", log.get("situation").asText());
        assertEquals("I always fail", log.get("automatic_thought").asText());
        assertEquals("Buses are late for everyone", log.get("alternate_thoughts").asText());
        assertEquals("Overgeneralization", log.get("distortions").get(0).asText());
        // The post-log screen is a fragment swapped into fragment_container of the same activity,
        // not a new activity.
        waitFor("the post-log screen", () -> entry.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PostLogFragment);
    }

    @Test
    public void theSituationAndAlternateThoughtsAreRequired() {
        DysfunctionalThoughtLogEntry entry = open();
        // A lone space must count as empty: the form refuses it and moves focus to the situation
        // field.
        fill(entry, " ", "Something kinder");
        assertTrue(entry.findViewById(R.id.situationEdit).hasFocus());
        fill(entry, "Missed the bus", "");
        assertTrue(entry.findViewById(R.id.alternateThoughtsEdit).hasFocus());

        // Settling before the check means an empty list shows that nothing was sent, not that a
        // send is still pending.
        settle();
        assertTrue(logs("dysfunctional_thought_logs").isEmpty());
    }
}
