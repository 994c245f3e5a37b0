/*
 * Exercises the weekly review wizard, a single activity whose steps are fragments swapped in
 * fragment_container. openWizard() builds it, or takes the intent EntryActivity started, and waits
 * for the first fragment; next() taps Next and waits for a new fragment or for the activity to
 * finish. Each step is saved to the fake backend, and answers() reads the first stored review's
 * answers to check every field. Other tests cover refused input, a failed save retried from its
 * dialog, going back, a result passed through the back-fill days screen, and a model that arrives
 * before the activity starts.
 */
package com.teldatia.review7;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.EntryActivity;
import com.teldatia.FlowTest;
import com.teldatia.LogEntry;
import com.teldatia.R;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.helpers.ServerSetting;
import com.teldatia.moodlinks.MLHome;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The weekly review wizard. This flavour keeps review7 off; the code still reaches it where
 * EntryActivity (and the lock screen) asks whether a review is due, for enrolled, non-control users.
 */
public class Review7WizardTest extends FlowTest {
    /**
     * Set by openWizard() or the last test; the helpers below read it.
     */
    private Review7WizardActivity wizard;

    /**
     * Gives the step fragment now shown, or null before the first one is attached.
     */
    private Fragment screen() {
        return wizard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The wizard as ReviewNeededChecker opens it, on its first screen. */
    private void openWizard(Intent intent) {
        // setup() runs create, start and resume, so the first step can attach.
        wizard = Robolectric.buildActivity(Review7WizardActivity.class, intent).setup().get();
        waitFor("the first screen", () -> screen() != null);
    }

    private void openWizard() {
        // Opens review number 1, as the tests that do not go through EntryActivity expect.
        openWizard(new Intent(app, Review7WizardActivity.class).putExtra(Review7WizardActivity.REVIEW_NUMBER_EXTRA, 1));
    }

    /** Taps Next and waits for the next screen (or the end). */
    private void next() {
        Fragment before = screen();
        click(wizard.findViewById(R.id.next_button));
        // The last step finishes the wizard instead of showing a new fragment, so either change
        // ends the wait.
        waitFor("the next screen", () -> wizard.isFinishing() || screen() != before);
    }

    /**
     * Checks the index-th radio button of a group, as a tap would.
     */
    private void pick(int group, int index) {
        ((RadioButton) ((RadioGroup) wizard.findViewById(group)).getChildAt(index)).setChecked(true);
    }

    private JsonNode answers() {
        // Each saved step shows up as a key under the first review's answers in the fake server's
        // account data.
        return account().data.path("review7_reviews").path(0).path("answers");
    }

    @Test
    public void entryOpensTheDueReviewAndEachStepIsSaved() {
        // Enrolled and not in the control group, so EntryActivity finds a review due and starts
        // the wizard.
        app.conf().edit().putBoolean("review7_enrolled", true).putBoolean("review7_is_control", false).apply();
        Activity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        openWizard(started(entry, Review7WizardActivity.class));

        // Option 0 is saved as "better".
        pick(R.id.think_back_radio_group, 0);
        next();
        // The success checkboxes are found by tag, and the tag is the id that gets saved.
        CheckBox keptLogging = wizard.findViewById(R.id.checkbox_container).findViewWithTag("kept_logging");
        keptLogging.setChecked(true);
        ((EditText) wizard.findViewById(R.id.edit_text_other_proud)).setText("Cooked dinner twice");
        next();
        ((CheckBox) wizard.findViewById(R.id.checkbox_container).findViewWithTag(3)).setChecked(true);
        // The left button opens a dialog for an obstacle of the user's own.
        click(wizard.findViewById(R.id.left_button));
        AlertDialog own = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) own.findViewById(R.id.edit_text_own)).setText("Late shifts");
        // Confirming adds "Late shifts" to the custom obstacles.
        click(own.getButton(AlertDialog.BUTTON_POSITIVE));
        next();
        // Options as saved: how-often index 1 is "every_other_day" and time index 2 is "1900".
        pick(R.id.how_often_options, 1);
        pick(R.id.what_time_options, 2);
        next();
        // Feeling index 1 is saved as "unsure".
        pick(R.id.upcoming_feeling_options, 1);
        ((EditText) wizard.findViewById(R.id.more_helpful_edit_text)).setText("Shorter videos");
        next();
        // Day index 2 is saved as day_id 6, and time index 1 as "evening".
        pick(R.id.day_options, 2);
        pick(R.id.time_options, 1);
        next();

