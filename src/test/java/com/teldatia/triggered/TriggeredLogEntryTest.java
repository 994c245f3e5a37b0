/*
 * Checks the trigger log reached from the home log menu. The first test turns triggers on, passes
 * the explainer dialog, and fills a name, one contributing factor, a strength and a No answer. It
 * then checks the sent log and the post-log fragment. The second test sends one trigger, syncs so
 * that it reaches the local database, opens the form again and picks the earlier name from the
 * history dialog. open taps the explainer only when LogMenuItemType says one is needed, so it
 * serves both first and later visits.
 */
package com.teldatia.triggered;

import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.logentry.LogFormTest;
import com.teldatia.logentry.postlog.PostLogFragment;
import com.teldatia.moodlinks.MLHome;
import com.teldatia.navbar.LogMenuItemType;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class TriggeredLogEntryTest extends LogFormTest {

    @Test
    public void logMenuTriggerAfterItsExplainerIsSentAndShowsThePostLog() {
        // Without this switch the log menu has no TRIGGER row.
        switchOn(R.id.triggeredCheckBox);
        MLHome home = tapLogMenu("TRIGGER");
        // The first visit shows an explainer, and Got it must be tapped before the form starts.
        clickInDialog(app.getString(R.string.got_it));
        TriggeredLogEntry entry = next(home, TriggeredLogEntry.class);
        ((EditText) entry.findViewById(R.id.triggerNameEdit)).setText("Argument at work");
        click(entry.findViewById(R.id.cbContributingFactors_a_place));
        // scale_six inside the strength control is sent as 6.
        click(entry.findViewById(R.id.strengthSegmented).findViewById(R.id.scale_six));
        // The No side of the segmented control is sent as false.
        click(entry.findViewById(R.id.didTriggerWinNoYesSegmented_No));
        click(entry.findViewById(R.id.submitButton));

        ObjectNode log = awaitLog("triggered_logs");
        assertEquals("Argument at work", log.get("trigger_name").asText());
        // Factors are sent as their display text, here the string for a place.
        assertEquals(app.getString(R.string.a_place), log.get("contributing_factors").get(0).asText());
        assertEquals(6, log.get("trigger_strength_1_to_10").asInt());
        assertEquals(false, log.get("did_trigger_win").asBoolean());
        // After sending, the entry swaps in the post-log fragment instead of finishing.
        waitFor("the post-log screen", () -> entry.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PostLogFragment);
    }

    /** Log menu, Trigger (its explainer the first time); returns the trigger form. */
    private TriggeredLogEntry open() {
        // Read before the tap, so the check reflects the state that decides whether this tap shows
        // the explainer.
        boolean explainer = LogMenuItemType.TRIGGER.needsExplainer(app);
        MLHome home = tapLogMenu("TRIGGER");
        if (explainer) {
            clickInDialog(app.getString(R.string.got_it));
        }
        return next(home, TriggeredLogEntry.class);
    }

    @Test
    public void theNameHistoryButtonListsEarlierTriggers() {
        switchOn(R.id.triggeredCheckBox);
        // The first visit, so open taps through the explainer.
        TriggeredLogEntry first = open();
        ((EditText) first.findViewById(R.id.triggerNameEdit)).setText("Argument at work");
        click(first.findViewById(R.id.strengthSegmented).findViewById(R.id.scale_six));
        click(first.findViewById(R.id.submitButton));
        awaitLog("triggered_logs");
        // Waiting for the post-log screen makes sure the first form has finished sending before a
        // second one is opened.
        waitFor("the post-log screen", () -> first.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PostLogFragment);

        // The history reads the device's logs: the trigger comes down with a sync, as on the next launch.
        app.syncWithServerBackground();
        // Polls the local database until the sync has stored at least one trigger log for the
        // history to read.
        waitFor("the trigger in the local logs", () -> !BaseModel.latestLogs(BaseModel.ModelType.TRIGGERED_LOG, app.db(), app.dbCryptoKey(), 30).isEmpty());
        // Second visit: open skips the explainer when it is no longer needed.
        TriggeredLogEntry second = open();
        click(second.findViewById(R.id.triggerNameHistoryButton));
        // Each condition keeps the poll going: no dialog yet, a dialog not yet showing, or one
        // without the name.
        waitFor("the list of earlier trigger names", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Argument at work"));
        ListView names = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Argument at work", names.getAdapter().getItem(0).toString());
        // performItemClick runs the list's click listener as a tap on row 0 would, which fills the
        // name field.
        names.performItemClick(names.getChildAt(0), 0, names.getItemIdAtPosition(0));
        assertEquals("Argument at work", ((EditText) second.findViewById(R.id.triggerNameEdit)).getText().toString());
    }
}
