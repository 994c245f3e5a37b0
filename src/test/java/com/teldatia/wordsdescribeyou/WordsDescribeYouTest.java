package com.teldatia.wordsdescribeyou;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.teldatia.R;
import com.teldatia.SkillsScreenTest;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Words that describe you. No screen of this flavour starts it, so it opens from its own intent:
 * pick words, choose a favourite with an example, and see them listed.
 */
public class WordsDescribeYouTest extends SkillsScreenTest {

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void pickedWordsAndFavouriteAreSaved() {
        WordsDescribeYou words = open(new Intent(app, WordsDescribeYou.class));
        until("setup", () -> words.findViewById(R.id.setupButton).isShown());
        click(words.findViewById(R.id.setupButton));
        SelectWordsDescribeYou select = open(shadowOf(words).getNextStartedActivity());
        click(withText(select.findViewById(R.id.gridContainer), "Brave"));
        click(withText(select.findViewById(R.id.gridContainer), "Patient"));
        click(select.findViewById(R.id.doneButton));
        until("words saved", () -> shadowOf(select).peekNextStartedActivity() != null);
        assertEquals(2, account().data.path("words_that_describe_you").path("entries").size());

        WordsDescribeYouExamples examples = open(shadowOf(select).getNextStartedActivity());
        click(withText(examples.findViewById(R.id.radioGroup), "Patient"));
        ((EditText) examples.findViewById(R.id.exampleEdit)).setText("Waited out a bad week");
        click(examples.findViewById(R.id.doneButton));
        until("favourite saved", examples::isFinishing);
        assertEquals("Patient", account().data.path("words_that_describe_you").path("current_favorite").asText());
        JsonNode patient = account().data.get("words_that_describe_you").get("entries").get(1);
        assertEquals("Waited out a bad week", patient.path("example").asText());

        returnResult(select, examples);
        returnResult(words, select);
        ListView list = words.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aWordMustBePicked() {
        WordsDescribeYou words = open(new Intent(app, WordsDescribeYou.class));
        until("setup", () -> words.findViewById(R.id.setupButton).isShown());
        click(words.findViewById(R.id.setupButton));
        SelectWordsDescribeYou select = open(shadowOf(words).getNextStartedActivity());
        click(select.findViewById(R.id.doneButton));
        assertEquals("Please select at least one", ShadowToast.getTextOfLatestToast());
        assertFalse(account().data.has("words_that_describe_you"));
    }
}
