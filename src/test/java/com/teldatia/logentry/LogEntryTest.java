/*
 * Robolectric tests of the meal log form against the test backend, reached the way the app reaches
 * it: from the nav bar's log tab and its long-press day menu, from a saved meal's view screen, and
 * through the form's customize screens. Helpers open the home screen, find nav tabs by index, fill
 * in and tick fields, read the meals the backend keeps and the meals in the local database, and
 * run a full sync. The tests check what a submission sends, that an edit replaces the saved meal
 * in both places, that a failed send or a failed edit sync keeps the device's copy, back-filling
 * for an earlier day, custom questions and feelings, exchange targets, and the back-fill screen's
 * daily limit.
 */
package com.teldatia.logentry;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.BackFillMeals;
import com.teldatia.BackendTest;
import com.teldatia.LogEntry;
import com.teldatia.R;
import com.teldatia.SettingsCustomizeLogForm;
import com.teldatia.customfeeling.AddCustomFeelingActivity;
import com.teldatia.customfeeling.CustomFeelingManager;
import com.teldatia.customquestions.AddCustomQuestionActivity;
import com.teldatia.customquestions.CustomLogQuestionActivity;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Meal;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.logs.modelview.MealView;
import com.teldatia.moodlinks.MLHome;
import com.teldatia.util.DateHelper;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The meal log form (LogEntry) as the app opens it: from the nav bar's log menu and day menu,
 * from a saved log's view, and its customize screens; what it sends to the backend stand-in and
 * what the device keeps.
 */
public class LogEntryTest extends BackendTest {

    private MLHome home() {
        return start(new Intent(app, MLHome.class));
    }

    /** The nav bar's tabs: home, logs, log, more. */
    private static View navTab(Activity activity, int index) {
        // getChildAt returns null for an index past the last tab, so a wrong index fails at the
        // click.
        return ((ViewGroup) activity.findViewById(R.id.navBar)).getChildAt(index);
    }

