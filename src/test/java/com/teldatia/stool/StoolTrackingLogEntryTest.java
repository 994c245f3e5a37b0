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
        switchOn(R.id.stoolTrackingCheckBox);
        return start(StoolTrackingLogEntry.class, fromLogMenu("STOOL"));
    }

    private StoolTrackingLogEntry logType(int type) {
        StoolTrackingLogEntry entry = open();
        ((CircularSeekBar) entry.findViewById(R.id.stoolTypeSeekBar)).setProgress(type - 1);
        tap(entry.findViewById(R.id.doneButton));
        return entry;
    }

    @Test
    public void logMenuStoolIsSentThenShowsAGif() {
        StoolTrackingLogEntry entry = open();
        ((CircularSeekBar) entry.findViewById(R.id.stoolTypeSeekBar)).setProgress(3);
        assertEquals(app.getString(R.string.stool_type_4), ((TextView) entry.findViewById(R.id.stoolTypeTextView)).getText().toString());
        tap(entry.findViewById(R.id.addTagsButton));
        click(entry.getWindow().getDecorView(), "Bloating");
        tap(entry.findViewById(R.id.tagsDoneButton));
        tap(entry.findViewById(R.id.doneButton));

        ObjectNode log = awaitLog("stool_tracking_logs");
        assertEquals(3, log.get("stool_type").asInt());
        assertEquals("Bloating", log.get("tags").get(0).asText());
        await(() -> shadowOf(entry).peekNextStartedActivityForResult() != null);
        Intent gif = shadowOf(entry).getNextStartedActivityForResult().intent;
        assertTrue(gif.getStringExtra("first_gif_url").endsWith(".gif"));
        GifPostLog post = start(GifPostLog.class, gif);
        tap(post.findViewById(R.id.showAnotherButton));
        await(() -> !gif.getStringExtra("first_gif_url").equals(shadowOf((WebView) post.findViewById(R.id.gifWebView)).getLastLoadedUrl()));
        tap(post.findViewById(R.id.closeButton));
        shadowOf(entry).receiveResult(gif, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        assertTrue(entry.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
    }

    @Test
    public void setupFromLoggingSettingsRenamesTheLogAndStopsTheGifs() {
        MLHome home = Robolectric.buildActivity(MLHome.class).setup().get();
        tap(home.findViewById(R.id.configureLoggingAndTrackingButton));
        MlConfigureLoggingAndTracking settings = start(MlConfigureLoggingAndTracking.class, started(home));
        tap(settings.findViewById(R.id.stoolTrackingConfigureButton));
        StoolTrackingSetup setup = start(StoolTrackingSetup.class, started(settings));
        click(setup.getWindow().getDecorView(), "Poop");
        click(setup.getWindow().getDecorView(), "Show me a GIF");
        tap(setup.findViewById(R.id.doneButton));
        await(setup::isFinishing);
        assertEquals("Poop", new StoolTrackingHelper(app).getPreferredStoolTerminology());

        StoolTrackingLogEntry entry = logType(7);
        await(entry::isFinishing);
        assertEquals(6, awaitLog("stool_tracking_logs").get("stool_type").asInt());
        assertTrue(shadowOf(entry).getResultIntent().getBooleanExtra("logAddedAndSynced", false));
    }
}
