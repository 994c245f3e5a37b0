/*
 * Sends an anxiety episode form from the log menu and checks the backend JSON, including a
 * distress of 8 and six enabled questions, then waits for the post-log fragment to replace the
 * form. With the episode route throwing, the form finishes and the episode stays in the local
 * database instead. addTrigger goes through the trigger chooser dialog and the trigger screen; the
 * last test uses it twice around an edit left without saving and expects both triggers attached.
 */
package com.teldatia.anxietyepisode;

import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.db.AnxietyEpisodeLog;
import com.teldatia.db.BaseModel;
import com.teldatia.logentry.LogFormTest;
import com.teldatia.logentry.postlog.PostLogFragment;
import com.teldatia.triggered.TriggeredLogEntry;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AnxietyEpisodeLogEntryTest extends LogFormTest {

    private AnxietyEpisodeLogEntry open() {
        return fromLogMenu("EPISODE", AnxietyEpisodeLogEntry.class);
    }

    @Test
    public void logMenuEpisodeIsSentAndShowsThePostLog() {
        AnxietyEpisodeLogEntry entry = open();
        click(entry.getWindow().getDecorView(), app.getString(R.string.racing_heart));
        ((EditText) entry.findViewById(R.id.worriesEdit)).setText("The exam tomorrow");
        // The scale's eight button sets distress_level_0_to_10 to 8.
        click(entry.findViewById(R.id.distressScale).findViewById(R.id.scale_eight));
        click(entry.findViewById(R.id.doneButton));

        ObjectNode log = awaitLog("anxiety_episode_logs");
        assertEquals("The exam tomorrow", log.get("worries").asText());
        assertEquals(app.getString(R.string.racing_heart), log.get("physical_symptoms").get(0).asText());
        assertEquals(8, log.get("distress_level_0_to_10").asInt());
        assertEquals(6, log.get("enabled_questions").size());
        waitFor("the post-log screen", () -> entry.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PostLogFragment);
    }

    @Test
    public void twoFailedUploadsKeepTheEpisodeOnTheDeviceAndClose() {
        backend.route("/rr_patient/add_anxiety_episode_log", req -> {
            throw new IllegalStateException("down");
        });
        AnxietyEpisodeLogEntry entry = open();
        ((EditText) entry.findViewById(R.id.worriesEdit)).setText("Offline worry");
        click(entry.findViewById(R.id.doneButton));

        waitFor("the entry screen to finish", entry::isFinishing);
        ArrayList<AnxietyEpisodeLog> kept = BaseModel.latestLogs(BaseModel.ModelType.ANXIETY_EPISODE, app.db(), app.dbCryptoKey(), 5);
        assertEquals(1, kept.size());
        assertEquals("Offline worry", kept.get(0).worries());
        assertTrue(logs("anxiety_episode_logs").isEmpty());
    }

    /** Adds a new trigger named name from the form's trigger section. */
    private void addTrigger(AnxietyEpisodeLogEntry entry, String name) {
        click(entry.findViewById(R.id.triggerListAddButton));
        ListView choices = ((AlertDialog) dialog()).getListView();
        // The add-new entry is second to last in the chooser; its text is checked before it is
        // clicked, so a reordered list fails here rather than opening the wrong screen.
        assertEquals(app.getString(R.string.add_new_trigger_log), choices.getItemAtPosition(choices.getCount() - 2));
        shadowOf(choices).performItemClick(choices.getCount() - 2);
        TriggeredLogEntry trigger = next(entry, TriggeredLogEntry.class);
        ((EditText) trigger.findViewById(R.id.triggerNameEdit)).setText(name);
        click(trigger.findViewById(R.id.submitButton));
        waitFor("the trigger screen to finish", trigger::isFinishing);
        returnResult(trigger, entry);
        // The name is waited for, not asserted, since it appears in the section only after the
        // result has been handled.
        waitFor(name + " in the list", () -> shows(entry.findViewById(R.id.triggerListSection), name));
    }

    @Test
    public void anEditLeftWithoutSavingKeepsItsTriggerWhenAnotherIsAdded() {
        AnxietyEpisodeLogEntry entry = open();
        addTrigger(entry, "Exam");
        click(entry.findViewById(R.id.triggerListSection).findViewById(R.id.edit_button));
        TriggeredLogEntry edit = next(entry, TriggeredLogEntry.class);
        // The edit screen is finished without submitting, and its result handed back as if the
        // user left it.
        edit.finish();
        returnResult(edit, entry);
        addTrigger(entry, "Crowd");
        click(entry.findViewById(R.id.doneButton));

        // Both Exam and Crowd must be attached, showing the abandoned edit did not drop the first
        // trigger.
        assertEquals(2, awaitLog("anxiety_episode_logs").get("attached_trigger_log_ids").size());
    }
}
