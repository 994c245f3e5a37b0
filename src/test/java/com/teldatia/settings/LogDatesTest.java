/*
 * Tests two Profile tools over three server thoughts dated the 10th of January, February and March
 * 2024. The setup stores them at the backend and syncs them into the app. Hide-before-date is
 * checked against the log query the app itself uses. Bulk delete is checked both at the server and
 * in that query. Two further tests cover an empty date range and a job status that reports an
 * error.
 */
package com.teldatia.settings;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.widget.TextView;

import com.teldatia.BackendTest;
import com.teldatia.BulkDeleteLogs;
import com.teldatia.HideMessagesAndLogsBeforeDate;
import com.teldatia.R;
import com.teldatia.SettingsProfile;
import com.teldatia.db.BaseModel;
import com.teldatia.more.MoreMenuItemType;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Profile > Hide data before date and Profile > Bulk delete, over thought logs of three months. */
public class LogDatesTest extends BackendTest {
    /**
     * A one-element array so the sync callback lambda can write the flag that waitFor polls.
     */
    private final boolean[] mSynced = {false};

    /** Thoughts of 10 January, February and March 2024 at the server, synced to the app. */
    @Before
    public void logsOfThreeMonths() {
        for (String month : new String[]{"01", "02", "03"}) {
            ObjectNode thought = Backend.JSON.createObjectNode();
            thought.put("text", "thought of month " + month);
            // Each thought is dated the 10th, so every month holds exactly one log for the range
            // counts below.
            thought.put("lodged_at", "2024-" + month + "-10 10:00:00");
            account().addLog("thoughts", thought);
        }
        // The flag takes the callback's success value, so the wait below passes only after a
        // successful sync.
        app.syncWithServer((success, count) -> mSynced[0] = success);
        waitFor("synced", () -> mSynced[0]);
    }

    /** The thoughts the log lists show (the app's query, after its hide date). */
    private List<String> shownThoughts() {
        List<String> texts = new ArrayList<>();
        // Asks for up to 100 thoughts from offset 0, filtered by the app's current hide date, so
        // the result changes as soon as that setting does.
        for (BaseModel model : BaseModel.models(app.db(), 100, 0, new HashSet<>(), app.dbCryptoKey(),
                Collections.singletonList(BaseModel.ModelType.ISOLATED_THOUGHTS), app.hideActivityBeforeDate())) {
            texts.add(model.stringValueForKey("text", null));
        }
        // Sorted so the assertions do not depend on the order the query returns.
        Collections.sort(texts);
        return texts;
    }

    /** Picks year/month/day in the date picker that button opens. */
    private static void pickDate(android.view.View button, int year, int month, int day) {
        click(button);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // The picker takes zero-based months, so pickDate(..., 2024, 2, 20) becomes
        // updateDate(2024, 1, 20), which is 20 February.
        picker.updateDate(year, month - 1, day);
        press(picker, POSITIVE);
    }

    private SettingsProfile openProfile() {
        return start(MoreMenuItemType.PROFILE.getIntent(app));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void hideBeforeDateHidesOlderItems() {
        SettingsProfile profile = openProfile();
        click(profile.findViewById(R.id.hideMessagesAndLogsBeforeDateButton));
        HideMessagesAndLogsBeforeDate hide = next(profile, HideMessagesAndLogsBeforeDate.class);
        // Hiding before 20 February covers the 10 January and 10 February thoughts, which gives
        // the count "2" and leaves only March shown.
        pickDate(hide.findViewById(R.id.beforeDateButton), 2024, 2, 20);
        assertEquals("2", text(hide, R.id.numberOfLogsTextView));
        // The direct message count is polled until it reads "0" rather than asserted at once,
        // because it is not filled in when the date is picked.
        waitFor("direct message count", () -> "0".equals(text(hide, R.id.numberOfDirectMessagesTextView)));
        assertEquals(Collections.singletonList("thought of month 03"), shownThoughts());

        // Reset removes the stored hide date entirely rather than setting it to an early date, and
        // all three thoughts return.
        click(hide.findViewById(R.id.resetButton));
        assertFalse(app.conf().contains("hide_activity_before_date"));
        assertEquals(3, shownThoughts().size());
    }

    @Test
    public void bulkDeleteRemovesLogsBetweenDatesOnServer() {
        SettingsProfile profile = openProfile();
        click(profile.findViewById(R.id.bulkDeleteButton));
        BulkDeleteLogs delete = next(profile, BulkDeleteLogs.class);
        // 2024 is a leap year, so 1 to 29 February is the whole month and holds only the 10
        // February thought.
        pickDate(delete.findViewById(R.id.fromDateButton), 2024, 2, 1);
        pickDate(delete.findViewById(R.id.toDateButton), 2024, 2, 29);
        assertEquals("1", text(delete, R.id.numberOfLogsTextView));
        click(delete.findViewById(R.id.deleteButton));
        // In this confirmation dialog it is the negative button that goes ahead with the delete.
        press(dialog(), NEGATIVE);
        waitFor("deleted and synced", () -> {
            // Each poll advances the main looper by a second so the delayed job status checks run
            // before the screen is tested for finishing.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            return delete.isFinishing();
        });

        List<String> atServer = new ArrayList<>();
        for (ObjectNode log : account().logs("thoughts")) {
            atServer.add(log.get("text").asText());
        }
        // The February thought must be gone both at the server and from the app's own query, which
        // shows the deletion was synced back.
        assertEquals(List.of("thought of month 01", "thought of month 03"), atServer);
        assertEquals(List.of("thought of month 01", "thought of month 03"), shownThoughts());
    }

    @Test
    public void bulkDeleteOfEmptyRangeStartsNoJob() {
        // Started directly, without the Profile screen, since only the range count and the toast
        // matter here.
        BulkDeleteLogs delete = start(new android.content.Intent(app, BulkDeleteLogs.class));
        // No thought is dated in April, so the count reads "0".
        pickDate(delete.findViewById(R.id.fromDateButton), 2024, 4, 1);
        pickDate(delete.findViewById(R.id.toDateButton), 2024, 4, 30);
        assertEquals("0", text(delete, R.id.numberOfLogsTextView));
        click(delete.findViewById(R.id.deleteButton));
        assertEquals("No logs in date range to delete", ShadowToast.getTextOfLatestToast());
        // All three thoughts are still at the server, so no delete job ran.
        assertEquals(3, account().logs("thoughts").size());
    }

    @Test
    public void failedJobStatusIsShown() {
        // Every job status check replies with an error flag, so the delete never completes.
        backend.route("/rr_patient/check_bulk_delete_logs_job_status", req -> Backend.reply("error", true));
        BulkDeleteLogs delete = start(new android.content.Intent(app, BulkDeleteLogs.class));
        // No dates are picked, so whatever range the screen starts with is sent to the job.
        click(delete.findViewById(R.id.deleteButton));
        press(dialog(), NEGATIVE);
        waitFor("status failure", () -> {
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            return "Unexpected error when checking on delete status. Please try again".equals(ShadowToast.getTextOfLatestToast());
        });
        // After the status error the screen stays open instead of finishing as a successful delete
        // does.
        assertFalse(delete.isFinishing());
    }
}
