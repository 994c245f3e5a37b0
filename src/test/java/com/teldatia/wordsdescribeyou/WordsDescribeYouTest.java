/*
 * Robolectric tests of the words-that-describe-you flow. Picking two words saves them in the
 * account data. Choosing Patient as the favourite with an example saves both, and the list then
 * shows two rows. Pressing Done with no word picked shows a toast and saves nothing.
 */
package com.teldatia.wordsdescribeyou;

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

    @Test
    public void pickedWordsAndFavouriteAreSaved() {
        WordsDescribeYou words = start(new Intent(app, WordsDescribeYou.class));
        waitFor("setup", () -> words.findViewById(R.id.setupButton).isShown());
        click(words.findViewById(R.id.setupButton));
        SelectWordsDescribeYou select = next(words, SelectWordsDescribeYou.class);
        click(withText(select.findViewById(R.id.gridContainer), "Brave"));
        click(withText(select.findViewById(R.id.gridContainer), "Patient"));
        click(select.findViewById(R.id.doneButton));
        // Saving is treated as finished once the select screen has started its next activity, and
        // only then is the entry count checked.
        waitFor("words saved", () -> shadowOf(select).peekNextStartedActivity() != null);
        // Jackson's path gives a missing node of size 0 when a key is absent, so a failed save
        // fails this assert with 0 instead of throwing.
        assertEquals(2, account().data.path("words_that_describe_you").path("entries").size());

        WordsDescribeYouExamples examples = next(select, WordsDescribeYouExamples.class);
        click(withText(examples.findViewById(R.id.radioGroup), "Patient"));
        ((EditText) examples.findViewById(R.id.exampleEdit)).setText("Waited out a bad week");
        click(examples.findViewById(R.id.doneButton));
        waitFor("favourite saved", examples::isFinishing);
        assertEquals("Patient", account().data.path("words_that_describe_you").path("current_favorite").asText());
        // Index 1 is Patient, the second word clicked, so the test expects entries to be stored in
        // click order.
        JsonNode patient = account().data.get("words_that_describe_you").get("entries").get(1);
        assertEquals("Waited out a bad week", patient.path("example").asText());

        // Results are passed back one screen at a time, from examples to select to the list,
        // before the list adapter is read.
        returnResult(examples, select);
        returnResult(select, words);
        ListView list = words.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aWordMustBePicked() {
        WordsDescribeYou words = start(new Intent(app, WordsDescribeYou.class));
        waitFor("setup", () -> words.findViewById(R.id.setupButton).isShown());
        click(words.findViewById(R.id.setupButton));
        SelectWordsDescribeYou select = next(words, SelectWordsDescribeYou.class);
        click(select.findViewById(R.id.doneButton));
        assertEquals("Please select at least one", ShadowToast.getTextOfLatestToast());
        // The whole words_that_describe_you object must be absent, not merely empty.
        assertFalse(account().data.has("words_that_describe_you"));
    }
}