    /** The meal form as the log menu's meal row opens it. */
    private LogEntry mealFormFromLogMenu() {
        MLHome home = home();
        navTab(home, 2).performClick();
        // The search starts from the window's decor view, so the tagged meal heading is found
        // wherever the log menu is attached in the window.
        home.getWindow().getDecorView().findViewWithTag("log_menu_meal_heading").performClick();
        return next(home, LogEntry.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void check(Activity activity, int id) {
        ((CompoundButton) activity.findViewById(id)).setChecked(true);
    }

    /** The meal logs the backend keeps for the account, oldest first. */
    private List<ObjectNode> serverMeals() {
        return account().logs("meals");
    }

    private ObjectNode awaitServerMeal() throws InterruptedException {
        // Waiting for any meal and then requiring exactly one makes a duplicate send fail the
        // test.
        waitFor("the meal at the backend", () -> !serverMeals().isEmpty());
        assertEquals(1, serverMeals().size());
        return serverMeals().get(0);
    }

    private List<Meal> deviceMeals() {
        // Reads at most the 10 latest meal logs from the local database, using the app's database
        // key.
        return BaseModel.latestLogs(BaseModel.ModelType.MEALS, app.db(), app.dbCryptoKey(), 10);
    }

    /** Brings the account's logs to the device, as the app's sync does. */
    private void sync() throws InterruptedException {
        boolean[] done = {false};
        // The callback sets done whether or not the sync succeeded, so a failed sync does not hang
        // the wait; the assert after it only confirms that the callback ran.
        app.syncWithServer((success, count) -> done[0] = true);
        waitFor("sync", () -> done[0]);
        assertTrue(done[0]);
    }

    private static ObjectNode log(String... fields) {
        ObjectNode log = Backend.JSON.createObjectNode();
        // Fields come in name-then-value pairs, so the argument count must be even: log("a", "1",
        // "b", "2") puts a=1 and b=2.
        for (int i = 0; i < fields.length; i += 2) {
            log.put(fields[i], fields[i + 1]);
        }
        return log;
    }

    @Test
    public void mealLoggedFromTheLogMenuReachesTheServerAndTheDevice() throws Exception {
        // A returning user: the behaviour questions show once a form has been submitted.
        app.conf().edit().putBoolean("has_submitted_a_form", true).apply();
        LogEntry form = mealFormFromLogMenu();
        check(form, R.id.whichMealOpts_Lunch);
        check(form, R.id.mealSkipNoYes_No);
        type(form, R.id.foodAndDrink, "Soup and bread");
        form.findViewById(R.id.happyCheckbox).performClick();
        check(form, R.id.restrictYesNo_Yes);
        type(form, R.id.thoughts, "Felt calm");
        form.findViewById(R.id.submitButton).performClick();

        ObjectNode sent = awaitServerMeal();
        // The expected meal name is read from the radio button's own label, so the check holds
        // whatever text that label has.
        assertEquals(((TextView) form.findViewById(R.id.whichMealOpts_Lunch)).getText().toString(), sent.get("meal_name").asText());
        assertEquals("meal", sent.get("log_type").asText());
        assertEquals("Soup and bread", sent.get("food_and_drink").asText());
        // Yes and no answers are sent as y and n, and a feeling that is not ticked is sent as a
        // dash.
        assertEquals("n", sent.get("meal_skipped").asText());
        // Only the happy feeling that was clicked carries a value.
        assertNotEquals("-", sent.get("happy_value").asText());
        assertEquals("-", sent.get("sad_value").asText());
        assertEquals("y", sent.get("restricted").asText());
        assertEquals("Felt calm", sent.get("thoughts").asText());

        waitFor("the meal on the device", () -> !deviceMeals().isEmpty());
        Meal saved = deviceMeals().get(0);
        // The device copy keeps the server's id as rrId, which links the two copies.
        assertEquals(sent.get("id").asInt(), saved.rrId());
        assertEquals("Soup and bread", saved.foodAndDrink());
        assertEquals("Felt calm", saved.stringValueForKey("thoughts", null));
    }

    @Test
    public void editingASavedMealReplacesItOnTheServerAndTheDevice() throws Exception {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date());
        account().addLog("meals", log("meal_name", "Lunch", "log_type", "meal", "food_and_drink", "Soup", "lodged_at", now));
        // The sync brings the backend's meal down to the device, so the view screen has a local
        // meal to open.
        sync();
        Meal saved = deviceMeals().get(0);

        MealView view = start(BaseModelHelper.getViewIntent(app, saved));
        assertEquals(View.VISIBLE, view.findViewById(R.id.editButton).getVisibility());
        view.findViewById(R.id.editButton).performClick();
        LogEntry form = next(view, LogEntry.class);
        EditText food = form.findViewById(R.id.foodAndDrink);
        assertEquals("Soup", food.getText().toString());
        food.setText("Soup and salad");
        form.findViewById(R.id.submitButton).performClick();

        // path gives a missing node, which reads as false, until the backend marks the log as
        // edited.
        waitFor("the edit at the backend", () -> serverMeals().get(0).path("is_edited_log").asBoolean());
        // Still only one meal at the backend: the edit replaces the original instead of adding a
        // second, and edit_of_meal_id points back to the original.
        assertEquals(1, serverMeals().size());
        ObjectNode edited = serverMeals().get(0);
        assertEquals("Soup and salad", edited.get("food_and_drink").asText());
        assertEquals(saved.rrId(), edited.get("edit_of_meal_id").asInt());
        // The device has the edit once a meal with the edit's new server id appears; the count
        // check after it shows that the old copy is gone.
        waitFor("the edited meal on the device", () -> deviceMeals().stream().anyMatch(meal -> meal.rrId() == edited.get("id").asInt()));
        assertEquals(1, deviceMeals().size());
        assertEquals("Soup and salad", deviceMeals().get(0).foodAndDrink());
        // The app's own sync can bring the edit to the device before the form's check of it ends.
        waitFor("the form to close", form::isFinishing);
        assertTrue(form.isFinishing());
    }

    @Test
    public void anEditWhoseSyncFailsKeepsTheSavedMealAndTheFormOpen() throws Exception {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date());
        account().addLog("meals", log("meal_name", "Lunch", "log_type", "meal", "food_and_drink", "Soup", "lodged_at", now));
        sync();
        Meal saved = deviceMeals().get(0);

        MealView view = start(BaseModelHelper.getViewIntent(app, saved));
        view.findViewById(R.id.editButton).performClick();
        LogEntry form = next(view, LogEntry.class);
        type(form, R.id.foodAndDrink, "Soup and salad");
        // Only the sync route is made to fail, and that is enough for the form to report that the
        // edit did not complete.
        backend.route("/rr_patient/sync", req -> {
            throw new IllegalStateException("down");
        });
        form.findViewById(R.id.submitButton).performClick();

        assertEquals(app.getString(R.string.failed_to_complete_the_edit_please), message(dialog()));
        assertFalse(form.isFinishing());
        assertEquals(1, deviceMeals().size());
        // The device still holds a single meal with the original server id.
        assertEquals(saved.rrId(), deviceMeals().get(0).rrId());
    }

