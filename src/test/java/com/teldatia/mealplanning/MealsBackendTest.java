package com.teldatia.mealplanning;

import android.os.AsyncTask;
import android.view.View;

import com.teldatia.BackendTest;

import org.junit.After;
import org.junit.Assert;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Base of the tests of groups, meal planning, photos, schedule and charts. */
public abstract class MealsBackendTest extends BackendTest {
    /** Waits for the requests started so far (AsyncTasks run one at a time), then idles the main looper. */
    protected static void waitForRequests() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        Assert.assertTrue("timed out", done.await(5, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets the requests and the sync a test left running end before the backend stops, so none
     * lands in the next test: a last sync replaces any running one.
     */
    @After
    public void finishRequests() throws Exception {
        waitForRequests();
        boolean[] synced = {false};
        app.syncWithServer((ok, n) -> synced[0] = true);
        waitFor("the last sync", () -> synced[0]);
        waitForRequests();
    }

    /** Taps the button named name on the dialog or sheet shown last. */
    protected static void tapOnDialog(String name) {
        ShadowLooper.idleMainLooper();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        Assert.assertFalse("no " + name, found.isEmpty());
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }
}
