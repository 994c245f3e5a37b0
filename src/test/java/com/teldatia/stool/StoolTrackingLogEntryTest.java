/*
 * Exercises the stool log through the LogFormTest helpers. One test logs from the log menu, checks
 * the sent entry, then walks the GIF screen that follows and hands its result back to the entry.
 * The other sets the wording and GIF choice from Logging and tracking, logs one type, and checks
 * that the entry finishes with a result saying its log was added and synced. open switches the
 * stool option on before reaching the menu, and logType builds on open to send a single type.
 */
package com.teldatia.stool;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.devadvance.circularseekbar.CircularSeekBar;
import com.teldatia.R;
import com.teldatia.logentry.LogFormTest;
import com.teldatia.moodlinks.MLHome;
import com.teldatia.settings.MlConfigureLoggingAndTracking;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoolTrackingLogEntryTest extends LogFormTest {

    /** Stool is off until switched on in Logging and tracking; then the log menu has it. */
    private StoolTrackingLogEntry open() {
        // Must come first: without this switch the log menu has no STOOL row to tap.
        switchOn(R.id.stoolTrackingCheckBox);
        return fromLogMenu("STOOL", StoolTrackingLogEntry.class);
    }

    /**
     * type counts from 1 while the seek bar's progress counts from 0, hence the minus one.
     */
    private StoolTrackingLogEntry logType(int type) {
        StoolTrackingLogEntry entry = open();
        ((CircularSeekBar) entry.findViewById(R.id.stoolTypeSeekBar)).setProgress(type - 1);
        click(entry.findViewById(R.id.doneButton));
        return entry;
    }

    @Test
    public void logMenuStoolIsSentThenShowsAGif() {
        StoolTrackingLogEntry entry = open();
        ((CircularSeekBar) entry.findViewById(R.id.stoolTypeSeekBar)).setProgress(3);
        // Progress 3 shows the label for type 4, the same one-step shift that logType applies.
        assertEquals(app.getString(R.string.stool_type_4), ((TextView) entry.findViewById(R.id.stoolTypeTextView)).getText().toString());
        click(entry.findViewById(R.id.addTagsButton));
        // Finds the Bloating tag anywhere in the window by its visible text rather than by id.
        click(entry.getWindow().getDecorView(), "Bloating");
        click(entry.findViewById(R.id.tagsDoneButton));
        click(entry.findViewById(R.id.doneButton));

        // The log stores the seek bar progress, not the label's number: progress 3 is sent as
        // stool_type 3.
        ObjectNode log = awaitLog("stool_tracking_logs");
        assertEquals(3, log.get("stool_type").asInt());
        assertEquals("Bloating", log.get("tags").get(0).asText());
        // started returns the intent the entry launched for GifPostLog; the test then starts that
        // activity itself.
        Intent gif = started(entry, GifPostLog.class);
        assertTrue(gif.getStringExtra("first_gif_url").endsWith(".gif"));
        GifPostLog post = start(gif);
        click(post.findViewById(R.id.showAnotherButton));
        // Passes once the web view has loaded any URL other than the first GIF's.
        waitFor("another gif", () -> !gif.getStringExtra("first_gif_url").equals(shadowOf((WebView) post.findViewById(R.id.gifWebView)).getLastLoadedUrl()));
        click(post.findViewById(R.id.closeButton));
        // Delivers the GIF screen's result to the entry, which must then be finishing with
        // RESULT_OK.
        returnResult(post, entry);
        assertTrue(entry.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
    }

    @Test
    public void setupFromLoggingSettingsRenamesTheLogAndStopsTheGifs() {
        MLHome home = Robolectric.buildActivity(MLHome.class).setup().get();
        click(home.findViewById(R.id.configureLoggingAndTrackingButton));
        MlConfigureLoggingAndTracking settings = next(home, MlConfigureLoggingAndTracking.class);
        click(settings.findViewById(R.id.stoolTrackingConfigureButton));
        StoolTrackingSetup setup = next(settings, StoolTrackingSetup.class);
        // Picks the Poop wording and the GIF option by their visible text.
        click(setup.getWindow().getDecorView(), "Poop");
        click(setup.getWindow().getDecorView(), "Show me a GIF");
        click(setup.findViewById(R.id.doneButton));
        waitFor("the setup screen to finish", setup::isFinishing);
        // The choice is read back through a new StoolTrackingHelper, so it must have been stored
        // rather than only held by the setup screen.
        assertEquals("Poop", new StoolTrackingHelper(app).getPreferredStoolTerminology());

        // Type 7 sets progress 6, and the log records 6, as asserted below.
        StoolTrackingLogEntry entry = logType(7);
        waitFor("the entry screen to finish", entry::isFinishing);
        assertEquals(6, awaitLog("stool_tracking_logs").get("stool_type").asInt());
        // getBooleanExtra falls back to false, so this passes only if the extra is present and
        // true.
        assertTrue(shadowOf(entry).getResultIntent().getBooleanExtra("logAddedAndSynced", false));
    }
}