        // After the last step the wizard closes with REVIEW_DONE as its result.
        assertTrue(wizard.isFinishing());
        assertEquals(Review7WizardActivity.REVIEW_DONE, shadowOf(wizard).getResultCode());
        JsonNode a = answers();
        assertEquals("better", a.path("save_thinking_back").path("progress_feeling_id").asText());
        assertEquals("kept_logging", a.path("save_reflect").path("success_selection_ids").path(0).asText());
        assertEquals("Cooked dinner twice", a.path("save_reflect").path("other_successes_text").asText());
        assertEquals(3, a.path("save_obstacles").path("selected_obstacles").path(0).path("id").asInt());
        assertEquals("Late shifts", a.path("save_obstacles").path("custom_obstacles").path(0).path("text").asText());
        assertEquals("every_other_day", a.path("save_goal_reminders").path("how_often_id").asText());
        assertEquals("1900", a.path("save_goal_reminders").path("time_of_day_id").asText());
        assertEquals("unsure", a.path("save_thinking_forward").path("feeling_id").asText());
        assertEquals("Shorter videos", a.path("save_thinking_forward").path("feedback").asText());
        assertEquals(6, a.path("save_pick_review_day_and_time").path("day_id").asInt());
        assertEquals("evening", a.path("save_pick_review_day_and_time").path("time_of_day_id").asText());
    }

    @Test
    public void theControlGroupIsNotAskedForAReview() {
        // review7_is_control is left unset here, unlike the test above, and EntryActivity then
        // goes only to MLHome.
        app.conf().edit().putBoolean("review7_enrolled", true).apply();
        Activity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        assertEquals(MLHome.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        // Runs any posted work so that a late start of the wizard would show up below.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void thinkingBackNeedsAnAnswerAndTypedTextCountsAsOther() {
        openWizard();
        Fragment thinkBack = screen();
        // Next with no answer keeps the same fragment and shows a dialog.
        click(wizard.findViewById(R.id.next_button));
        assertEquals(thinkBack, screen());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        pick(R.id.think_back_radio_group, 1);
        ((EditText) wizard.findViewById(R.id.edit_text_custom)).setText("Mixed week");
        // Typing custom text clears the radio choice; -1 means no button is checked.
        assertEquals(-1, ((RadioGroup) wizard.findViewById(R.id.think_back_radio_group)).getCheckedRadioButtonId());
        next();
        // With no choice but typed text, the answer is saved as "other" with that text.
        assertEquals("other", answers().path("save_thinking_back").path("progress_feeling_id").asText());
        assertEquals("Mixed week", answers().path("save_thinking_back").path("text").asText());
    }

    @Test
    public void goingBackShowsTheAnswerGiven() {
        openWizard();
        pick(R.id.think_back_radio_group, 2);
        next();
        // Back returns to the think-back step, which must show the saved choice again.
        wizard.onBackPressed();
        waitFor("think back", () -> wizard.findViewById(R.id.think_back_radio_group) != null);
        assertTrue(((RadioButton) ((RadioGroup) wizard.findViewById(R.id.think_back_radio_group)).getChildAt(2)).isChecked());
    }

    @Test
    public void otherSuccessesOverTheLimitAreRefused() {
        openWizard();
        pick(R.id.think_back_radio_group, 0);
        next();
        Fragment reflect = screen();
        StringBuilder longText = new StringBuilder();
        // Each piece adds 18 characters, so the loop stops at 216, the first length over 200 (11
        // pieces give 198).
        while (longText.length() <= 200) {
            longText.append("so much went well ");
        }
        ((EditText) wizard.findViewById(R.id.edit_text_other_proud)).setText(longText);
        click(wizard.findViewById(R.id.next_button));
        assertEquals(reflect, screen());
        // Over the limit, the step stays and nothing of this step reaches the server.
        assertFalse(answers().has("save_reflect"));
    }

    @Test
    public void aFailedSaveShowsTheFailureAndTryAgainSaves() throws Exception {
        openWizard();
        Fragment thinkBack = screen();
        pick(R.id.think_back_radio_group, 0);
        int closedPort;
        // Port 0 gets a free port; closing the socket leaves a port where nothing listens, so
        // requests fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        new ServerSetting(app).setLocalhostPort(closedPort);
        click(wizard.findViewById(R.id.next_button));
        // The save fails in the background, so the test waits for the failure dialog.
        waitFor("the network failure dialog", () -> ShadowDialog.getLatestDialog() instanceof GenericNetworkFailureDialog);
        GenericNetworkFailureDialog failure = (GenericNetworkFailureDialog) ShadowDialog.getLatestDialog();
        assertTrue(failure.isShowing());
        // The wizard stays on the step whose save failed.
        assertEquals(thinkBack, screen());

        // Points the app back at the fake backend before retrying, so the second attempt succeeds.
        new ServerSetting(app).setLocalhostPort(backend.port());
        failure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Try again resends the save and moves on once it lands.
        waitFor("the screen after think back", () -> screen() != thinkBack);
        assertEquals("better", answers().path("save_thinking_back").path("progress_feeling_id").asText());
    }

    /** Review7BackFillMeals: no screen of this flavour starts it, so it is started as its code expects. */
    @Test
    public void aReviewFinishedFromABackFilledLogClosesTheBackFillDaysToo() {
        // The days list needs no extras here.
        Review7BackFillMeals days = start(new Intent(app, Review7BackFillMeals.class));
        RecyclerView list = days.findViewById(R.id.dayList);
        // Tapping a day opens a time picker; confirming it opens the log form.
        list.getChildAt(0).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The form is started from posted work, so the looper must run before it can be read.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult opened = shadowOf(days).getNextStartedActivityForResult();
        assertEquals(LogEntry.class.getName(), opened.intent.getComponent().getClassName());
        // Android hands a result back only for a request code of 0 or more; startActivity uses -1.
        assertTrue(opened.requestCode >= 0);
        LogEntry form = start(opened.intent);

        // The form finishes as a finished review would, with REVIEW_DONE as its result.
        form.setResult(Review7WizardActivity.REVIEW_DONE);
        form.finish();
        // Hands that result back to the days screen, as Android does when the form closes.
        shadowOf(days).callOnActivityResult(opened.requestCode, shadowOf(form).getResultCode(), null);
        assertTrue(days.isFinishing());
        // The days screen closes too and passes REVIEW_DONE on to whatever opened it.
        assertEquals(Review7WizardActivity.REVIEW_DONE, shadowOf(days).getResultCode());
    }

    @Test
    public void aModelThatComesBeforeTheWizardStartsIsShownOnStart() {
        // Only created: the activity is not yet started, so a reply that comes now arrives before
        // onStart.
        ActivityController<Review7WizardActivity> controller = Robolectric.buildActivity(Review7WizardActivity.class,
                new Intent(app, Review7WizardActivity.class).putExtra(Review7WizardActivity.REVIEW_NUMBER_EXTRA, 1)).create();
        wizard = controller.get();
        // The model request runs on the serial executor; a task queued after it runs once it has answered.
        AtomicBoolean answered = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> answered.set(true));
        // Once the marker has run, the model reply has come in while the activity was still
        // stopped.
        waitFor("the model's reply", answered::get);
        controller.start().resume();
        // Lets onStart show the waiting model on the main thread.
        ShadowLooper.idleMainLooper();
        assertNotNull(screen());
    }
}
