/*
 * Robolectric tests for this flavour's home activity, run against the test backend that
 * BackendTest provides. Each test starts from the home that openHome builds and idles, with its
 * pending started activities cleared, so any intent a test reads was caused by that test alone.
 * clickOpens turns one click into two checks: the started intent names the expected screen, and
 * that screen, built from the same intent, does not finish during setup. The other tests change a
 * logging preference and resume, wait for the wallpaper file the app downloads at start, or start
 * the generic Home to see it forward here.
 */
package com.teldatia.moodlinks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.teldatia.BackendTest;
import com.teldatia.Home;
import com.teldatia.R;
import com.teldatia.checkin.CheckInActivity;
import com.teldatia.home.Wallpaper;
import com.teldatia.settings.MlConfigureLoggingAndTracking;
import com.teldatia.settings.SettingsDevelopment;
import com.teldatia.thought.IsolatedThoughtLogEntry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import backend.WallpapersEndpoints;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** This flavour's home: the check-in, logging settings, the log buttons and the hidden developer box. */
public class MLHomeTest extends BackendTest {
    /**
     * The controller is kept, not only the activity, so the logging test can pause and resume this
     * same instance.
     */
    private ActivityController<MLHome> controller;
    private MLHome home;

    @Before
    public void openHome() {
        // setup() takes the activity through creation and resume, so its views and button bar
        // exist before any test reads them.
        controller = Robolectric.buildActivity(MLHome.class).setup();
        home = controller.get();
        ShadowLooper.idleMainLooper();
        // Startup may already have started activities; without clearing them, the first
        // getNextStartedActivity in a test would return one of those instead of the one its click
        // started.
        shadowOf(home).clearNextStartedActivities();
    }

    /** Clicks a view and opens the screen it started. */
    private void clickOpens(View view, Class<? extends Activity> screen) {
        view.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building the screen from the exact intent checks that it accepts the extras home put in
        // it; isFinishing being true would mean it closed itself during setup.
        assertFalse(Robolectric.buildActivity(screen, next).setup().get().isFinishing());
        // Lets the opened screen's posted work run before the caller clicks the next view.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        clickOpens(home.findViewById(R.id.checkInContainerWrapper), CheckInActivity.class);
        clickOpens(home.findViewById(R.id.configureLoggingAndTrackingButton), MlConfigureLoggingAndTracking.class);
        Button first = home.findViewById(R.id.buttonBarButton0);
        // With the default logging settings the first slot is thoughts;
        // logButtonsFollowTheLoggingSettings shows it moving to feelings once thoughts are
        // switched off.
        assertEquals(home.getString(R.string.thoughts), first.getText().toString());
        clickOpens(first, IsolatedThoughtLogEntry.class);

        View devBox = home.findViewById(R.id.dev_settings_ee_box);
        // Nine clicks start nothing, which the assertion below checks; the tenth click, made
        // inside clickOpens, is the one that opens developer settings.
        for (int i = 0; i < 9; i++) {
            devBox.performClick();
        }
        assertNull(shadowOf(home).getNextStartedActivity());
        clickOpens(devBox, SettingsDevelopment.class);
    }

    /** The log buttons skip types switched off and follow logging settings on resume. */
    @Test
    public void logButtonsFollowTheLoggingSettings() {
        // commit() writes synchronously, so the preference is already stored when resume reads it.
        app.conf().edit().putBoolean("logging_enable_thoughts", false).commit();
        // Pausing and resuming the same controller reruns the resume path, which rebuilds the log
        // buttons from the current settings.
        controller.pause().resume();
        Button first = home.findViewById(R.id.buttonBarButton0);
        assertEquals(home.getString(R.string.feelings), first.getText().toString());
    }

    /** The app, as it starts, downloads the day's wallpaper; it is stored and home shows it. */
    @Test
    public void theDaysDownloadedWallpaperIsStoredAndShown() throws Exception {
        // The file for key "06" must hold the bytes of placeholder(6); waitFor polls until the
        // download, begun when the app started, has written at least one byte.
        File stored = new File(new Wallpaper(app).getDownloadedWallpaperFileName("06"));
        waitFor("the wallpaper downloaded", () -> stored.length() > 0);
        assertArrayEquals(WallpapersEndpoints.placeholder(6), Files.readAllBytes(stored.toPath()));

        // A new home is started only once the file exists, so it has the stored picture to read;
        // the width check shows the bitmap was decoded at the endpoint's WIDTH.
        MLHome next = start(new Intent(app, MLHome.class));
        Drawable shown = ((ImageView) next.findViewById(R.id.wallpaper_image)).getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        assertEquals(WallpapersEndpoints.WIDTH, ((BitmapDrawable) shown).getBitmap().getWidth());
    }

    /** Home, as flavour-independent screens start it (review7's setup), hands over to this home. */
    @Test
    public void homeHandsOverToThisFlavoursHome() {
        // The flag matches how flavour-independent screens start Home; the only check made is
        // which activity Home starts next.
        Intent intent = new Intent(app, Home.class).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Home handover = Robolectric.buildActivity(Home.class, intent).setup().get();
        assertEquals(MLHome.class.getName(), shadowOf(handover).getNextStartedActivity().getComponent().getClassName());
    }
}
