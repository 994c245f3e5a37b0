/*
 * Robolectric tests of the help search screen. Each test starts from the support contact screen
 * with two help articles listed at the test backend, presses the FAQ button and keeps the
 * SearchKnowledgeBase screen that the press started. Queries are typed into the screen's
 * SearchView, and waitFor holds the test until a given view is visible and the results list has
 * the expected count. The tests check that a match opens its article in a view intent, that a
 * query with no match shows the no-results view and hides the browse button until the query is
 * blanked, and that the ticket button finishes the screen with its own result code.
 */
package com.teldatia.help;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.teldatia.Contact;
import com.teldatia.R;
import com.teldatia.SearchKnowledgeBase;
import com.teldatia.linking.CareTeamTest;
import com.teldatia.more.MoreMenuItemType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.OtherScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The help search, reached from the More menu's support row (Contact, "read the FAQ").
 * The app asks the help centre at help.app.example; here its requests go to the backend
 * stand-in's help centre instead (BackendTest).
 */
public class SearchKnowledgeBaseTest extends CareTeamTest {
    private SearchKnowledgeBase help;

    @Before
    public void openHelp() throws Exception {
        // Only the first article's title and text contain "password", and neither article contains
        // "zebra", so each test's query has a known number of matches.
        OtherScreensEndpoints.listHelpArticle(backend.store, "Resetting your password", "Open Account and tap Forgot password.", "/articles/12");
        OtherScreensEndpoints.listHelpArticle(backend.store, "Linking with your clinician", "Ask for their link code.", "/articles/13");
        // The contact screen is built from the same intent the More menu's support row uses, so
        // the flow begins where a user would begin it.
        Contact contact = Robolectric.buildActivity(Contact.class, MoreMenuItemType.APP_SUPPORT.getIntent(app)).setup().get();
        contact.findViewById(R.id.readFaqButton).performClick();
        // The help screen that the FAQ button started becomes the screen every test below works
        // on.
        help = next(contact, SearchKnowledgeBase.class);
    }

    /**
     * Passing false to setQuery only changes the text and does not submit it, so the screen has to
     * react to text changes for these searches to run.
     */
    private void search(String query) {
        ((SearchView) help.findViewById(R.id.helpSearchView)).setQuery(query, false);
    }

    /** Waits for the help centre's answer: view shown and count results listed. */
    private void waitFor(View view, int count) throws Exception {
        ListView results = help.findViewById(R.id.helpSearchResultsList);
        // Both conditions must hold at once, so an empty list with its view hidden, or a visible
        // view with the wrong count, keeps the wait going.
        waitFor("search results", () -> view.getVisibility() == View.VISIBLE && results.getCount() == count);
    }

    @Test
    public void searchListsMatchesAndOpensOne() throws Exception {
        search("password");
        ListView results = help.findViewById(R.id.helpSearchResultsList);
        waitFor(results, 1);
        // A null convertView makes the adapter build a fresh row, so the title can be read even if
        // the list has not laid out its children.
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("Resetting your password", ((TextView) row.findViewById(R.id.primaryTextLabel)).getText().toString());

        shadowOf(results).performItemClick(0);
        Intent open = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The article's path /articles/12 from the setup comes back joined to the help centre base
        // with an en_US locale segment in front of it.
        assertEquals(Uri.parse(sHelpCenter + "/en_US/articles/12"), open.getData());
    }

    @Test
    public void noMatchShowsNoResultsAndClearingRestoresBrowse() throws Exception {
        search("zebra");
        waitFor(help.findViewById(R.id.helpSearchResultsNoResults), 0);
        assertEquals(View.GONE, help.findViewById(R.id.helpViewKnowledgeBaseButton).getVisibility());
        // A query of a single space counts as cleared: the no-results view is hidden again and the
        // browse button returns.
        search(" ");
        assertEquals(View.GONE, help.findViewById(R.id.helpSearchResultsNoResults).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(R.id.helpViewKnowledgeBaseButton).getVisibility());
    }

    @Test
    public void submitTicketReturnsItsResultCode() {
        help.findViewById(R.id.helpSubmitSupportTicketButton).performClick();
        assertTrue(help.isFinishing());
        assertEquals(SearchKnowledgeBase.SUBMIT_TICKET_RESULT_CODE, shadowOf(help).getResultCode());
    }
}
