package com.teldatia.milestones;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.SkillsScreenTest;
import com.teldatia.util.DateHelper;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Milestones, opened by their own intent: the list, adding from the library, completing, notes. */
public class MilestonesTest extends SkillsScreenTest {
    private MilestonesActivity screen;

    /** Opens the screen for a patient with one upcoming milestone, and taps it in the list. */
    private View openAndSelectUpcoming() {
        account().data.put("uncompleted_milestones", json("[{'milestone_id':100,'name':'Walk daily','description':'Out',"
                + "'target_local_date':'2030-01-01','on_track':true}]"));
        screen = start(new Intent(app, MilestonesActivity.class));
        View list = current().getView();
        waitFor("upcoming", () -> ((RecyclerView) list.findViewById(R.id.upcoming_recycler_view)).getAdapter().getItemCount() == 1);
        clickRow(list.findViewById(R.id.upcoming_recycler_view), 0);
        return list;
    }

    private Fragment current() {
        waitFor("a screen", () -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void listShowsTheServersMilestones() {
        account().data.put("completed_milestones", json("[{'milestone_id':101,'name':'Sober 30 days','completed_local_date':'2024-02-01'}]"));
        View list = openAndSelectUpcoming();
        assertEquals("Walk daily", ((TextView) list.findViewById(R.id.milestone_name)).getText().toString());
        assertEquals("Sober 30 days", ((TextView) list.findViewById(R.id.highlighted_milestone_name)).getText().toString());
    }

    @Test
    public void milestoneAddedFromTheLibraryReachesTheServer() {
        account().data.put("milestone_library", json("[{'name':'Health','milestones':[{'name':'Run 5k','description':'Go'}]}]"));
        click(openAndSelectUpcoming().findViewById(R.id.add_button));
        View sheet = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("button_bottom_sheet")).getDialog().getWindow().getDecorView();
        click(withText(sheet, app.getString(R.string.add_from_library)));
        // The categories list has no adapter until the library has come.
        waitFor("categories", () -> current() instanceof LibraryCategoriesFragment
                && ((RecyclerView) current().getView().findViewById(R.id.recycler_view)).getAdapter() != null);
        clickRow(current().getView().findViewById(R.id.recycler_view), 0);
        clickRow(current().getView().findViewById(R.id.recycler_view), 0);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("added", () -> account().data.path("uncompleted_milestones").size() == 2);
        JsonNode added = account().data.path("uncompleted_milestones").get(1);
        assertEquals("Run 5k", added.path("name").asText());
        assertEquals(DateHelper.dateString(), added.path("target_local_date").asText());
        waitFor("back at the list", () -> current() instanceof MilestonesListFragment);
    }

    @Test
    public void completedMilestoneReachesTheServerAndIsCelebrated() {
        click(openAndSelectUpcoming().findViewById(R.id.completed_button));
        waitFor("completed", () -> account().data.path("completed_milestones").size() == 1);
        assertEquals("Walk daily", account().data.path("completed_milestones").get(0).path("name").asText());
        assertEquals(0, account().data.path("uncompleted_milestones").size());
        waitFor("celebration", () -> current() instanceof CompletedMilestoneFragment);
    }

    @Test
    public void noteReachesTheServer() {
        click(openAndSelectUpcoming().findViewById(R.id.add_note_button));
        View notes = current().getView();
        ((EditText) notes.findViewById(R.id.commentText)).setText(" Felt good ");
        click(notes.findViewById(R.id.sendCommentButton));
        waitFor("note", () -> account().data.path("uncompleted_milestones").get(0).path("notes").size() == 1);
        assertEquals("Felt good", account().data.path("uncompleted_milestones").get(0).path("notes").get(0).path("text").asText());
    }

    /** A patient without milestones gets the intro, whose Get started leads into the setup wizard. */
    @Test
    public void patientWithoutMilestonesStartsAtTheIntro() {
        account().data.put("milestones_wizard_copy", json("{'get_started':'Set your first goals'}"));
        screen = start(new Intent(app, MilestonesActivity.class));
        View intro = current().getView();
        assertNotNull(withText(intro, "Set your first goals"));
        click(intro.findViewById(R.id.button));
        waitFor("wizard", () -> current() instanceof CompletedSuggestedMilestonesFragment);
    }
}
