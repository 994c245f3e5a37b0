/*
 * Checks the daily self-care checklist screen from save to sync. Each test first stores a two-item
 * checklist ("Took a shower", "Went outside") through DailySelfCareHelper, then ticks items in the
 * screen and saves. The first test follows the checklist to the backend and compares the id in the
 * screen's result with the local and server records. The second makes the sync route throw and
 * expects a dialog instead of a result. The third recreates the activity between ticking and
 * saving, to check that the tick survives a rotation.
 */
package com.teldatia.selfcare;

import android.app.Activity;
import android.content.Intent;

import com.teldatia.R;
import com.teldatia.db.DailySelfCareChecklist;
import com.teldatia.logentry.LogFormTest;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Only a self-care checklist's log view opens this screen (to edit it), so it is started with the
 * plain intent it takes for a new checklist. The items are those the notifications reply sets up.
 */
public class DailySelfCareActivityTest extends LogFormTest {

    @Test
    public void yesterdaysTickedChecklistIsSentAndReturnedAfterSync() throws Exception {
        // Items keep the order of this array, so index 0 is "Took a shower" and index 1 is "Went
        // outside" in the sent log.
        new DailySelfCareHelper(app).save(Backend.JSON.readTree("{\"items\": [\"Took a shower\", \"Went outside\"]}"));
        DailySelfCareActivity screen = start(new Intent(app, DailySelfCareActivity.class));
        // The test expects yesterday's date in local_time after this tap, so this selector is what
        // moves the checklist to yesterday.
        click(screen.findViewById(R.id.selector_1));
        // Clicks the view showing this text anywhere in the window, which ticks only the second
        // item and leaves the first unticked.
        click(screen.getWindow().getDecorView(), "Went outside");
        click(screen.findViewById(R.id.save_button));

        // Blocks until a log of this kind is sent and returns its JSON, so the item and time
        // checks below test what was sent rather than the local form.
        ObjectNode log = awaitLog("daily_self_care_checklists");
        JsonNode items = log.get("items");
        assertFalse(items.get(0).get("checked").asBoolean());
        assertTrue(items.get(1).get("checked").asBoolean());
        // Only the date prefix is compared, because local_time carries a time of day after the
        // date.
        assertTrue(log.get("local_time").asText().startsWith(com.teldatia.util.DateHelper.dateString(com.teldatia.util.DateHelper.yesterday())));
        // Finishing happens after the sync reply, so polling is needed before reading the result
        // code.
        waitFor("the screen to finish", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(DailySelfCareChecklist.latestDailySelfCareChecklistId(app.db()),
                shadowOf(screen).getResultIntent().getIntExtra("daily_self_care_checklist_id", 0));
        assertEquals(log.get("id").asInt(), DailySelfCareChecklist.latestDailySelfCareChecklistId(app.db()));
    }

    @Test
    public void aChecklistWhoseSyncFailsIsNotReturned() throws Exception {
        new DailySelfCareHelper(app).save(Backend.JSON.readTree("{\"items\": [\"Took a shower\", \"Went outside\"]}"));
        DailySelfCareActivity screen = start(new Intent(app, DailySelfCareActivity.class));
        // The route is replaced after the screen starts but before the save, so the sync fails
        // while the items already loaded stay on screen.
        backend.route("/rr_patient/sync", req -> { throw new IllegalStateException("down"); });
        click(screen.getWindow().getDecorView(), "Went outside");
        click(screen.findViewById(R.id.save_button));

        // The log is still awaited, so the failure comes from the sync reply and not from the form
        // skipping the send.
        awaitLog("daily_self_care_checklists");
        waitFor("the failure dialog", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.failed_to_complete_the_edit_please)));
        // On a failed sync the screen stays open and sets no result, so a caller gets no checklist
        // id.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getResultIntent());
    }

    @Test
    public void ticksMadeBeforeARotationAreSent() throws Exception {
        new DailySelfCareHelper(app).save(Backend.JSON.readTree("{\"items\": [\"Took a shower\", \"Went outside\"]}"));
        // A controller is built here instead of using start so that recreate() is available below.
        ActivityController<DailySelfCareActivity> controller = Robolectric.buildActivity(DailySelfCareActivity.class, new Intent(app, DailySelfCareActivity.class)).setup().visible();
        // Runs queued main-thread work so the checklist items are on screen before the text click
        // looks for them.
        ShadowLooper.idleMainLooper();
        click(controller.get().getWindow().getDecorView(), "Went outside");
        // recreate() destroys this instance and builds a new one as a configuration change would,
        // so the tick must be restored from the saved state to be sent.
        DailySelfCareActivity screen = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        click(screen.findViewById(R.id.save_button));

        JsonNode items = awaitLog("daily_self_care_checklists").get("items");
        assertFalse(items.get(0).get("checked").asBoolean());
        assertTrue(items.get(1).get("checked").asBoolean());
    }
}
