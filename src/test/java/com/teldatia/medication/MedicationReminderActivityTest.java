/*
 * Robolectric tests for the medication reminder screen. Each test opens the screen from the log
 * menu, adds medications through the dialog tagged medication_dialog, and then checks the
 * medications in the account's data and the medication_doses logs. The helpers form a chain: open
 * waits out the throbber, addForm opens the dialog and fills in the name and schedule, and
 * addMedication saves with the once-a-day schedule. dialog() returns null once no fragment carries
 * the tag, so waiting for null is how the tests see that the dialog closed. Two tests hold or fail
 * a backend route to check a dose save that is answered late.
 */
package com.teldatia.medication;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.logentry.LogFormTest;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MedicationReminderActivityTest extends LogFormTest {

    /**
     * Returns only once the throbber is no longer visible, so every test starts on a loaded screen
     * rather than one still fetching.
     */
    private MedicationReminderActivity open() {
        MedicationReminderActivity screen = fromLogMenu("LOG_MEDICATION", MedicationReminderActivity.class);
        waitFor("throbber hidden", () -> screen.findViewById(R.id.throbber).getVisibility() != View.VISIBLE);
        return screen;
    }

    /**
     * Looked up afresh on each call because each Add or Log tap makes a new dialog fragment; it
     * returns null when none carries the tag.
     */
    private static View dialog(MedicationReminderActivity screen) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("medication_dialog");
        return dialog == null ? null : dialog.requireView();
    }

    /** Opens Add medication, names it and picks the schedule; the form stays open. */
    private View addForm(MedicationReminderActivity screen, String name, int scheduleId) {
        click(screen.findViewById(R.id.add_medication_button));
        // The fragment's view is read only after the wait, since the dialog fragment is attached
        // after the tap and not at once.
        waitFor("the medication dialog", () -> dialog(screen) != null);
        View form = dialog(screen);
        ((EditText) form.findViewById(R.id.editName)).setText(name);
        // The schedule button sets the saved schedule type; for example, once_a_day_button gives
        // schedule_type once_per_day, as the first test asserts.
        click(form.findViewById(scheduleId));
        return form;
    }

    private void addMedication(MedicationReminderActivity screen, String name) {
        // Always uses the once-a-day schedule; tests that need another schedule call addForm and
        // press save themselves.
        click(addForm(screen, name, R.id.once_a_day_button).findViewById(R.id.saveButton));
    }

    @Test
    public void aMedicationIsAddedAndItsDoseLogged() {
        MedicationReminderActivity screen = open();
        addMedication(screen, "Sertraline");
        // The log button turning visible marks that the added medication is back on the screen, so
        // it is the point at which the account data is read.
        waitFor("log medication button shown", () -> screen.findViewById(R.id.log_medication_button).getVisibility() == View.VISIBLE);
        ObjectNode medication = (ObjectNode) account().data.get("medications").get(0);
        assertEquals("once_per_day", medication.get("schedule").get("schedule_type").asText());

        click(screen.findViewById(R.id.log_medication_button));
        waitFor("the medication dialog", () -> dialog(screen) != null);
        // The not-taken-to-schedule option followed by Done is still expected to log the dose as
        // taken_on_time.
        click(dialog(screen), app.getString(R.string.not_taken_to_schedule));
        click(dialog(screen).findViewById(R.id.doneButton));

        ObjectNode dose = awaitLog("medication_doses");
        assertEquals("Sertraline", dose.get("medication_name").asText());
        assertEquals("taken_on_time", dose.get("state").asText());
        waitFor("the medication dialog to close", () -> dialog(screen) == null);
    }

    /** A dose whose save is answered after the user left the screen is logged, and the dialog closes. */
    @Test
    public void aDoseAnsweredAfterTheScreenWasLeftClosesTheDialog() {
        // Built with its own controller instead of through open() so the test can pause and stop
        // the activity; the intent is the one the LOG_MEDICATION menu tap starts.
        ActivityController<MedicationReminderActivity> controller = Robolectric.buildActivity(MedicationReminderActivity.class,
                started(tapLogMenu("LOG_MEDICATION"), MedicationReminderActivity.class)).setup().visible();
        MedicationReminderActivity screen = controller.get();
        waitFor("throbber hidden", () -> screen.findViewById(R.id.throbber).getVisibility() != View.VISIBLE);
        addMedication(screen, "Sertraline");
        waitFor("log medication button shown", () -> screen.findViewById(R.id.log_medication_button).getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.log_medication_button));
        waitFor("the medication dialog", () -> dialog(screen) != null);
        click(dialog(screen), app.getString(R.string.not_taken_to_schedule));
        // Done is pressed with performClick and the activity is paused and stopped straight after,
        // so the save is answered while the screen is no longer started.
        dialog(screen).findViewById(R.id.doneButton).performClick();
        controller.pause().stop();

        // The dose must still reach the log, and the dialog must still close, even though the
        // screen was left.
        assertEquals("Sertraline", awaitLog("medication_doses").get("medication_name").asText());
        waitFor("the medication dialog to close", () -> dialog(screen) == null);
    }

    /** A save that fails after the user closed the dialog with Back is let go. */
    @Test
    public void aDoseFailingAfterTheDialogWasClosedIsLetGo() {
        MedicationReminderActivity screen = open();
        addMedication(screen, "Sertraline");
        waitFor("log medication button shown", () -> screen.findViewById(R.id.log_medication_button).getVisibility() == View.VISIBLE);
        // The latch holds the off-schedule route until the dialog has been cancelled, which fixes
        // the order: the dialog closes first and the failure comes after.
        CountDownLatch closed = new CountDownLatch(1);
        // A one-element array lets the route's lambda record that it ran.
        boolean[] failed = {false};
        // The handler waits on the latch, then marks itself as run and throws, so the save fails
        // only after the dialog is gone.
        backend.route("/rr_patient/medications/medication_taken_off_schedule", req -> {
            closed.await();
            failed[0] = true;
            throw new IllegalStateException("down");
        });
        click(screen.findViewById(R.id.log_medication_button));
        waitFor("the medication dialog", () -> dialog(screen) != null);
        click(dialog(screen), app.getString(R.string.not_taken_to_schedule));
        dialog(screen).findViewById(R.id.doneButton).performClick();
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("medication_dialog")).requireDialog().cancel();
        waitFor("the medication dialog to close", () -> dialog(screen) == null);

        // Releasing the latch lets the held save fail now.
        closed.countDown();
        waitFor("the save failed", () -> failed[0]);
        // Outstanding work gets a chance to run before the check that no dose was logged for the
        // failed save.
        settle();
        assertTrue(logs("medication_doses").isEmpty());
    }

    /** With two medications saved, the dialog offers each with its outstanding doses; one is logged. */
    @Test
    public void aScheduledDoseIsLogged() {
        MedicationReminderActivity screen = open();
        addMedication(screen, "Sertraline");
        // The first dialog must be gone before Add is tapped again, or dialog() could hand back
        // the old form.
        waitFor("the medication dialog to close", () -> dialog(screen) == null);
        addMedication(screen, "Vitamin D");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor("both medications listed", () -> list.getAdapter().getItemCount() == 2 && dialog(screen) == null);

        click(screen.findViewById(R.id.log_medication_button));
        waitFor("the medication dialog", () -> dialog(screen) != null);
        ViewGroup medications = dialog(screen).findViewById(R.id.medicationChooser);
        // The chooser holds one child per saved medication, so there are two here.
        assertEquals(2, medications.getChildCount());
        // Child 0 is Sertraline, the first one added, which is the name the logged dose must
        // carry.
        click(medications.getChildAt(0));
        // The dose button reads the dose's day and its scheduled time.
        TextView doseButton = (TextView) ((ViewGroup) dialog(screen).findViewById(R.id.doseChooser)).getChildAt(0);
        // time_HHmm is an integer such as 830 for 8:30, so hhmm / 100 gives the hour and hhmm %
        // 100 the minute.
        int hhmm = account().data.get("medications").get(0).path("schedule").path("schedule_definition").path("time_HHmm").asInt();
        // Only the end of the label is compared: the format shows hour, minute and AM/PM, so the
        // calendar date passed in has no effect. For example, 830 gives " 8:30 AM" in an English
        // locale.
        assertTrue(doseButton.getText().toString().endsWith(new SimpleDateFormat(" h:mm a", Locale.getDefault())
                .format(new GregorianCalendar(2026, 0, 1, hhmm / 100, hhmm % 100).getTime())));
        click(doseButton);
        click(dialog(screen).findViewById(R.id.doneButton));

        ObjectNode dose = awaitLog("medication_doses");
        assertEquals("Sertraline", dose.get("medication_name").asText());
        assertEquals("taken_on_time", dose.get("state").asText());
        // A positive medication_dose_id shows that the log names the scheduled dose that was
        // picked.
        assertTrue(dose.get("medication_dose_id").asInt() > 0);
    }

    @Test
    public void aMedicationNeedsANameAndADoseNeedsATime() {
        MedicationReminderActivity screen = open();
        // With an empty name the save is refused and the form must stay showing.
        addMedication(screen, "");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle();
        // path() gives a missing node for an absent key and its size is 0, so this check holds
        // whether medications is absent or empty.
        assertEquals(0, account().data.path("medications").size());

        ((EditText) dialog(screen).findViewById(R.id.editName)).setText("Sertraline");
        // The same form, now with a name, is saved again.
        click(dialog(screen).findViewById(R.id.saveButton));
        waitFor("log medication button shown", () -> screen.findViewById(R.id.log_medication_button).getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.log_medication_button));
        waitFor("the medication dialog", () -> dialog(screen) != null);
        // Done without picking when the dose was taken shows a toast instead of logging anything.
        click(dialog(screen).findViewById(R.id.doneButton));
        assertEquals(app.getString(R.string.please_choose_when_the_medication_was_taken), ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(logs("medication_doses").isEmpty());
    }

    @Test
    public void severalTimesADaySendsItsTimesAndCustomDaysNeedADay() {
        MedicationReminderActivity screen = open();
        click(addForm(screen, "Ibuprofen", R.id.multi_times_button).findViewById(R.id.saveButton));
        waitFor("medications at the backend", () -> account().data.path("medications").size() == 1);
        JsonNode schedule = account().data.get("medications").get(0).get("schedule");
        assertEquals("fixed_times_per_day", schedule.get("schedule_type").asText());
        // Each time is sent as a four-character HHmm string, for example "0800".
        assertEquals(4, schedule.get("schedule_definition").get("times_HHmm").get(0).asText().length());

        waitFor("the medication dialog to close", () -> dialog(screen) == null);
        View form = addForm(screen, "Vitamin D", R.id.custom_button);
        click(form.findViewById(R.id.saveButton));
        // With no day ticked, the custom schedule shows a message in the latest dialog's window
        // instead of saving.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.please_select_at_least_one_day)));
        settle();
        // Still only the Ibuprofen medication saved earlier.
        assertEquals(1, account().data.path("medications").size());
        click(form, app.getString(R.string.monday));
        click(form.findViewById(R.id.saveButton));
        waitFor("medications at the backend", () -> account().data.path("medications").size() == 2);
        JsonNode days = account().data.get("medications").get(1).get("schedule").get("schedule_definition").get("enabled_day_flags_monday_to_sunday");
        // The flags run Monday to Sunday, so with only Monday ticked, index 0 alone is true.
        assertEquals("[true,false,false,false,false,false,false]", days.toString());
    }
}