    @Test
    public void mealBackFilledFromTheDayMenuIsLoggedOnThatDay() throws Exception {
        MLHome home = home();
        // A long press on the log tab opens the day menu instead of the log menu.
        navTab(home, 2).performLongClick();
        View menu = home.getWindow().getDecorView();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -2);
        menu.findViewById(R.id.back_log_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the picked date reach the menu before its grid is read.
        ShadowLooper.idleMainLooper();
        ViewGroup grid = menu.findViewById(R.id.meal_grid);
        // Row 1 of the grid (after the headings) is the first meal: its name, log box, photo box.
        TextView breakfast = (TextView) grid.getChildAt(3);
        // Child 3 is the name cell of the first meal, coming after the grid's three heading cells.
        breakfast.performClick();

        LogEntry form = next(home, LogEntry.class);
        type(form, R.id.foodAndDrink, "Eggs");
        form.findViewById(R.id.submitButton).performClick();

        ObjectNode sent = awaitServerMeal();
        String dayString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        // Only the date prefix of lodged_at is checked, so the time of day the form chose does not
        // matter; the full value is the failure message.
        assertTrue(sent.get("lodged_at").asText(), sent.get("lodged_at").asText().startsWith(dayString));
        assertEquals("y", sent.get("is_backfill").asText());
        assertEquals(breakfast.getText().toString(), sent.get("meal_name").asText());

        // Once the device has the log, the day menu shows that meal as logged.
        waitFor("the meal on the device", () -> !deviceMeals().isEmpty());
        // Picking the same day again makes the menu reload its grid from the logs on the device.
        home.findViewById(R.id.back_log_date).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the picked feeling selected", () -> grid.getChildAt(4).isSelected());
        // With three cells per row after the three headings, child 4 is the first meal's log box
        // and child 7 is the second meal's, so only the first meal is shown as logged.
        assertTrue(grid.getChildAt(4).isSelected());
        assertFalse(grid.getChildAt(7).isSelected());
    }

