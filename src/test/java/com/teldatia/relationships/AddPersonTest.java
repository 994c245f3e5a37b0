/*
 * Tests the add person form reached from the trigger log's who-with list. addPerson starts
 * TriggeredLogEntry, ticks the person answer, opens PeopleSelectList, taps its add row and returns
 * the view of the form inside the add_relationship dialog. The people field keeps the list screen
 * so a test can finish it after saving. A saved person lands in the account's relationships at the
 * backend and comes back selected in the list's result, while each missing field stops Done with
 * its own toast.
 */
package com.teldatia.relationships;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brimevan.PeopleSelectList;
import com.teldatia.R;
import com.teldatia.SkillsScreenTest;
import com.teldatia.navbar.LogMenuItemType;
import com.teldatia.triggered.TriggeredLogEntry;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a person in the "who were you with" list (PeopleSelectList), opened from the trigger log
 * of home's button bar once "a person or people" is ticked.
 */
public class AddPersonTest extends SkillsScreenTest {

    private PeopleSelectList people;

    /** Opens the list from the trigger log and taps its add button; returns the add person form. */
    private View addPerson() {
        TriggeredLogEntry trigger = start(LogMenuItemType.TRIGGER.getIntent(app));
        // The person answer is ticked first so the who-with button can be used.
        click(withText(trigger.getWindow().getDecorView(), app.getString(R.string.a_person_or_people)));
        click(trigger.findViewById(R.id.whoWithMultiSelectButton));
        people = next(trigger, PeopleSelectList.class);
        ListView list = people.findViewById(R.id.listView);
        // Lays out the list so its child views exist before child 1 is tapped.
        layout(list);
        // Row 1 opens the add person dialog, found below by its tag.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) people.getSupportFragmentManager().findFragmentByTag("add_relationship");
        // The form is a child fragment of the dialog, hosted in widget_frame.
        return dialog.getChildFragmentManager().findFragmentById(android.R.id.widget_frame).getView();
    }

    @Test
    public void addedPersonIsSavedAndSelected() {
        View add = addPerson();
        ((EditText) add.findViewById(R.id.name)).setText("Sam");
        RecyclerView types = add.findViewById(R.id.relationship_list);
        // Row 3 of the relationship types is stored as Friend.
        clickRow(types, 3);
        // Yes answers the influence question, stored as is_positive_influence true.
        click(add.findViewById(R.id.yes_button));
        click(add.findViewById(R.id.done_button));

        waitFor("person saved", () -> account().data.path("relationships").size() == 1);
        JsonNode sam = account().data.get("relationships").get(0);
        assertEquals("Sam", sam.path("name").asText());
        assertEquals("Friend", sam.path("relationship").asText());
        assertTrue(sam.path("is_positive_influence").asBoolean());

        click(people.findViewById(R.id.doneButton));
        assertTrue(people.isFinishing());
        // The new person is among the selected options handed back as JSON.
        assertTrue(shadowOf(people).getResultIntent().getStringExtra("selected_relationship_options_json").contains("Sam"));
    }

    @Test
    public void personNeedsANameARelationshipAndAnInfluenceAnswer() {
        View add = addPerson();
        // Done checks the name first, then the relationship type, then the influence answer, each
        // with its own toast.
        click(add.findViewById(R.id.done_button));
        assertEquals(app.getString(R.string.name_required), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name)).setText("Sam");
        click(add.findViewById(R.id.done_button));
        assertEquals(app.getString(R.string.relationship_type_required), ShadowToast.getTextOfLatestToast());
        clickRow(add.findViewById(R.id.relationship_list), 3);
        click(add.findViewById(R.id.done_button));
        assertEquals(app.getString(R.string.positive_influence_answer_required), ShadowToast.getTextOfLatestToast());
        // None of the refused attempts saved a person.
        assertEquals(0, account().data.path("relationships").size());
    }
}
