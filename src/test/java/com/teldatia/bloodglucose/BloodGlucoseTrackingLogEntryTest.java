/*
 * Tests the blood glucose log form by starting it with its plain intent and entering readings
 * through its manual value dialog. typeValue opens that dialog, types a value and confirms it. The
 * tests check the sent log, the refusal toasts, mmol/L input converted to mg/dL, and the saved A1c
 * unit. The controller field lets a test pause and resume the form so it rereads settings changed
 * on the settings screen.
 */
package com.teldatia.bloodglucose;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.db.BloodGlucoseLog;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.logentry.LogFormTest;
import com.teldatia.logs.modelview.BloodGlucoseLogView;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * No screen of this flavour opens a new blood glucose log (its log view edits one that sync
 * brought), so the form is started with the plain intent it takes.
 */
public class BloodGlucoseTrackingLogEntryTest extends LogFormTest {

    /**
     * Kept so the form can be paused and resumed after the settings screen closes.
     */
    private ActivityController<BloodGlucoseTrackingLogEntry> controller;

    private BloodGlucoseTrackingLogEntry open() {
        controller = Robolectric.buildActivity(BloodGlucoseTrackingLogEntry.class,
                new Intent(app, BloodGlucoseTrackingLogEntry.class)).setup();
        return controller.get();
    }

    private static void typeValue(BloodGlucoseTrackingLogEntry entry, String value) {
        // Tapping bgValue opens the manual entry, and bgManualDone confirms the typed text.
        click(entry.findViewById(R.id.bgValue));
        ((EditText) entry.findViewById(R.id.bgManualValue)).setText(value);
        click(entry.findViewById(R.id.bgManualDone));
    }

    @Test
    public void aTypedReadingIsSentAndShowsTheGoals() {
        BloodGlucoseTrackingLogEntry entry = open();
        typeValue(entry, "120");
        click(entry.findViewById(R.id.addNoteButton));
        ((EditText) entry.findViewById(R.id.noteText)).setText("After lunch");
        click(entry.findViewById(R.id.noteDone));
        click(entry.findViewById(R.id.doneButton));

        // awaitLog waits for the first log sent under blood_glucose_logs and returns it.
        ObjectNode log = awaitLog("blood_glucose_logs");
        assertEquals(120, log.get("blood_glucose_measurement").asInt());
        assertEquals("After lunch", log.get("note").asText());
        waitFor("goals web view shown", () -> entry.findViewById(R.id.goalsWebView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void missingZeroAndOutOfRangeReadingsAreRefused() {
        BloodGlucoseTrackingLogEntry entry = open();
        // An empty value gets "Value missing".
        typeValue(entry, "");
        assertEquals("Value missing", ShadowToast.getTextOfLatestToast());
        // 448 is refused as out of range.
        typeValue(entry, "448");
        assertEquals("Value out of range", ShadowToast.getTextOfLatestToast());
        // Neither value was accepted, so done sees no reading and refuses 0.
        click(entry.findViewById(R.id.doneButton));
        assertEquals("Value can't be 0", ShadowToast.getTextOfLatestToast());

        // Pending work is settled before checking that no log was sent.
        settle();
        assertTrue(logs("blood_glucose_logs").isEmpty());
    }

    @Test
    public void readingsTypedInMmolAreSentInMgPerDl() {
        BloodGlucoseTrackingLogEntry entry = open();
        shadowOf(entry).clickMenuItem(R.id.action_configure);
        BloodGlucoseSettings settings = next(entry, BloodGlucoseSettings.class);
        click(settings.findViewById(R.id.bloodGlucoseUnit_mmol_per_L));
        settings.finish();
        // Pausing and resuming makes the form pick up the mmol/L unit chosen in settings.
        controller.pause().resume();

        typeValue(entry, "5.5");
        // The form shows the value in the chosen unit, as typed.
        assertEquals("5.5", ((TextView) entry.findViewById(R.id.bgValue)).getText().toString());
        click(entry.findViewById(R.id.doneButton));
        // The log is sent in mg/dL: 5.5 mmol/L × 18 = 99.
        assertEquals(99, awaitLog("blood_glucose_logs").get("blood_glucose_measurement").asInt());
        waitFor("the reading on the device", () -> BloodGlucoseLog.latestBloodGlucoseLog(app.db(), app.dbCryptoKey()) != null);
        // The view screen reads the latest log from the device database and shows it back in
        // mmol/L, starting with "5.5 mmol/L".
        BloodGlucoseLogView view = start(BaseModelHelper.getViewIntent(app, BloodGlucoseLog.latestBloodGlucoseLog(app.db(), app.dbCryptoKey())));
        TextView reading = view.getWindow().getDecorView().findViewWithTag("text");
        assertTrue(reading.getText().toString().startsWith("5.5 mmol/L"));
    }

    @Test
    public void theChosenA1cUnitIsKeptForTheNextVisit() {
        BloodGlucoseTrackingLogEntry entry = open();
        shadowOf(entry).clickMenuItem(R.id.action_configure);
        BloodGlucoseSettings settings = next(entry, BloodGlucoseSettings.class);
        click(settings.findViewById(R.id.a1cUnit_percentage));
        settings.finish();

        shadowOf(entry).clickMenuItem(R.id.action_configure);
        BloodGlucoseSettings again = next(entry, BloodGlucoseSettings.class);
        // Reopening settings shows the percentage A1c unit still checked, so the choice was
        // stored.
        assertTrue(((RadioButton) again.findViewById(R.id.a1cUnit_percentage)).isChecked());
    }
}