    @Test
    public void customQuestionAndFeelingAddedInCustomizeShowOnTheFormAndAreSent() throws Exception {
        // The extras open the full form, not feelings only, and visible() lets its options menu
        // item be clicked.
        ActivityController<LogEntry> formController = Robolectric.buildActivity(LogEntry.class,
                new Intent(app, LogEntry.class).putExtra("fullForm", true).putExtra("FeelingsOnly", false)).setup().visible();
        LogEntry form = formController.get();
        shadowOf(form).clickMenuItem(R.id.action_configure);
        SettingsCustomizeLogForm settings = next(form, SettingsCustomizeLogForm.class);
        ListView rows = settings.findViewById(R.id.menuList);
        // The add row is the last row of the customize list.
        int addRow = rows.getAdapter().getCount() - 1;

        shadowOf(rows).performItemClick(addRow);
        AddCustomQuestionActivity kind = next(settings, AddCustomQuestionActivity.class);
        kind.findViewById(R.id.addCustomYesNoButton).performClick();
        CustomLogQuestionActivity question = next(kind, CustomLogQuestionActivity.class);
        type(question, R.id.nameEdit, "Water");
        type(question, R.id.customQuestionEdit, "Did you drink water?");
        question.findViewById(R.id.doneButton).performClick();
        assertTrue(question.isFinishing());

        // The main looper runs a second of queued work before the add row is tapped again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(rows).performItemClick(addRow);
        kind = next(settings, AddCustomQuestionActivity.class);
        kind.findViewById(R.id.addCustomFeelingButton).performClick();
        AddCustomFeelingActivity feeling = next(kind, AddCustomFeelingActivity.class);
        type(feeling, R.id.feeling_name, "Calm");
        feeling.findViewById(R.id.done_button).performClick();
        assertTrue(feeling.isFinishing());

        // Back on the form, which reloads its sections after the customize screen.
        formController.pause().resume();
        ViewGroup questions = form.findViewById(R.id.customQuestionsSection);
        ViewGroup feelings = form.findViewById(R.id.sectionCustomFeelings);
        assertEquals(1, questions.getChildCount());
        assertEquals(View.VISIBLE, feelings.getVisibility());
        assertEquals("Calm", ((TextView) feelings.findViewById(R.id.customFeelingLabel)).getText().toString());

        View yes = null;
        // The yes answer is found among the question row's touchable views by its label; if no
        // button has that label, yes stays null and the click below fails.
        for (View v : questions.getChildAt(0).getTouchables()) {
            if (v instanceof CompoundButton && ((CompoundButton) v).getText().toString().equals(form.getString(R.string.yes))) {
                yes = v;
            }
        }
        yes.performClick();
        feelings.findViewById(R.id.customFeelingCheckbox).performClick();
        type(form, R.id.foodAndDrink, "Toast");
        form.findViewById(R.id.submitButton).performClick();

        ObjectNode sent = awaitServerMeal();
        // Custom answers are sent as JSON text inside the log, so that text is parsed again before
        // it is checked.
        JsonNode answers = Backend.JSON.readTree(sent.get("custom_questions_json").asText());
        assertEquals("Water", answers.get(0).get("name").asText());
        assertEquals(form.getString(R.string.yes), answers.get(0).get("value").asText());
        JsonNode ticked = Backend.JSON.readTree(sent.get("custom_feelings_json").asText());
        assertEquals("Calm", ticked.get(0).get("name").asText());
    }

    @Test
    public void mealWithoutFoodIsRefusedWithTheFormsMessage() throws Exception {
        LogEntry form = mealFormFromLogMenu();
        form.findViewById(R.id.submitButton).performClick();

        // The toast names the food question using that question's own label text.
        assertEquals(String.format(form.getString(R.string.please_at_least_fill_in_the_food_question),
                form.getString(R.string.what_did_you_eat_and_drink)), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, form.findViewById(R.id.scrollView).getVisibility());
        // A second of main-looper work runs first, giving any send started by the click time to
        // reach the backend before the empty check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(serverMeals().isEmpty());
    }

