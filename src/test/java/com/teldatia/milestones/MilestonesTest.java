/*
 * Robolectric tests for the milestones screen, which shows one fragment at a time in
 * R.id.fragment_container. Each test seeds the account with milestones, a library or wizard copy,
 * then starts MilestonesActivity and taps through the fragments. It checks both the fragment
 * reached and what the account's data then holds. current() waits for and returns the fragment in
 * the container, and is read again after each tap because the screen swaps it.
 * openAndSelectUpcoming, openWizard and authorYourOwn are the entry paths the later tests build
 * on.
 */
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
import static org.junit.Assert.assertTrue;

/** Milestones, opened by their own intent: the list, adding from the library, completing, notes, the setup wizard and writing one's own. */
public class MilestonesTest extends SkillsScreenTest {
    /**
     * Assigned by each test or entry helper before current() is called, since current() reads its
     * fragment manager.
     */
    private MilestonesActivity screen;

    /** Opens the screen for a patient with one upcoming milestone, and taps it in the list. */
    private View openAndSelectUpcoming() {
        // Seeded before the screen starts, so it loads exactly one upcoming milestone.
        account().data.put("uncompleted_milestones", json("[{'milestone_id':100,'name':'Walk daily','description':'Out',"
                + "'target_local_date':'2030-01-01','on_track':true}]"));
        screen = start(new Intent(app, MilestonesActivity.class));
        View list = current().getView();
        // The wait is for the adapter to hold that one row, not only for the list to exist.
        waitFor("upcoming", () -> ((RecyclerView) list.findViewById(R.id.upcoming_recycler_view)).getAdapter().getItemCount() == 1);
        clickRow(list.findViewById(R.id.upcoming_recycler_view), 0);
        return list;
    }

    /** Opens the wizard of a patient without milestones at its achieved milestones step. */
    private View openWizard() {
        screen = start(new Intent(app, MilestonesActivity.class));
        // With no milestones the container shows the intro, whose button leads into the wizard.
        click(current().getView().findViewById(R.id.button));
        // The adapter check waits for the achievements list to be filled, not just for the
        // fragment to appear.
        waitFor("achievements", () -> current() instanceof CompletedSuggestedMilestonesFragment
                && ((RecyclerView) current().getView().findViewById(R.id.recycler_view)).getAdapter() != null);
        return current().getView();
    }

    /** Goes on from the wizard's achievements to its upcoming step and taps Author your own. */
    private View authorYourOwn() {
        click(openWizard().findViewById(R.id.next_button));
        waitFor("upcoming step", () -> current() instanceof BulkUncompletedFragment);
        click(current().getView().findViewById(R.id.middle_button));
        waitFor("editor", () -> current() instanceof EditUncompletedMilestoneFragment);
        return current().getView();
    }

