package com.teldatia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Shared steps of the skills and meditations tests (issues 16, 17): open a screen from its intent,
 * tap views the way a person does, and wait (bounded) for the backend's answers.
 */
public abstract class SkillsScreenTest extends BackendTest {
    /** Syncs with the server the app has finished since the test began. */
    private final AtomicInteger mSyncs = new AtomicInteger();

    @Before
    public void countSyncs() {
        app.registerSyncListener((success, count) -> mSyncs.incrementAndGet());
    }

    /**
     * Waits for the sync the app began in the step just taken, so that none is left to finish
     * after the test.
     */
    protected void untilSynced() {
        int finished = mSyncs.get();
        until("sync", () -> mSyncs.get() > finished);
    }

    /** Starts the activity the intent names, resumed and visible. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds, for up to 10 s (a busy machine is slow). */
    protected static void until(String what, BooleanSupplier condition) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Taps the view, then lets a second past so the next tap is not taken as a double tap. */
    protected static void click(View view) {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    /** Lays the view out on a phone-sized screen (lists fill their rows then). */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps row position of the list. */
    protected static void clickRow(RecyclerView list, int position) {
        layout(list.getRootView());
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The shown text view under root whose text (or, for an empty field, hint) is text, or null. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && (text.contentEquals(((TextView) root).getText())
                || ((TextView) root).getText().length() == 0 && text.equals(String.valueOf(((TextView) root).getHint())))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Parses JSON given with single quotes, for what the care team keeps in account().data. */
    protected static JsonNode json(String text) {
        try {
            return Backend.JSON.readTree(text.replace('\'', '"'));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The address of a file the backend serves (a test routes it). */
    protected String media(String name) {
        return app.serverBaseUrl() + "/media/" + name;
    }
}
