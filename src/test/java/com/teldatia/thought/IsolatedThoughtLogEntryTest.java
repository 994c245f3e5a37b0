/*
 * Opens the thought log from home's first quick button and checks two outcomes. A thought with a
 * picked activity is sent and the screen closes. A blank thought is refused with a toast, the
 * screen stays open, and no log is stored.
 */
package com.teldatia.thought;

import android.widget.EditText;

import com.teldatia.R;
import com.teldatia.logentry.LogFormTest;
import com.teldatia.moodlinks.MLHome;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IsolatedThoughtLogEntryTest extends LogFormTest {

    /** Home's first quick button is the thought log. */
    private IsolatedThoughtLogEntry open() {
        MLHome home = Robolectric.buildActivity(MLHome.class).setup().get();
        // Button 0 of home's bar opens IsolatedThoughtLogEntry; next returns the activity that
        // this click started.
        click(home.findViewById(R.id.buttonBarButton0));
        return next(home, IsolatedThoughtLogEntry.class);
    }

    @Test
    public void homeThoughtIsSentWithItsActivities() {
        IsolatedThoughtLogEntry entry = open();
        click(entry.findViewById(R.id.affectedButton));
        // The activity picker's list appears after the tap, so the test polls for it before
        // choosing Work.
        waitFor("activity recycler view", () -> entry.findViewById(R.id.activity_recycler_view) != null);
        click(entry.getWindow().getDecorView(), "Work");
        click(entry.findViewById(R.id.done_button));
        // Polls for the thoughts field again after the picker closes, before typing.
        waitFor("thoughts", () -> entry.findViewById(R.id.thoughts) != null);
        ((EditText) entry.findViewById(R.id.thoughts)).setText("Will I manage the deadline?");
        click(entry.findViewById(R.id.submitButton));

        // awaitLog waits until the backend holds a thoughts log and returns it.
        ObjectNode log = awaitLog("thoughts");
        assertEquals("Will I manage the deadline?", log.get("thoughts").asText());
        // Activities are sent as objects with a name field, not as plain strings.
        assertEquals("Work", log.get("activities").get(0).get("name").asText());
        waitFor("the entry screen to finish", entry::isFinishing);
    }

    @Test
    public void anEmptyThoughtIsRefused() {
        IsolatedThoughtLogEntry entry = open();
        ((EditText) entry.findViewById(R.id.thoughts)).setText("   ");
        // Three spaces count as no thought at all.
        click(entry.findViewById(R.id.submitButton));

        assertEquals(app.getString(R.string.please_write_your_thoughts), ShadowToast.getTextOfLatestToast());
        // Submit stays enabled after the refusal, so the user can try again.
        assertTrue(entry.findViewById(R.id.submitButton).isEnabled());
        assertFalse(entry.isFinishing());
        assertTrue(logs("thoughts").isEmpty());
    }
}