    private Fragment current() {
        // Waits because the fragment arrives after the tap; each call returns whatever fragment
        // the container holds now.
        waitFor("a screen", () -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void listShowsTheServersMilestones() {
        account().data.put("completed_milestones", json("[{'milestone_id':101,'name':'Sober 30 days','completed_local_date':'2024-02-01'}]"));
        View list = openAndSelectUpcoming();
        assertEquals("Walk daily", ((TextView) list.findViewById(R.id.milestone_name)).getText().toString());
        // The seeded completed milestone appears as the highlighted one.
        assertEquals("Sober 30 days", ((TextView) list.findViewById(R.id.highlighted_milestone_name)).getText().toString());
    }

    @Test
    public void milestoneAddedFromTheLibraryReachesTheServer() {
        account().data.put("milestone_library", json("[{'name':'Health','milestones':[{'name':'Run 5k','description':'Go'}]}]"));
        click(openAndSelectUpcoming().findViewById(R.id.add_button));
        // The add button opens a bottom sheet tagged button_bottom_sheet, and its option is found
        // by its text in the sheet's window.
        View sheet = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("button_bottom_sheet")).getDialog().getWindow().getDecorView();
        click(withText(sheet, app.getString(R.string.add_from_library)));
        // The categories list has no adapter until the library has come.
        waitFor("categories", () -> current() instanceof LibraryCategoriesFragment
                && ((RecyclerView) current().getView().findViewById(R.id.recycler_view)).getAdapter() != null);
        // The first category (Health), then its first milestone (Run 5k), after which a date
        // picker opens.
        clickRow(current().getView().findViewById(R.id.recycler_view), 0);
        clickRow(current().getView().findViewById(R.id.recycler_view), 0);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Two upcoming: the seeded one, plus the added one at index 1.
        waitFor("added", () -> account().data.path("uncompleted_milestones").size() == 2);
        JsonNode added = account().data.path("uncompleted_milestones").get(1);
        assertEquals("Run 5k", added.path("name").asText());
        // The picker is accepted unchanged, so the target is the date DateHelper.dateString()
        // returns.
        assertEquals(DateHelper.dateString(), added.path("target_local_date").asText());
        waitFor("back at the list", () -> current() instanceof MilestonesListFragment);
    }

    @Test
    public void completedMilestoneReachesTheServerAndIsCelebrated() {
        click(openAndSelectUpcoming().findViewById(R.id.completed_button));
        waitFor("completed", () -> account().data.path("completed_milestones").size() == 1);
        assertEquals("Walk daily", account().data.path("completed_milestones").get(0).path("name").asText());
        // Completing moves the milestone: it is added to completed and removed from upcoming.
        assertEquals(0, account().data.path("uncompleted_milestones").size());
        waitFor("celebration", () -> current() instanceof CompletedMilestoneFragment);
    }

    /** Oops on a completed milestone's celebration makes it upcoming again and goes back to the list. */
    @Test
    public void oopsMakesTheCompletedMilestoneUpcomingAgain() {
        account().data.put("completed_milestones", json("[{'milestone_id':101,'name':'Sober 30 days','completed_local_date':'2024-02-01'}]"));
        screen = start(new Intent(app, MilestonesActivity.class));
        View list = current().getView();
        waitFor("highlighted", () -> list.findViewById(R.id.highlighted_complete_milestone).getVisibility() == View.VISIBLE);
        // Tapping the highlighted completed milestone opens its celebration.
        click(list.findViewById(R.id.highlighted_complete_milestone));
        waitFor("celebration", () -> current() instanceof CompletedMilestoneFragment);
        click(current().getView().findViewById(R.id.oops_button));

        // Oops removes the milestone from completed and puts it back among the upcoming ones.
        waitFor("uncompleted", () -> account().data.path("completed_milestones").size() == 0);
        assertEquals("Sober 30 days", account().data.path("uncompleted_milestones").get(0).path("name").asText());
        waitFor("back at the list", () -> current() instanceof MilestonesListFragment);
    }

    @Test
    public void noteReachesTheServer() {
        click(openAndSelectUpcoming().findViewById(R.id.add_note_button));
        View notes = current().getView();
        ((EditText) notes.findViewById(R.id.commentText)).setText(" Felt good ");
        click(notes.findViewById(R.id.sendCommentButton));
        waitFor("note", () -> account().data.path("uncompleted_milestones").get(0).path("notes").size() == 1);
        // The note is sent trimmed: " Felt good " arrives as "Felt good".
        assertEquals("Felt good", account().data.path("uncompleted_milestones").get(0).path("notes").get(0).path("text").asText());
    }

    /** An edit left with the keyboard closed does not turn the next added note into a change of the edited one. */
    @Test
    public void noteAddedAfterAnUnfinishedEditIsANewNote() {
        click(openAndSelectUpcoming().findViewById(R.id.add_note_button));
        View notes = current().getView();
        ((EditText) notes.findViewById(R.id.commentText)).setText("Felt good");
        click(notes.findViewById(R.id.sendCommentButton));
        RecyclerView list = notes.findViewById(R.id.recycler_view);
        waitFor("the note", () -> list.getAdapter().getItemCount() == 1);
        // Laid out first, because findViewHolderForAdapterPosition returns null until the list has
        // laid out its rows.
        layout(notes.getRootView());
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editButton));
        // The keyboard goes up and down again: the screen shrinks and grows back, folding the comment bar.
        notes.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        layout(notes.getRootView());
        // After the resize the comment bar is folded away, leaving the edit unfinished.
        assertEquals(View.GONE, notes.findViewById(R.id.commentBar).getVisibility());
        click(notes.findViewById(R.id.add_note_button));
        ((EditText) notes.findViewById(R.id.commentText)).setText("Slept well");
        click(notes.findViewById(R.id.sendCommentButton));
        waitFor("2 notes", () -> account().data.path("uncompleted_milestones").get(0).path("notes").size() == 2);
        // The first note keeps its text, so the second was added as a new note instead of
        // replacing the one being edited.
        assertEquals("Felt good", account().data.path("uncompleted_milestones").get(0).path("notes").get(0).path("text").asText());
    }

    /** A patient without milestones gets the intro, whose Get started leads into the setup wizard. */
    @Test
    public void patientWithoutMilestonesStartsAtTheIntro() {
        account().data.put("milestones_wizard_copy", json("{'get_started':'Set your first goals'}"));
        screen = start(new Intent(app, MilestonesActivity.class));
        View intro = current().getView();
        // The intro shows the get_started text from the seeded wizard copy.
        assertNotNull(withText(intro, "Set your first goals"));
        click(intro.findViewById(R.id.button));
        waitFor("wizard", () -> current() instanceof CompletedSuggestedMilestonesFragment);
    }

    @Test
    public void wizardSendsTheTickedAchievementWithTheSetup() {
        account().data.put("suggested_completed_milestones", json("[{'name':'First week of regular meals'},{'name':'Ate out'}]"));
        // Ticks only the first of the two suggested achievements.
        clickRow(openWizard().findViewById(R.id.recycler_view), 0);
        click(current().getView().findViewById(R.id.next_button));
        waitFor("upcoming step", () -> current() instanceof BulkUncompletedFragment);
        click(current().getView().findViewById(R.id.next_button));
        // Two completed: the ticked achievement, plus one named by the milestones_setup string
        // that the wizard sends with it.
        waitFor("sent", () -> account().data.path("completed_milestones").size() == 2);
        assertEquals("First week of regular meals", account().data.path("completed_milestones").get(0).path("name").asText());
        assertEquals(app.getString(R.string.milestones_setup), account().data.path("completed_milestones").get(1).path("name").asText());
    }

    @Test
    public void milestoneWrittenWithAuthorYourOwnReachesTheServerAndIsListed() {
        View editor = authorYourOwn();
        ((EditText) editor.findViewById(R.id.milestone_name_edit)).setText("Cook dinner");
        click(editor.findViewById(R.id.target_date_button));
        // Accepts the target-date dialog as shown, so the date is the one DateHelper.dateString()
        // returns.
        press(dialog(), POSITIVE);
        click(editor.findViewById(R.id.save_button));

        waitFor("added", () -> account().data.path("uncompleted_milestones").size() == 1);
        assertEquals("Cook dinner", account().data.path("uncompleted_milestones").get(0).path("name").asText());
        assertEquals(DateHelper.dateString(), account().data.path("uncompleted_milestones").get(0).path("target_local_date").asText());
        // Saving returns to the upcoming step, which must list the new milestone by name.
        waitFor("listed", () -> current() instanceof BulkUncompletedFragment
                && withText(current().getView(), "Cook dinner") != null);
    }

    @Test
    public void milestoneWithoutANameIsRefused() {
        View editor = authorYourOwn();
        // Save is pressed with the name left empty.
        click(editor.findViewById(R.id.save_button));
        // The required-field message is formatted with the name label.
        assertEquals(app.getString(R.string.field_name_is_required, app.getString(R.string.name)), message(dialog()));
        assertTrue(current() instanceof EditUncompletedMilestoneFragment);
        // The refused save leaves the editor showing and nothing stored.
        assertEquals(0, account().data.path("uncompleted_milestones").size());
    }
}