    @Test
    public void feelingsLogFromTheLogMenuNeedsNoFood() throws Exception {
        MLHome home = home();
        navTab(home, 2).performClick();
        // The feelings row is found by its tag across the window and must be visible before it is
        // tapped.
        View feelingsItem = home.getWindow().getDecorView().findViewWithTag("FEELINGS");
        assertEquals(View.VISIBLE, feelingsItem.getVisibility());
        feelingsItem.performClick();
        LogEntry form = next(home, LogEntry.class);
        form.findViewById(R.id.sadCheckbox).performClick();
        form.findViewById(R.id.submitButton).performClick();

        ObjectNode sent = awaitServerMeal();
        assertEquals("feelings", sent.get("log_type").asText());
        // A feelings log has no meal, which is sent as a dash, and no food is required for it.
        assertEquals("-", sent.get("meal_name").asText());
        assertNotEquals("-", sent.get("sad_value").asText());
        // No toast at all shows that the food check did not apply to this log.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mealThatFailsToSendIsKeptOnTheDeviceAndSentLater() throws Exception {
        // The meal submit route throws, so the first send fails.
        backend.route("/rr_patient/submit_meal_log", req -> {
            throw new IllegalStateException("server down");
        });
        LogEntry form = mealFormFromLogMenu();
        type(form, R.id.foodAndDrink, "Rice");
        form.findViewById(R.id.submitButton).performClick();

        // The request fails: try again, cancel or OK. Cancel gives up on it for now.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        // The retry dialog's negative button is cancel, which leads to a second dialog with the
        // trouble-submitting message.
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotEquals(retry, failed);
        assertEquals(form.getString(R.string.trouble_submitting_meal_log_msg),
                ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, deviceMeals().size());
        // The meal stays on the device and is flagged as still needing to be saved to the server.
        assertTrue(deviceMeals().get(0).needsSaveToServer());

        // With the server back, the queued log is sent and the device keeps the server's copy.
        backend.route("/rr_patient/submit_meal_log", Backend.addsLog("meals", "meal_id"));
        // A send still running from the failed try ignores a new start, so ask again until one goes.
        waitFor("the queued meal at the backend", () -> {
            // The save task is started again on every check of the wait.
            app.runSaveToServrerTask();
            return !serverMeals().isEmpty();
        });
        assertEquals("Rice", awaitServerMeal().get("food_and_drink").asText());
        // The device keeps a single meal, and its needs-save flag clears once the backend has it.
        waitFor("the meal saved to the backend", () -> !deviceMeals().isEmpty() && !deviceMeals().get(0).needsSaveToServer());
        assertEquals(1, deviceMeals().size());
        assertEquals("Rice", deviceMeals().get(0).foodAndDrink());
    }

    @Test
    public void customQuestionAndFeelingNeedANameOfTheirOwn() {
        CustomLogQuestionActivity question = start(new Intent(app, CustomLogQuestionActivity.class).putExtra("question_type", "text"));
        type(question, R.id.customQuestionEdit, "How was it?");
        // A question with text but no name is refused with the required message, and the screen
        // stays open.
        question.findViewById(R.id.doneButton).performClick();
        assertEquals(question.getString(R.string.question_is_required), ShadowToast.getTextOfLatestToast());
        assertFalse(question.isFinishing());
        type(question, R.id.nameEdit, "Mood");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        question.findViewById(R.id.doneButton).performClick();
        assertTrue(question.isFinishing());

        // A second question with the same name is refused with a message naming it, even though it
        // has another question type.
        CustomLogQuestionActivity again = start(new Intent(app, CustomLogQuestionActivity.class).putExtra("question_type", "scale"));
        type(again, R.id.nameEdit, "Mood");
        type(again, R.id.customQuestionEdit, "Rate it");
        again.findViewById(R.id.doneButton).performClick();
        assertEquals("A question named Mood already exists", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());

        AddCustomFeelingActivity feeling = start(new Intent(app, AddCustomFeelingActivity.class));
        // A feeling with no name is refused with the same required message.
        feeling.findViewById(R.id.done_button).performClick();
        assertEquals(feeling.getString(R.string.question_is_required), ShadowToast.getTextOfLatestToast());
        assertFalse(feeling.isFinishing());
    }

    @Test
    public void aRenamedCustomFeelingReplacesItsOldName() {
        AddCustomFeelingActivity add = start(new Intent(app, AddCustomFeelingActivity.class));
        type(add, R.id.feeling_name, "Calm");
        add.findViewById(R.id.done_button).performClick();
        // The manager reads the same conf preferences that the feeling screen writes to.
        CustomFeelingManager feelings = new CustomFeelingManager(app.conf());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first saved definition is passed in, so done renames it instead of adding another
        // one, and the name list becomes [Serene].
        AddCustomFeelingActivity edit = start(new Intent(app, AddCustomFeelingActivity.class)
                .putExtra("customFeelingDefinition", feelings.getCustomFeelingDefns().get(0)));
        type(edit, R.id.feeling_name, "Serene");
        edit.findViewById(R.id.done_button).performClick();
        assertTrue(edit.isFinishing());
        assertEquals("[Serene]", feelings.getCustomFeelingDefnNames().toString());
    }

