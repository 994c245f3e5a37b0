/*
 * Exercises the quick journal opened from the log menu: sending, editing and the empty case. open
 * takes the entry screen and, when its scroll view is hidden because a morning-or-evening choice
 * is up, picks the morning entry. write fills the three fields in FIELDS and taps Done. The dialog
 * only appears at some hours, so the sent log may be a morning or an evening one, and the first
 * test reads whichever field matches is_morning_log. The edit test syncs the sent journal to the
 * device database, opens its view by identifier and edits it, then expects the server to still
 * hold one log.
 */
package com.teldatia.fiveminute;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.db.FiveMinuteLog;
import com.teldatia.logs.modelview.FiveMinuteLogView;
import com.teldatia.logentry.LogFormTest;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FiveMinuteLogEntryTest extends LogFormTest {

    /**
     * Two morning fields and one evening field, so either kind of entry has at least one field
     * that carries the text.
     */
    private static final int[] FIELDS = {R.id.morningGrateful1TextView, R.id.morningIAmTextView, R.id.eveningAmazingTodayTextView};

    /** The log menu's journal; between noon and 4 pm it asks which entry, and morning is picked. */
    private FiveMinuteLogEntry open() {
        FiveMinuteLogEntry entry = fromLogMenu("QUICK_JOURNAL", FiveMinuteLogEntry.class);
        // The scroll view stays hidden while the choice dialog is up; if it is visible, the form
        // opened straight away and no choice is needed.
        if (entry.findViewById(R.id.scrollView).getVisibility() != View.VISIBLE) {
            clickInDialog(app.getString(R.string.morning_entry));
        }
        return entry;
    }

    /** Writes text into each field of entry and taps Done. */
    private void write(FiveMinuteLogEntry entry, String text) {
        for (int id : FIELDS) {
            ((TextView) entry.findViewById(id)).setText(text);
        }
        click(entry.findViewById(R.id.doneButton));
    }

    @Test
    public void logMenuJournalIsSentAndShowsThePostLog() {
        FiveMinuteLogEntry entry = open();
        write(entry, "Sunshine");

        ObjectNode log = awaitLog("five_minute_logs");
        boolean morning = log.get("is_morning_log").asBoolean();
        // The key follows the entry type: a morning log is read at morning_grateful_1, an evening
        // one at evening_amazing_today.
        assertEquals("Sunshine", log.get(morning ? "morning_grateful_1" : "evening_amazing_today").asText());
        waitFor("post log layout shown", () -> entry.findViewById(R.id.post_log_layout).getVisibility() == View.VISIBLE);
    }

    /** A journal edited from its log view is replaced at the server: one log, with the new text. */
    @Test
    public void anEditedJournalLeavesOneLog() {
        FiveMinuteLogEntry entry = open();
        write(entry, "Sunshine");
        awaitLog("five_minute_logs");
        // The sync brings the sent journal into the local database so it can be found by
        // identifier; its callback is ignored because the wait below checks the database itself.
        app.syncWithServer((success, count) -> { });
        waitFor("the journal on the device", () -> FiveMinuteLog.latestFiveMinuteLog(app.db(), app.dbCryptoKey()) != null);

        FiveMinuteLog journal = FiveMinuteLog.latestFiveMinuteLog(app.db(), app.dbCryptoKey());
        FiveMinuteLogView view = start(new Intent(app, FiveMinuteLogView.class).putExtra("baseModelIdentifier", journal.identifier()));
        click(view.findViewById(R.id.editButton));
        FiveMinuteLogEntry edit = next(view, FiveMinuteLogEntry.class);
        write(edit, "Rain");
        waitFor("the edit at the server", () -> logs("five_minute_logs").stream().anyMatch(log -> log.toString().contains("Rain")));
        // Exactly one log means the edit replaced the first journal instead of adding a second
        // one.
        assertEquals(1, logs("five_minute_logs").size());
    }

    @Test
    public void anEmptyJournalSendsNothingAndCloses() {
        FiveMinuteLogEntry entry = open();
        // Done with every field left empty still finishes the screen, but sends nothing.
        click(entry.findViewById(R.id.doneButton));

        assertTrue(entry.isFinishing());
        settle();
        assertTrue(logs("five_minute_logs").isEmpty());
    }
}
