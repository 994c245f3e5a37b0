package com.teldatia.mealplanning;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.teldatia.BackendTest;

import org.junit.After;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests of groups, meal planning, photos, schedule and charts (issues 20, 22). */
public abstract class MealsBackendTest extends BackendTest {
    /** Idles the main looper until done holds, for up to 5 s. */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; !done.call(); ) {
            Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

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
        waitFor(() -> synced[0]);
        waitForRequests();
    }

    /** The screen from starts next (waited for), started and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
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

    /** Hands from's result back to to, the screen that started it. */
    protected static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
