package com.teldatia;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.helpers.ServerSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the backend stand-in: it starts the backend on a free
 * loopback port and points the app at it through the developer server setting "localhost"; its
 * helpers run screens as a person does and wait (bounded) for the backend's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    protected static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;

    protected Backend backend;
    protected Application app;
    /** The request code of each intent started() took, for returnResult. */
    private final Map<Intent, Integer> requestCodes = new IdentityHashMap<>();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        app = (Application) RuntimeEnvironment.getApplication();
        ServerSetting setting = new ServerSetting(app);
        setting.setServerSetting(ServerSetting.LOCALHOST);
        setting.setLocalhostPort(backend.port());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The account the app's device credentials open at the backend. */
    protected backend.Store.Account account() {
        return backend.store.account(app.accountV2DeviceUuid(), app.accountV2LongLivedSecret());
    }

    /**
     * Idles the main looper in 20 ms steps (the device's clock advances) while the background
     * threads run, until done holds, then once more for what they handed it last; fails after
     * 10 s (a busy machine is slow).
     */
    protected static void waitFor(String what, BooleanSupplier done) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        ShadowLooper.idleMainLooper();
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.nanoTime() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity the intent names: set up (created, resumed) and visible. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent with which from started its next screen (waited for), which must be of type. */
    protected Intent started(Activity from, Class<?> type) {
        waitFor(type.getSimpleName() + " to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started-for-result list runs in step; what stands before this intent was taken already.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (started.intent == intent) {
                requestCodes.put(intent, started.requestCode);
                break;
            }
        }
        return intent;
    }

    /** The screen from starts next (waited for), which must be of type, started as start() does. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        return start(started(from, type));
    }

    /** Hands the result of finished (it has finished) back to starter, the screen that started it. */
    protected void returnResult(Activity finished, Activity starter) {
        assertTrue(finished.getClass().getSimpleName() + " has not finished", finished.isFinishing());
        Integer requestCode = requestCodes.get(finished.getIntent());
        if (requestCode != null) {
            shadowOf(starter).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } else {
            shadowOf(starter).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        ShadowLooper.idleMainLooper();
    }

    /** Clicks view, then lets a second pass so that a next click passes the app's double-tap guard. */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    /** The dialog shown last, waiting for it if a reply brings it. */
    protected static Dialog dialog() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the dialog's message. */
    protected static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Presses the dialog's button (DialogInterface.BUTTON_...). */
    protected static void press(Dialog dialog, int which) {
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }
}
