/*
 * Exercises the daily schedule flow from the More menu: the day list, today's checklist, the day
 * editor, and the add/edit screen. It checks the 'scheduled_activities' stored in account data and
 * the 'day_schedule_checklists' log. The main test walks from days to checklist to editor to the
 * add screen, passing each finished screen's result back with returnResult before reading counts
 * from the screen it returns to. Other tests open the add screen directly through addAtFive, which
 * supplies the date and start time the editor would pass, or start the editor with a day offset.
 */
package com.teldatia.dailyschedule;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.teldatia.R;
import com.teldatia.mealplanning.MealsBackendTest;
import com.teldatia.more.MoreMenuItemType;
import com.teldatia.util.DateHelper;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily schedule, from the More menu. */
public class DailyScheduleTest extends MealsBackendTest {

    /** The add screen for 05:00 today, as the day's editor opens it. */
    private DayScheduleAddActivity addAtFive() {
        // 'startTimeHHmm' is four digits with no colon, the same shape as the stored
        // 'start_time_hhmm' values checked below.
        return Robolectric.buildActivity(DayScheduleAddActivity.class, new Intent()
                .putExtra("date", DateHelper.dateString()).putExtra("startTimeHHmm", "0500")).setup().get();
    }

    private JsonNode activities() {
        return account().data.path("scheduled_activities");
    }

    @Test
    public void addTodaysScheduleAndCheckItOff() throws Exception {
        DailyScheduleDays days = Robolectric.buildActivity(DailyScheduleDays.class, MoreMenuItemType.DAILY_SCHEDULE.getIntent(app)).setup().get();
        days.findViewById(R.id.todaysChecklistButton).performClick();
        DayScheduleChecklistEntry checklist = next(days, DayScheduleChecklistEntry.class);
        waitForRequests();
        checklist.findViewById(R.id.editScheduleButton).performClick();
        DayScheduleEditor editor = next(checklist, DayScheduleEditor.class);
        ListView slots = editor.findViewById(R.id.listView);
        // The editor lists 19 rows for an empty day. Each added activity adds one row, as the
        // later counts of 20 and back to 19 show.
        waitFor("19 time slots", () -> slots.getCount() == 19);
        // The add button in the row at position 4 opens the add screen; the start time stored for
        // that row, asserted below, is 0900.
        slots.getAdapter().getView(4, null, slots).findViewById(R.id.addButton).performClick();
        DayScheduleAddActivity add = next(editor, DayScheduleAddActivity.class);
        ((EditText) add.findViewById(R.id.nameEdit)).setText("Walk");
        ((RadioButton) add.findViewById(R.id.repeatTypeRadioGroup_everyDay)).setChecked(true);
        add.findViewById(R.id.doneButton).performClick();
        waitFor("the add screen to finish", add::isFinishing);
        // Counts are read from the editor only after the add screen's result has been passed back
        // to it.
        returnResult(add, editor);
        assertEquals(20, slots.getCount());
        assertEquals("0900", activities().get(0).get("start_time_hhmm").asText());
        assertEquals("every_day", activities().get(0).get("repeat_type_id").asText());

        // Backing out of the editor returns to the checklist, which then lists today's one
        // every-day activity.
        editor.onBackPressed();
        returnResult(editor, checklist);
        ListView items = checklist.findViewById(R.id.listView);
        waitFor("the checklist item", () -> items.getCount() == 1);
        ((CheckBox) items.getAdapter().getView(0, null, items).findViewById(R.id.checkBox)).setChecked(true);
        // Ticking the item sends a checklist log with the ticked names and a total, here 1 of 1.
        waitFor("the checklist at the backend", () -> account().logs("day_schedule_checklists").size() == 1);
        JsonNode log = account().logs("day_schedule_checklists").get(0);
        assertEquals("Walk", log.get("checked_activity_names").get(0).asText());
        assertEquals(1, log.get("total_activities").asInt());
    }

    @Test
    public void nameIsRequiredAndTimeStaysFromFive() throws Exception {
        DayScheduleAddActivity add = addAtFive();
        add.findViewById(R.id.doneButton).performClick();
        // Done with an empty name is refused with a toast, and the screen stays open.
        assertEquals("Activity name required", ShadowToast.getTextOfLatestToast());
        ((RadioButton) add.findViewById(R.id.segmentedMinus)).setChecked(true);
        ((EditText) add.findViewById(R.id.nameEdit)).setText("Breakfast");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        add.findViewById(R.id.doneButton).performClick();
        waitFor("the add screen to finish", add::isFinishing);
        assertEquals(1, activities().size());
        assertEquals("0500", activities().get(0).get("start_time_hhmm").asText());
        // No repeat option was chosen, so the activity is stored as one-off.
        assertEquals("one_off", activities().get(0).get("repeat_type_id").asText());
    }

    @Test
    public void repeatingActivityDeletedJustForToday() throws Exception {
        DayScheduleAddActivity add = addAtFive();
        ((EditText) add.findViewById(R.id.nameEdit)).setText("Walk");
        ((RadioButton) add.findViewById(R.id.repeatTypeRadioGroup_everyDay)).setChecked(true);
        add.findViewById(R.id.doneButton).performClick();
        waitFor("the add screen to finish", add::isFinishing);

        // dayOffset 0 opens the editor on today, where the every-day activity added above appears
        // as a twentieth row.
        DayScheduleEditor editor = Robolectric.buildActivity(DayScheduleEditor.class, new Intent().putExtra("dayOffset", 0)).setup().get();
        ListView slots = editor.findViewById(R.id.listView);
        waitFor("20 time slots", () -> slots.getCount() == 20);
        // Position 1 is the added activity's row, and clicking it opens the add/edit screen for
        // that activity, with a delete action.
        slots.getAdapter().getView(1, null, slots).performClick();
        DayScheduleAddActivity edit = next(editor, DayScheduleAddActivity.class);
        shadowOf(edit).clickMenuItem(R.id.action_delete);
        // Deleting just for this day keeps the activity and records today in its 'skipped_dates'.
        // It drops out of today's editor, but the stored activity is still there.
        tapOnDialog(edit.getString(R.string.delete_just_for_this_day));
        waitFor("the edit screen to finish", edit::isFinishing);
        returnResult(edit, editor);
        assertEquals(19, slots.getCount());
        assertEquals(DateHelper.dateString(), activities().get(0).get("skipped_dates").get(0).asText());
    }

    @Test
    public void switchedOffChecklistOffersToEnable() throws Exception {
        // With the checklist setting off, the day list stays hidden until the enable button turns
        // the setting back on.
        app.conf().edit().putBoolean("logging_enable_daily_schedule_checklist", false).apply();
        DailyScheduleDays days = Robolectric.buildActivity(DailyScheduleDays.class, MoreMenuItemType.DAILY_SCHEDULE.getIntent(app)).setup().get();
        assertFalse(days.findViewById(R.id.listView).isShown());
        days.findViewById(R.id.enableButton).performClick();
        assertTrue(days.findViewById(R.id.listView).isShown());
        assertTrue(app.conf().getBoolean("logging_enable_daily_schedule_checklist", false));
    }
}
