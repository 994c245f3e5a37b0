/*
 * Robolectric tests that drive the anxiety exposure screens by clicking and typing into their
 * views, then check what reached the account returned by the base class's account(). One test adds
 * an exposure from the More menu, fills its plan step, and records learnings from the log menu
 * entry. Another checks that the list updates while the add dialog is still open, and a third
 * checks the validation messages. The helpers step and sheetButton find dialog fragments by tag,
 * so each needs the tagged fragment to be attached when it is called.
 */
package com.teldatia.anxietyexposures;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.SkillsScreenTest;
import com.teldatia.more.MoreMenuItemType;
import com.teldatia.navbar.LogMenuItemType;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Anxiety exposures: add one from the More menu and plan it, then practise it from home. */
public class AnxietyExposuresTest extends SkillsScreenTest {

    /** The view of the shown step of the exposure dialog opened under tag. */
    private static View step(FragmentActivity screen, String tag) {
        // The lookup is by tag, so a dialog that is not yet shown gives null and the next line
        // throws. Callers click or wait before calling.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        // The current step is a child fragment in android.R.id.widget_frame. Calling step again
        // after the dialog moves on returns the new step's view, not the old one.
        return dialog.getChildFragmentManager().findFragmentById(android.R.id.widget_frame).getView();
    }

    /** Taps the button named text in the bottom sheet the screen shows. */
    private static void sheetButton(FragmentActivity screen, int text) {
        // text is a string resource id. It is resolved with screen.getString so the match is made
        // against the label the sheet displays.
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("button_bottom_sheet");
        click(withText(sheet.getView(), screen.getString(text)));
    }

    @Test
    public void exposureIsPlannedPractisedAndItsLearningsRecorded() {
        AnxietyExposuresActivity list = start(MoreMenuItemType.ANXIETY_EXPOSURES.getIntent(app));
        // The add button is looked up only once the list screen has built it.
        waitFor("list", () -> list.findViewById(R.id.add_button) != null);
        click(list.findViewById(R.id.add_button));
        View add = step(list, "add");
        ((EditText) add.findViewById(R.id.edit_name)).setText("Crowds");
        ((EditText) add.findViewById(R.id.edit_descr)).setText("Standing in a queue");
        // Choosing the first option of planning_now_selector leads the same dialog on to a plan
        // step after done. The second test taps noButton instead and gets no plan step.
        click(((ViewGroup) add.findViewById(R.id.planning_now_selector)).getChildAt(0));
        click(add.findViewById(R.id.done_button));
        // The exposure is stored under anxiety_exposures in account data before any plan is made.
        waitFor("exposure saved", () -> account().data.path("anxiety_exposures").size() == 1);

        // The dialog tagged "add" now hosts the plan step. Waiting for save_button makes sure the
        // child fragment has been swapped before its views are read.
        waitFor("plan step", () -> step(list, "add").findViewById(R.id.save_button) != null);
        View plan = step(list, "add");
        // scale_seven is what later shows up as current_suds 7.
        click(plan.findViewById(R.id.suds_scale).findViewById(R.id.scale_seven));
        ((EditText) plan.findViewById(R.id.suds_thoughts_edit)).setText("They will stare");
        click(plan.findViewById(R.id.save_button));
        // Plans are stored as logs under exposure_plans, not under account data.
        waitFor("plan saved", () -> account().logs("exposure_plans").size() == 1);
        JsonNode saved = account().logs("exposure_plans").get(0);
        assertEquals("Crowds", saved.path("exposure_name").asText());
        assertEquals(7, saved.path("current_suds").asInt());
        // Once the plan is saved an AlertDialog appears, and its positive button is accepted.
        waitFor("reminder", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // A second instance of the same activity, started from the log menu's exposures intent,
        // lists exposures to practise.
        AnxietyExposuresActivity practice = start(LogMenuItemType.EXPOSURES.getIntent(app));
        RecyclerView exposures = practice.findViewById(R.id.recycler_view);
        waitFor("exposures", () -> exposures.getAdapter().getItemCount() == 1);
        // Tapping the row opens the bottom sheet, and its record-learnings button opens the dialog
        // tagged "record".
        clickRow(exposures, 0);
        sheetButton(practice, R.string.record_post_exposure_learnings);
        View record = step(practice, "record");
        // The end SUDS is set to 3 on end_suds_scale.
        click(record.findViewById(R.id.end_suds_scale).findViewById(R.id.scale_three));
        ((EditText) record.findViewById(R.id.learn_from_exposure_edit)).setText("Nobody stared");
        click(record.findViewById(R.id.save_button));
        waitFor("learnings saved", () -> account().logs("exposure_learnings").size() == 1);
        assertEquals("Nobody stared", account().logs("exposure_learnings").get(0).path("what_did_you_learn").asText());
        // Saving the learnings finishes the practice screen.
        waitFor("practice closes", practice::isFinishing);
        untilSynced();
    }

    /** The list shown under the add dialog watches the same exposures the dialog adds to. */
    @Test
    public void addedExposureIsListedAtOnce() {
        AnxietyExposuresActivity list = start(MoreMenuItemType.ANXIETY_EXPOSURES.getIntent(app));
        RecyclerView exposures = list.findViewById(R.id.recycler_view);
        click(list.findViewById(R.id.add_button));
        View add = step(list, "add");
        ((EditText) add.findViewById(R.id.edit_name)).setText("Crowds");
        ((EditText) add.findViewById(R.id.edit_descr)).setText("Standing in a queue");
        // Answering no skips the plan step, so done only saves the exposure.
        click(add.findViewById(R.id.noButton));
        click(add.findViewById(R.id.done_button));
        waitFor("exposure saved", () -> account().data.path("anxiety_exposures").size() == 1);
        // The recycler's count reaches 1 without the activity restarting, which shows the list
        // reads the same exposures the dialog writes.
        waitFor("exposure listed", () -> exposures.getAdapter().getItemCount() == 1);
    }

    @Test
    public void exposureNeedsANameADescriptionAndAnUnusedName() {
        // A seeded exposure named Crowds is what makes the third submission a duplicate.
        account().data.put("anxiety_exposures", json("[{'name':'Crowds','description':'Queues'}]"));
        AnxietyExposuresActivity list = start(MoreMenuItemType.ANXIETY_EXPOSURES.getIntent(app));
        // The test waits for the seeded row so the duplicate check runs against loaded data.
        waitFor("list", () -> ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        click(list.findViewById(R.id.add_button));
        View add = step(list, "add");
        // With both fields empty, the name message is the one shown.
        click(add.findViewById(R.id.done_button));
        assertEquals(app.getString(R.string.exposure_name_is_required), shownMessage());

        ((EditText) add.findViewById(R.id.edit_name)).setText("Crowds");
        // With only the name filled, the description message is shown next.
        click(add.findViewById(R.id.done_button));
        assertEquals(app.getString(R.string.description_required), shownMessage());

        ((EditText) add.findViewById(R.id.edit_descr)).setText("Busy market");
        click(add.findViewById(R.id.done_button));
        // The duplicate refusal is waited for rather than asserted at once, because the check may
        // finish after the click returns.
        waitFor("duplicate refused", () -> app.getString(R.string.an_anxiety_exposure_with_this_name_already_exists).equals(shownMessage()));
        // The count stays 1, so the refused exposure was not stored.
        assertEquals(1, account().data.path("anxiety_exposures").size());
    }

    private static String shownMessage() {
        // Returns null when no dialog is showing, so a comparison in waitFor fails instead of
        // throwing. Otherwise it returns the text of the dialog's android.R.id.message view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }
}
