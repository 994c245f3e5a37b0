/*
 * Checks the smiley rating card on MLHome by seeding AppRater's launch counters and the app's last
 * pause time, then starting the app through EntryActivity. used sets how many launches are counted
 * and how long the app was away; home builds the entry screen and follows it to home, where the
 * card's visibility is read. Ratings land in the account's smiley_ratings at the backend, and the
 * follow-up dialogs lead to the store page or to the Contact screen.
 */
package com.teldatia.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teldatia.Contact;
import com.teldatia.EntryActivity;
import com.teldatia.R;
import com.teldatia.linking.CareTeamTest;
import com.teldatia.moodlinks.MLHome;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The smiley rating card on home and AppRater: the card asks once the app has been
 * opened four times over two days; an answer goes to the backend and the card never asks again.
 */
public class RatingCardTest extends CareTeamTest {
    private static final long MINUTE = 60 * 1000L;

    /** AppRater counted launches launches, the first three days ago; the app was away for away ms. */
    private void used(long launches, long away) {
        long now = System.currentTimeMillis();
        // The first launch is put three days back, past the two-day wait, so only the count and
        // the time away decide whether the card shows.
        app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", launches).putLong("date_firstlaunch", now - 3 * 24 * 60 * MINUTE).apply();
        // last_pause decides whether this start counts as a new launch: three minutes away counts,
        // one minute does not, as the tests below show.
        app.conf().edit().putLong("last_pause", now - away).apply();
    }

    /** Starts the app to home, as the launcher does. */
    private MLHome home() {
        // Starting from EntryActivity counts a launch as the launcher would; the looper is idled
        // so it can go on to home.
        Activity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return next(entry, MLHome.class);
    }

    private static boolean cardShown(Activity home) {
        return home.findViewById(R.id.smileyRatingCard).getVisibility() == View.VISIBLE;
    }

    private JsonNode ratings() {
        return account().data.path("smiley_ratings");
    }

    @Test
    public void positiveRatingIsRecordedAndAsksForAStoreRating() throws Exception {
        used(3, 3 * MINUTE);
        MLHome home = home();
        // Three counted launches plus this start make four, so the card shows.
        assertTrue(cardShown(home));
        home.findViewById(R.id.smileRatingPositiveButton).performClick();
        waitFor("the rating at the backend", () -> ratings().size() == 1);
        assertEquals("positive", ratings().get(0).get("rating").asText());

        Dialog ask = ShadowDialog.getLatestDialog();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ask.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) buttons.getChildAt(2)).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.moodlinks"), store.getData());

        used(10, 3 * MINUTE);
        // Even with ten launches the card stays hidden once an answer has been given.
        assertFalse(cardShown(home()));
    }

    @Test
    public void negativeRatingIsRecordedAndOffersFeedback() throws Exception {
        used(3, 3 * MINUTE);
        MLHome home = home();
        home.findViewById(R.id.smileRatingNegativeButton).performClick();
        waitFor("the rating at the backend", () -> ratings().size() == 1);
        assertEquals("negative", ratings().get(0).get("rating").asText());
        // Agreeing to give feedback opens the Contact screen with the improvement header.
        press(dialog(), POSITIVE);
        Contact contact = next(home, Contact.class);
        assertEquals(contact.getString(R.string.would_you_like_to_tell_us_how_improve),
                ((TextView) contact.findViewById(R.id.contactHeader)).getText().toString());
    }

    @Test
    public void cardWaitsForTheFourthLaunch() {
        used(3, MINUTE); // back after a minute: not a new launch
        assertFalse(cardShown(home()));
        // Two counted launches plus this start make three, below the four needed.
        used(2, 3 * MINUTE);
        assertFalse(cardShown(home()));
    }
}
