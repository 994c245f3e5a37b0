/*
 * Exercises the weekly program of goals and skills through the More menu intents. openPicker
 * reaches the template picker from the no-program view, and startProgram chooses a template,
 * returns to the manage screen and ticks the first goal. The manage and picker fields carry the
 * activities from these helpers to the test bodies, so openPicker must run before either is used.
 * Assertions read the program stored in the account, the goal and skill views, and the
 * goal_set_reviews log written through ProgramGoalsReview.
 */
package com.teldatia.programgoalsskills;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FlowTest;
import com.teldatia.R;
import com.teldatia.goals.ManageGoals;
import com.teldatia.more.MoreMenuItemType;
import com.teldatia.programgoalsskills.manage.ManageProgramSkillsAndGoals;
import com.teldatia.programgoalsskills.manage.PickFromProgramTemplates;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The program of goals and skills: picking one from the templates, and reviewing its goals. */
public class ProgramTest extends FlowTest {
    /**
     * Set by openPicker; it stays the screen that receives the picker's result.
     */
    private ManageProgramSkillsAndGoals manage;
    private PickFromProgramTemplates picker;

    /** More → weekly skills and goals → choose a program. */
    private void openPicker() {
        manage = start(MoreMenuItemType.WEEKLY_SKILLS_AND_GOALS.getIntent(app));
        // With no program yet the manage screen shows the no-program view, which holds the choose
        // button.
        waitFor("no program view shown", () -> manage.findViewById(R.id.noProgramView).getVisibility() == View.VISIBLE);
        click(manage.findViewById(R.id.chooseAProgramButton));
        picker = next(manage, PickFromProgramTemplates.class);
    }

    /** Picks template index and ticks the first goal of its module. */
    private void startProgram(int template) {
        openPicker();
        ((RadioButton) ((RadioGroup) picker.findViewById(R.id.radioGroup)).getChildAt(template)).setChecked(true);
        click(picker.findViewById(R.id.doneButton));
        // Hands the picker's result back to the manage screen, which then loads the chosen
        // template's module.
        returnResult(picker, manage);
        waitFor("has module view shown", () -> manage.findViewById(R.id.hasModuleView).getVisibility() == View.VISIBLE);
        ((CheckBox) ((LinearLayout) manage.findViewById(R.id.goalsContainer)).getChildAt(1)).setChecked(true);
        // Waits until the first goal of the first module is checked at the backend, so the program
        // is stored before any test goes on.
        waitFor("program at the backend", () -> account().data.path("program").path("modules").path(0).path("goals").path(0).path("checked").asBoolean());
    }

    @Test
    public void pickAProgramFromTheTemplates() {
        startProgram(1);
        CheckBox goal = (CheckBox) ((LinearLayout) manage.findViewById(R.id.goalsContainer)).getChildAt(1);
        assertEquals("Use a coping skill when an urge comes", goal.getText().toString());
        CheckBox skill = (CheckBox) ((LinearLayout) manage.findViewById(R.id.skillsContainer)).getChildAt(1);
        assertEquals("Distraction", skill.getText().toString());
        // Template index 1 gives a first goal with id g4 in the stored program.
        assertEquals("g4", account().data.path("program").path("modules").path(0).path("goals").path(0).path("id").asText());
    }

    @Test
    public void thePickerNeedsAChoice() {
        openPicker();
        click(picker.findViewById(R.id.doneButton));
        // Done with nothing selected keeps the picker open and shows a toast instead.
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.please_make_a_selection), ShadowToast.getTextOfLatestToast());
        picker.onBackPressed();
        // Backing out still returns to the manage screen, which must keep the no-program view and
        // store no program.
        returnResult(picker, manage);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.noProgramView).getVisibility());
        assertFalse(account().data.has("program"));
    }

    @Test
    public void reviewTheProgramsGoals() {
        startProgram(0);
        ManageGoals goals = start(MoreMenuItemType.GOALS.getIntent(app));
        // Waits for the review button, which appears once the goals screen has the started
        // program.
        waitFor("review goals button shown", () -> goals.findViewById(R.id.reviewGoalsButton).getVisibility() == View.VISIBLE);
        click(goals.findViewById(R.id.reviewGoalsButton));
        ProgramGoalsReview review = next(goals, ProgramGoalsReview.class);
        click(review.findViewById(R.id.nextButton));
        // Next without a chosen option shows a toast and logs no review.
        assertEquals(review.getString(R.string.please_pick_an_option), ShadowToast.getTextOfLatestToast());
        assertTrue(account().logs("goal_set_reviews").isEmpty());

        RadioGroup options = review.findViewById(R.id.goalContainer).findViewWithTag("progressOptions");
        ((RadioButton) options.findViewWithTag("option_other")).setChecked(true);
        // Lets the checked change run so the dialog asking for the other reason exists before it
        // is read.
        ShadowLooper.idleMainLooper();
        AlertDialog other = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) other.findViewById(R.id.reason_edit)).setText("Most days");
        other.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(review.findViewById(R.id.nextButton));
        waitFor("the review screen to finish", review::isFinishing);
        JsonNode reviewed = account().logs("goal_set_reviews").get(0);
        assertEquals("Eat three meals a day", reviewed.path("goal_name").asText());
        // The other option has index 4 and is stored with the typed reason as its text.
        assertEquals(4, reviewed.path("response_option_idx").asInt());
        assertEquals("Most days", reviewed.path("response_option_text").asText());
    }
}
