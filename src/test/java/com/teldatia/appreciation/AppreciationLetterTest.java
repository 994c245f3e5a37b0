/*
 * Tests the appreciation letter flow by starting its activity with the clinician extras and
 * stepping through each fragment swapped into fragment_container. toMessage seeds the letter
 * assets, opens the screen, answers yes, picks the first image and title, and stops at the message
 * step. Both tests build on it: one checks that an empty message stays put, the other sends a
 * letter and checks the stored fields.
 */
package com.teldatia.appreciation;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.SkillsScreenTest;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * An appreciation letter to a clinician. Only a care team notification on home starts it, with
 * the clinician in its extras; home gets no notifications in this build, so it opens from that
 * intent: choose an image, a title, write the message, preview and send.
 */
public class AppreciationLetterTest extends SkillsScreenTest {

    /**
     * Each step replaces the fragment in fragment_container, so this is called afresh every time
     * rather than cached.
     */
    private View shown(AppreciationLetterSolicitationActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    /**
     * Set by toMessage, which each test calls first.
     */
    private AppreciationLetterSolicitationActivity screen;

    /** Opens the letter as the notification does, chooses the image and the title. */
    private void toMessage() {
        // One image, one title and one template are seeded, so position 0 is the only choice in
        // each list. The image URL sits under serverBaseUrl so the sent letter's image_url can be
        // compared exactly.
        account().data.put("appreciation_letter_assets", json("{'image_urls':['" + app.serverBaseUrl() + "/media/sun.png'],"
                + "'message_titles':['Thank you!'],'message_templates':['You helped me a lot.'],'max_message_length':300}"));
        Intent intent = new Intent(app, AppreciationLetterSolicitationActivity.class);
        // physician_id 7 is checked later in the sent letter.
        intent.putExtra("physician_id", 7);
        intent.putExtra("physician_first_name", "Ana");
        intent.putExtra("physician_full_name", "Dr Ana Ruiz");
        intent.putExtra("physician_profession", "Therapist");
        screen = start(intent);

        click(withText(shown(screen), screen.getString(R.string.yes)));
        // The image step is a ViewGroup whose first child is a RecyclerView, and the test waits
        // until that shape is showing.
        waitFor("images", () -> shown(screen) instanceof ViewGroup && ((ViewGroup) shown(screen)).getChildAt(0) instanceof RecyclerView);
        clickRow((RecyclerView) ((ViewGroup) shown(screen)).getChildAt(0), 0);
        waitFor("titles", () -> shown(screen) instanceof ListView);
        ListView titles = (ListView) shown(screen);
        // The ListView gets a layout pass so getChildAt(0) returns a row view for
        // performItemClick.
        layout(titles);
        titles.performItemClick(titles.getChildAt(0), 0, 0);
        // Idling the main looper runs the work the item click posted before the test waits for the
        // message step.
        ShadowLooper.idleMainLooper();
        waitFor("message", () -> shown(screen).findViewById(R.id.edit_message) != null);
    }

    @Test
    public void emptyMessageGoesNoFurther() {
        toMessage();
        click(shown(screen).findViewById(R.id.done_button));
        // The message field is still shown and no appreciation_letters key exists, so an empty
        // message neither advances nor sends.
        assertNotNull(shown(screen).findViewById(R.id.edit_message));
        assertFalse(account().data.has("appreciation_letters"));
    }

    @Test
    public void letterIsWrittenAndSent() {
        toMessage();
        ((EditText) shown(screen).findViewById(R.id.edit_message)).setText("Your calm helped me through.");
        click(shown(screen).findViewById(R.id.done_button));
        // The preview step shows a Send button, which is found by its text.
        waitFor("preview", () -> withText(shown(screen), "Send") != null);
        click(withText(shown(screen), "Send"));

        waitFor("letter sent", () -> account().data.path("appreciation_letters").size() == 1);
        JsonNode letter = account().data.get("appreciation_letters").get(0);
        assertEquals(7, letter.path("physician_id").asInt());
        assertEquals("Thank you!", letter.path("title").asText());
        assertEquals("Your calm helped me through.", letter.path("body_message").asText());
        assertEquals(app.serverBaseUrl() + "/media/sun.png", letter.path("image_url").asText());
        waitFor("closed", screen::isFinishing);
    }
}