    /**
     * The care team set exchange targets: the meal form opens with the exchange section, each
     * exchange showing what remains of today's target, and for a picked meal its meal target too.
     */
    @Test
    public void mealFormWithExchangeTargetsOpensAndShowsWhatRemains() throws Exception {
        // One exchange, Protein, wants 4 to 6 a day with 1 already counted, and each of its six
        // meal targets is exactly 2.
        ObjectNode targets = account().data.putObject("exchange_targets");
        targets.put("is_enabled", true);
        targets.put("has_meal_by_meal", true);
        ObjectNode protein = targets.putArray("exchange_day_targets").addObject();
        protein.put("name", "Protein");
        protein.put("daily_min", 4);
        protein.put("daily_max", 6);
        protein.put("count_on_date", 1);
        org.codehaus.jackson.node.ArrayNode meals = protein.putArray("meal_targets");
        for (int meal = 0; meal < 6; meal++) {
            ObjectNode minMax = meals.addObject();
            minMax.put("min", 2);
            minMax.put("max", 2);
        }

        LogEntry form = mealFormFromLogMenu();
        // The exchange list may not exist until the targets have loaded, so the wait first checks
        // that it is there.
        waitFor("the exchange targets", () -> form.findViewById(R.id.exchangesList) != null);
        ListView exchanges = form.findViewById(R.id.exchangesList);
        assertEquals(1, exchanges.getAdapter().getCount());
        View row = exchanges.getAdapter().getView(0, null, exchanges);
        assertEquals("Protein", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // Today: 4 to 6 wanted, 1 logged already, so 3 to 5 remain.
        assertEquals("3 - 5", ((TextView) row.findViewById(R.id.remaining_value)).getText().toString());

        // A meal picked: the meal column shows in the section's header and in each row.
        check(form, R.id.whichMealOpts_Lunch);
        ShadowLooper.idleMainLooper();
        // The meal column's header is in the list's parent view, not in the list's rows.
        View mealColumn = ((View) exchanges.getParent()).findViewById(R.id.remaining_meal_value);
        assertEquals(View.VISIBLE, mealColumn.getVisibility());
        // The row is built again from the adapter after the meal is picked, so it shows the meal
        // target.
        row = exchanges.getAdapter().getView(0, null, exchanges);
        assertEquals("2", ((TextView) row.findViewById(R.id.remaining_meal_value)).getText().toString());
        // One added with +: 1 of the meal's 2 remains.
        click(row.findViewById(R.id.add_button));
        assertEquals("1", ((TextView) row.findViewById(R.id.remaining_meal_value)).getText().toString());
    }

    /** BackFillMeals: no screen of this flavour starts it, so it is started as its code expects. */
    @Test
    public void backFillScreenOpensTheFormForThePickedDayAndTimeUntilTheDailyLimit() {
        BackFillMeals days = start(new Intent(app, BackFillMeals.class));
        days.findViewById(R.id.yesterdayButton).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Yesterday is picked at 19:30, and the form that starts receives that moment as its
        // entryDate extra.
        time.updateTime(19, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent form = started(days, LogEntry.class);
        java.util.Date when = (java.util.Date) form.getSerializableExtra("entryDate");
        assertEquals(1, DateHelper.daysAgo(when).intValue());
        assertEquals("19:30", new SimpleDateFormat("HH:mm", Locale.US).format(when));

        // More than 15 back-fills today: the day buttons give way to the "no more" message.
        app.conf().edit().putInt("backfill_count_on_" + DateHelper.dateString(), 16).apply();
        // A new screen reads the day's count of 16, stored under a key made from today's date
        // string.
        days = start(new Intent(app, BackFillMeals.class));
        assertEquals(View.GONE, days.findViewById(R.id.yesterdayButton).getVisibility());
        assertEquals(View.VISIBLE, days.findViewById(R.id.noMoreBackFillsToday).getVisibility());
    }
}
