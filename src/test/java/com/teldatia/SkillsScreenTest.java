package com.teldatia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;

import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

/**
 * Shared steps of the skills and meditations tests: tap list rows, find views by
 * their text, and wait for the app's syncs.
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
        waitFor("sync", () -> mSyncs.get() > finished);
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
