/*
 * Tests the log feed, each log's view, comments, the log calendar and the daily glucose feed on
 * logs seeded into the backend account. Each test adds logs with account().addLog, brings them to
 * the device with sync(), and opens the feed through feed(), which taps the nav bar's Logs tab and
 * waits for the first rows. Rows are reached through row(), which scrolls and runs the main looper
 * so the row's view holder exists before it is read. Tests then follow taps into other screens,
 * checking the started intents' components and extras, and what the backend keeps afterwards. Work
 * done off the main thread is always awaited with waitFor.
 */
package com.teldatia.logs;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.BackendTest;
import com.teldatia.LogEntry;
import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Meal;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.logs.calendar.LogCalendarActivity;
import com.teldatia.bloodglucose.BloodGlucoseTrackingLogEntry;
import com.teldatia.logs.modelview.BloodGlucoseLogView;
import com.teldatia.logs.modelview.CompletedHomeworkAssignmentLogView;
import com.teldatia.logs.modelview.ExposureLearningsView;
import com.teldatia.logs.modelview.ListenedToMeditationView;
import com.teldatia.logs.modelview.MealView;
import com.teldatia.meditations.MeditationActivity;
import com.teldatia.moodlinks.MLHome;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The log feed (ViewLogs, the nav bar's Logs tab), each log's view, comments and the log
 * calendar, on logs that reached the device from the backend stand-in by sync.
 */
public class ViewLogsTest extends BackendTest {

    private static String format(String pattern, Date date) {
        // Locale.US keeps digits and month names the same whatever the machine's default locale,
        // so the strings match the server's "yyyy-MM-dd HH:mm:ss" text.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date daysAgo(int days) {
        // Keeps the current time of day and moves the date back, crossing month and year ends as
        // Calendar does; daysAgo(0) is now.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        return day.getTime();
    }

    private static ObjectNode log(String... fields) {
        // Fields come in name/value pairs, all stored as strings: log("notes", "Shouted") gives
        // {"notes":"Shouted"}, and log() an empty object. An odd count throws on the last name.
        ObjectNode log = Backend.JSON.createObjectNode();
        for (int i = 0; i < fields.length; i += 2) {
            log.put(fields[i], fields[i + 1]);
        }
        return log;
    }

    /** A meal log the account keeps at the server, lodged at "yyyy-MM-dd HH:mm:ss". */
    private void serverMeal(String food, String lodgedAt) {
        account().addLog("meals", log("meal_name", "Lunch", "log_type", "meal", "food_and_drink", food, "lodged_at", lodgedAt));
    }

    /** Brings the account's logs to the device, as the app's sync does. */
    private void sync() throws InterruptedException {
        // A one-element array lets the callback set the flag; the callback's success and count are
        // not looked at, so the wait ends on a failed sync too.
        boolean[] done = {false};
        app.syncWithServer((success, count) -> done[0] = true);
        waitFor("sync", () -> done[0]);
        assertTrue(done[0]);
    }

    /**
     * The feed as the nav bar's Logs tab opens it, once its first page is shown. Robolectric's
     * TabHost keeps the tabs' content out of the window, so it is put in the tab content frame,
     * where Android's TabHost puts it.
     */
    private ViewLogs feed() throws InterruptedException {
        MLHome home = start(new Intent(app, MLHome.class));
        ((ViewGroup) home.findViewById(R.id.navBar)).getChildAt(1).performClick();
        ViewLogs feed = next(home, ViewLogs.class);
        TabHost tabs = feed.findViewById(R.id.tabhost);
        tabs.getTabContentView().addView(tabs.getCurrentView());
        // The adapter is set and filled only after the feed has loaded its logs, so both a present
        // adapter and at least one item are awaited.
        waitFor("logs in the feed", () -> rows(feed).getAdapter() != null && rows(feed).getAdapter().getItemCount() > 0);
        return feed;
    }

    private static RecyclerView rows(ViewLogs feed) {
        // Searched in the whole window by tag, which finds the list only once feed() has moved the
        // tab's content into the window.
        return feed.getWindow().getDecorView().findViewWithTag("recyclerView");
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        // Runs the layout after the scroll; without it an off-screen position has no view holder
        // and the next line throws a NullPointerException.
        ShadowLooper.idleMainLooper();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, String tag) {
        return ((TextView) row.findViewWithTag(tag)).getText().toString();
    }

    private List<Meal> deviceMeals() {
        // Meals as stored on the device after sync, read with the app's database and its crypto
        // key.
        return BaseModel.latestLogs(BaseModel.ModelType.MEALS, app.db(), app.dbCryptoKey(), 10);
    }

    @Test
    public void feedListsLogsOfSeveralKindsNewestFirstAndLoadsMoreOnScroll() throws Exception {
        // 20 days with a lunch and a dinner each, plus two logs today, make 42 logs. Expected
        // rows: 0 today's heading, 1 the anger log (00:20, newer than the glucose log at 00:10), 2
        // the glucose log, 3 yesterday's heading, 4 "Pasta 1" at 19:00, 5 "Soup 1" at 12:30.
        for (int day = 20; day >= 1; day--) {
            String date = format("yyyy-MM-dd", daysAgo(day));
            serverMeal("Soup " + day, date + " 12:30:00");
            serverMeal("Pasta " + day, date + " 19:00:00");
        }
        String today = format("yyyy-MM-dd", new Date());
        account().addLog("anger_logs", log("local_time", today + " 00:20:00", "notes", "Shouted"));
        account().addLog("blood_glucose_logs", log("local_time", today + " 00:10:00"));
        sync();

        RecyclerView rows = rows(feed());
        // Today: its heading, then the anger log, then the glucose log; yesterday's dinner before its lunch.
        assertEquals(app.getString(R.string.anger_log), text(row(rows, 1), "title"));
        assertEquals(app.getString(R.string.blood_glucose), text(row(rows, 2), "title"));
        assertEquals("Pasta 1", text(row(rows, 4), "detail"));
        assertEquals("Soup 1", text(row(rows, 5), "detail"));

        // The first page holds 30 of the 42 logs; scrolling to its end brings the rest, down to the oldest.
        int firstPage = rows.getAdapter().getItemCount();
        // A scroll far past the end reaches the last loaded row, which is expected to load the
        // next page; the oldest log, 20 days ago at 12:30, is "Soup 20".
        rows.scrollBy(0, 100000);
        waitFor("the next page", () -> rows.getAdapter().getItemCount() > firstPage);
        int all = rows.getAdapter().getItemCount();
        assertTrue(firstPage + " rows, then " + all, all > firstPage);
        assertEquals("Soup 20", text(row(rows, all - 1), "detail"));
    }

    @Test
    public void aLogDeletedFromTheFeedIsGoneFromTheListAndTheServer() throws Exception {
        String today = format("yyyy-MM-dd", new Date());
        account().addLog("blood_glucose_logs", log("local_time", today + " 00:10:00"));
        // The id the backend gave the anger log is kept to match it against the deletion record it
        // should receive.
        int angerId = account().addLog("anger_logs", log("local_time", today + " 00:20:00", "notes", "Shouted")).get("id").asInt();
        sync();
        RecyclerView rows = rows(feed());
        assertEquals(app.getString(R.string.anger_log), text(row(rows, 1), "title"));
        int count = rows.getAdapter().getItemCount();

        // A long click asks for confirmation; after it, the glucose log moves up to position 1 and
        // the backend drops the anger log and keeps a deleted_logs entry naming its type and id.
        row(rows, 1).performLongClick();
        press(dialog(), POSITIVE);
        waitFor("the log gone from the feed", () -> rows.getAdapter().getItemCount() == count - 1);
        assertEquals(app.getString(R.string.blood_glucose), text(row(rows, 1), "title"));
        assertTrue(account().logs("anger_logs").isEmpty());
        ObjectNode deletion = account().logs("deleted_logs").get(0);
        assertEquals("anger_log", deletion.get("log_type").asText());
        assertEquals(angerId, deletion.get("log_id").asInt());
    }

    @Test
    public void tappingALogOfEachKindOpensItsView() throws Exception {
        // Sixteen lists, one empty log each. Rows with no identifier, such as day headings, are
        // skipped, and the final count requires exactly one opened view per list, so every kind
        // must show up as a row and open.
        String[] lists = {"meals", "anger_logs", "blood_glucose_logs", "dbt_diary_cards", "daily_self_care_checklists",
                "thoughts", "epcots", "exposure_plans", "exposure_learnings", "five_minute_logs", "listened_to_meditations",
                "meal_photos", "medical_questionnaires", "used_substance_logs", "water_logs", "completed_homework_assignments"};
        for (String list : lists) {
            account().addLog(list, log());
        }
        sync();
        ViewLogs feed = feed();
        RecyclerView rows = rows(feed);
        BaseLogAdapter<?> adapter = (BaseLogAdapter<?>) rows.getAdapter();

        List<BaseModel.ModelType> opened = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BaseModelIdentifier log = adapter.getItem(i).getIdentifier();
            if (log == null) {
                continue;
            }
            row(rows, i).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent intent = shadowOf(feed).getNextStartedActivity();
            assertNotNull(log.modelType() + " opened nothing", intent);
            Intent expected = BaseModelHelper.getViewIntent(app, log.modelType(), log.rrId());
            assertEquals(expected.getComponent(), intent.getComponent());
            // Starting the view catches screens that finish as soon as they open, which the
            // component check alone would not.
            Activity view = start(intent);
            assertFalse(log.modelType() + " closed at once", view.isFinishing());
            opened.add(log.modelType());
        }
        assertEquals(opened.toString(), lists.length, opened.size());
    }

    @Test
    public void commentAddedOnAMealReachesTheServerAndShows() throws Exception {
        // Lodged now, the meal is the first log under today's heading at position 0.
        serverMeal("Soup", format("yyyy-MM-dd HH:mm:ss", new Date()));
        sync();
        ViewLogs feed = feed();
        row(rows(feed), 1).performClick();
        MealView view = next(feed, MealView.class);
        ListView entries = view.findViewById(R.id.listView);
        // The count before the comment is kept because the list may hold other entries; sending
        // should add exactly one.
        int before = entries.getAdapter().getCount();

        view.findViewById(R.id.commentButton).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.commentBar).getVisibility());
        ((EditText) view.findViewById(R.id.commentText)).setText("Well done");
        view.findViewById(R.id.sendCommentButton).performClick();

        waitFor("comments at the backend", () -> !account().logs("comments").isEmpty());
        ObjectNode comment = account().logs("comments").get(0);
        assertEquals("Well done", comment.get("text").asText());
        assertEquals("meal", comment.get("associated_type").asText());
        // associated_id must be the meal's server id as the device stored it.
        assertEquals(deviceMeals().get(0).rrId(), comment.get("associated_id").asInt());
        waitFor("the comment listed", () -> entries.getAdapter().getCount() > before);
        assertEquals(before + 1, entries.getAdapter().getCount());
    }

    @Test
    public void commentThatFailsToSaveIsSentAgainOnRetry() throws Exception {
        account().addLog("blood_glucose_logs", log("blood_glucose_measurement", "110"));
        sync();
        int[] calls = {0};
        // The first add_comment call throws, which is expected to bring up a dialog; pressing its
        // positive button must send the comment again, and the second call stores it in comments.
        backend.route("/rr_patient/add_comment", req -> {
            if (calls[0]++ == 0) {
                throw new IllegalStateException("down");
            }
            return Backend.addsLog("comments", "comment_id").handle(req);
        });
        BaseModel glucose = BaseModel.latestLogs(BaseModel.ModelType.BLOOD_GLUCOSE_LOG, app.db(), app.dbCryptoKey(), 1).get(0);
        BloodGlucoseLogView view = start(BaseModelHelper.getViewIntent(app, glucose));
        view.findViewById(R.id.commentButton).performClick();
        ((EditText) view.findViewById(R.id.commentText)).setText("Well done");
        view.findViewById(R.id.sendCommentButton).performClick();

        press(dialog(), POSITIVE);
        waitFor("comments at the backend", () -> !account().logs("comments").isEmpty());
        assertEquals("Well done", account().logs("comments").get(0).get("text").asText());
    }

    /** The log calendar as the feed's calendar selector opens it. */
    private LogCalendarActivity calendar() throws InterruptedException {
        ViewLogs feed = feed();
        feed.findViewById(R.id.calendar_radio_button).performClick();
        return next(feed, LogCalendarActivity.class);
    }

    @Test
    public void calendarMarksTheDaysWithLogsAndOpensOne() throws Exception {
        Date day = daysAgo(2);
        serverMeal("Soup", format("yyyy-MM-dd", day) + " 12:30:00");
        sync();
        LogCalendarActivity calendar = calendar();
        RecyclerView days = calendar.findViewById(R.id.recyclerView);
        waitFor("the marked day", () -> markedDays(days).size() == 1);

        List<View> marked = markedDays(days);
        assertEquals(1, marked.size());
        assertEquals(format("d", day), ((TextView) marked.get(0).findViewById(R.id.text_view)).getText().toString());
        marked.get(0).performClick();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = choices.getListView();
        // A day with a log offers three choices, the second being "add log"; the first must open
        // the day's meal in its view, with the meal's identifier as the baseModelIdentifier extra.
        assertEquals(3, items.getAdapter().getCount());
        assertEquals(app.getString(R.string.add_log), items.getAdapter().getItem(1));
        shadowOf(items).performItemClick(0);

        Intent open = shadowOf(calendar).getNextStartedActivity();
        assertEquals(BaseModelHelper.getViewIntent(app, deviceMeals().get(0)).getComponent(), open.getComponent());
        assertEquals(deviceMeals().get(0).identifier(), open.getExtras().get("baseModelIdentifier"));
    }

    /** The day cells showing at least one log marker, in the days' order. */
    private static List<View> markedDays(RecyclerView days) {
        // Each position is scrolled to and laid out before its holder is read; positions still
        // without a holder are skipped. The contains check keeps one entry per view object, as a
        // RecyclerView reuses item views while scrolling.
        List<View> marked = new ArrayList<>();
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            days.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder cell = days.findViewHolderForAdapterPosition(i);
            View marker = cell == null ? null : cell.itemView.findViewById(R.id.image_view_1);
            if (marker != null && marker.getVisibility() == View.VISIBLE && !marked.contains(cell.itemView)) {
                marked.add(cell.itemView);
            }
        }
        return marked;
    }

    @Test
    public void calendarDayWithoutLogsOffersToAddOne() throws Exception {
        serverMeal("Soup", format("yyyy-MM-dd", daysAgo(2)) + " 12:30:00");
        sync();
        LogCalendarActivity calendar = calendar();
        RecyclerView days = calendar.findViewById(R.id.recyclerView);
        waitFor("calendar days", () -> days.getAdapter().getItemCount() > 0);
        // Today's cell: the last one of the current month with today's number.
        View today = null;
        // Searched from the end and stopped at the first match; if no cell shows today's number,
        // today stays null and the click below throws.
        for (int i = days.getAdapter().getItemCount() - 1; i >= 0 && today == null; i--) {
            View cell = row(days, i);
            TextView number = cell.findViewById(R.id.text_view);
            if (number != null && number.getText().toString().equals(format("d", new Date()))) {
                today = cell;
            }
        }
        today.performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A day without logs offers two choices; the first leads to a list of log types, where
        // Feelings is picked by the menu type's text.
        assertEquals(2, items.getAdapter().getCount());
        shadowOf(items).performItemClick(0);
        ShadowLooper.idleMainLooper();

        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Stays -1 if no item reads Feelings, and the click on -1 then fails the test.
        int feelings = -1;
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (types.getAdapter().getItem(i).equals(com.teldatia.navbar.LogMenuItemType.FEELINGS.getText(app))) {
                feelings = i;
            }
        }
        shadowOf(types).performItemClick(feelings);
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9:15 confirmed for today must reach the form as entryDate, e.g. "2024-03-05 09:15" for
        // that day, with FeelingsOnly set.
        time.updateTime(9, 15);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent form = started(calendar, LogEntry.class);
        assertTrue(form.getBooleanExtra("FeelingsOnly", false));
        assertEquals(format("yyyy-MM-dd", new Date()) + " 09:15", format("yyyy-MM-dd HH:mm", (Date) form.getSerializableExtra("entryDate")));
    }

    @Test
    public void feedWithoutLogsShowsTheIntroInstead() throws Exception {
        // With no logs seeded the feed shows its intro and hides the tabs; feed() is not used
        // because it waits for rows that never come.
        MLHome home = start(new Intent(app, MLHome.class));
        ((ViewGroup) home.findViewById(R.id.navBar)).getChildAt(1).performClick();
        ViewLogs feed = next(home, ViewLogs.class);
        assertEquals(View.VISIBLE, feed.findViewById(R.id.propaganda).getVisibility());
        assertEquals(View.GONE, feed.findViewById(R.id.tabhost).getVisibility());
    }

    @Test
    public void onlyAMealOfTheLastWeekCanBeEdited() throws Exception {
        // Meals 9 and 6 days old sit on either side of a one-week limit: only "New soup" must show
        // its edit button.
        serverMeal("Old soup", format("yyyy-MM-dd", daysAgo(9)) + " 12:30:00");
        serverMeal("New soup", format("yyyy-MM-dd", daysAgo(6)) + " 12:30:00");
        sync();
        for (Meal meal : deviceMeals()) {
            MealView view = start(BaseModelHelper.getViewIntent(app, meal));
            int expected = meal.foodAndDrink().equals("New soup") ? View.VISIBLE : View.GONE;
            assertEquals(meal.foodAndDrink(), expected, view.findViewById(R.id.editButton).getVisibility());
        }
        // Confirms both meals were synced, so the loop above checked the visible and the hidden
        // case.
        assertEquals(2, deviceMeals().size());
    }

    @Test
    public void logViewsOfferWhatTheirKindAllows() throws Exception {
        account().addLog("blood_glucose_logs", log("blood_glucose_measurement", "110", "note", "After a run"));
        ObjectNode listened = log();
        listened.putObject("meditation").put("title", "Calm breath");
        account().addLog("listened_to_meditations", listened);
        account().addLog("completed_homework_assignments", log());
        sync();

        // A glucose log is edited in its own form.
        BaseModel glucose = BaseModel.latestLogs(BaseModel.ModelType.BLOOD_GLUCOSE_LOG, app.db(), app.dbCryptoKey(), 1).get(0);
        BloodGlucoseLogView glucoseView = start(BaseModelHelper.getViewIntent(app, glucose));
        glucoseView.findViewById(R.id.editButton).performClick();
        Intent edit = started(glucoseView, BloodGlucoseTrackingLogEntry.class);
        // The edit form gets the log's identifier as the editIdentifier extra.
        assertEquals(glucose.identifier(), edit.getExtras().get("editIdentifier"));

        // A listened meditation can be opened again, but not edited or deleted.
        BaseModel meditation = BaseModel.latestLogs(BaseModel.ModelType.LISTENED_TO_MEDITATION, app.db(), app.dbCryptoKey(), 1).get(0);
        ListenedToMeditationView meditationView = start(BaseModelHelper.getViewIntent(app, meditation));
        assertEquals(View.GONE, meditationView.findViewById(R.id.editButton).getVisibility());
        assertEquals(View.GONE, meditationView.findViewById(R.id.deleteButton).getVisibility());
        // The extra button is expected to start the meditation screen again.
        meditationView.findViewById(R.id.extraButton).performClick();
        started(meditationView, MeditationActivity.class);

        // A completed homework can only be commented on.
        BaseModel homework = BaseModel.latestLogs(BaseModel.ModelType.COMPLETED_HOMEWORK_ASSIGNMENT, app.db(), app.dbCryptoKey(), 1).get(0);
        CompletedHomeworkAssignmentLogView view = start(BaseModelHelper.getViewIntent(app, homework));
        assertEquals(View.GONE, view.findViewById(R.id.editButton).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.deleteButton).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.commentButton).getVisibility());
    }

    /** Learnings edited in their view, then deleted there, are gone from the server. */
    @Test
    public void exposureLearningsEditedThenDeletedAreGone() throws Exception {
        account().addLog("exposure_learnings", log("exposure_name", "Crowds", "what_did_you_learn", "Nobody stared"));
        sync();
        BaseModel learnings = BaseModel.latestLogs(BaseModel.ModelType.EXPOSURE_LEARNINGS, app.db(), app.dbCryptoKey(), 1).get(0);
        ExposureLearningsView view = start(BaseModelHelper.getViewIntent(app, learnings));
        click(view.findViewById(R.id.editButton));
        // The edit form is a dialog fragment tagged "edit", and its fields live in a child
        // fragment placed in widget_frame.
        DialogFragment edit = (DialogFragment) view.getSupportFragmentManager().findFragmentByTag("edit");
        View record = edit.getChildFragmentManager().findFragmentById(android.R.id.widget_frame).getView();
        EditText learned = record.findViewById(R.id.learn_from_exposure_edit);
        // The form is filled with the stored learnings after it opens, so the text is awaited
        // before it is changed.
        waitFor("the learnings in the form", () -> learned.getText().toString().equals("Nobody stared"));
        learned.setText("Nobody cared");
        click(record.findViewById(R.id.save_button));
        waitFor("the edit closed", () -> view.getSupportFragmentManager().findFragmentByTag("edit") == null);
        assertEquals("Nobody cared", account().logs("exposure_learnings").get(0).get("what_did_you_learn").asText());

        click(view.findViewById(R.id.deleteButton));
        // This view's delete confirmation is answered with the neutral button, unlike the feed's
        // positive one.
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        waitFor("the view closed", view::isFinishing);
        assertTrue(account().logs("exposure_learnings").isEmpty());
    }

    @Test
    public void dailyGlucoseFeedHasARowPerDayAndOpensADaysLog() throws Exception {
        // Logs two days ago and today make three day rows, yesterday's with no logs, each
        // summarised as readings in range over readings.
        account().addLog("blood_glucose_logs", log("blood_glucose_measurement", "110", "local_time", format("yyyy-MM-dd", daysAgo(2)) + " 08:00:00"));
        account().addLog("blood_glucose_logs", log("blood_glucose_measurement", "120", "local_time", format("yyyy-MM-dd", new Date()) + " 00:05:00"));
        sync();
        ViewLogs feed = feed();
        feed.findViewById(R.id.daily_blood_glucose_radio_button).performClick();
        BloodGlucoseDailyFeed daily = next(feed, BloodGlucoseDailyFeed.class);
        ListView days = daily.findViewById(R.id.listView);
        waitFor("the daily feed", () -> days.getAdapter() != null);

        // Today, yesterday (no logs) and the day before, newest first.
        assertEquals(3, days.getAdapter().getCount());
        String[] summaries = new String[3];
        for (int i = 0; i < 3; i++) {
            // Each row is built by asking the adapter directly, so rows need not be laid out on
            // screen.
            summaries[i] = ((TextView) days.getAdapter().getView(i, null, days).findViewById(R.id.inRangeTextView)).getText().toString();
        }
        assertEquals("1/1 In Range", summaries[0]);
        assertEquals("No logs", summaries[1]);
        assertEquals("1/1 In Range", summaries[2]);

        shadowOf(days).performItemClick(0);
        ShadowLooper.idleMainLooper();
        // Tapping a day opens a bottom sheet tagged "button_bottom_sheet" with one button per
        // reading; the one whose text starts with "120 " is today's log.
        DialogFragment sheet = (DialogFragment) daily.getSupportFragmentManager().findFragmentByTag("button_bottom_sheet");
        View reading = null;
        for (View button : sheet.getDialog().getWindow().getDecorView().getTouchables()) {
            if (((TextView) button).getText().toString().startsWith("120 ")) {
                reading = button;
            }
        }
        reading.performClick();
        Intent open = started(daily, BloodGlucoseLogView.class);
        BaseModel today = BaseModel.latestLogs(BaseModel.ModelType.BLOOD_GLUCOSE_LOG, app.db(), app.dbCryptoKey(), 1).get(0);
        // The newest glucose log on the device is today's 120 reading, whose identifier the opened
        // view must receive.
        assertEquals(today.identifier(), open.getExtras().get("baseModelIdentifier"));
    }
}
