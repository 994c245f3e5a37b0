/*
 * Lets the user add a new scheduled activity for one date, or edit or delete an existing one, and
 * returns the updated day schedule to the caller. onCreate reads the intent extras and fills the
 * form, pre-filled from the passed activity JSON when editing. done() validates the name, may
 * request calendar permission, then calls save(), which posts to the server and can also insert a
 * device calendar event. Deleting posts a separate request. On success both paths return the
 * server's day schedule as JSON under "day_schedule_json". While the soft keyboard is up, the
 * bottom button is hidden and a top-right menu action replaces it.
 */
package com.teldatia.dailyschedule;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityDayScheduleAddBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.CalendarHelper;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class DayScheduleAddActivity extends RRNoDrawActivity
{
    /**
     * Request code passed to requestPermissions in done().
     */
    private static final int REQUEST_CALENDAR_PERMISSION = 34;

    /**
     * View binding, set once in onCreate before any other method touches the views.
     */
    private ActivityDayScheduleAddBinding binding;

    /**
     * Required date extra, parsed into mDate by DateHelper.dateFromString.
     */
    @InjectExtra("date")
    protected String dateStr;

    /**
     * Required start time as four digits, hours then minutes, converted to mStartTimeMinutes in
     * onCreate.
     */
    @InjectExtra("startTimeHHmm")
    protected String startTimeHHmm;

    /**
     * Optional name pre-filled into the form; when editing, the edited activity's name overwrites
     * it.
     */
    @InjectExtra(value="default_name", optional=true)
    protected String defaultName;

    /**
     * When present, the activity is parsed into mToEdit and the screen works in edit mode.
     */
    @InjectExtra(value="day_schedule_activity_json", optional=true)
    protected String dayScheduleActivityJson;

    /**
     * Day of the activity; save() sets its hour and minute before it is sent and used for the
     * calendar event.
     */
    private Date mDate;
    /**
     * Start time in minutes since midnight, stepped in fives by the plus/minus control.
     */
    private int mStartTimeMinutes;
    /**
     * Set while the code itself clears the plus/minus control, so that the listener skips that
     * change.
     */
    private boolean mIgnoreSegmentedChange = false;
    /**
     * These three flags pick the menu in onCreateOptionsMenu; save wins over add, and add wins
     * over delete.
     */
    private boolean mShowSaveTopRight = false;
    private boolean mShowAddTopRight = false;
    private boolean mShowDeleteTopRight = false;
    /**
     * Non-null only in edit mode; delete, calendar and request-path choices all branch on it.
     */
    private DailySchedule.DayScheduleActivity mToEdit;

    /*
     * Lifecycle
     */

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Runs the vertical pop transition after the back navigation, as every exit path of this
        // screen does.
        transitionPopVertical();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView((binding = ActivityDayScheduleAddBinding.inflate(getLayoutInflater())).getRoot());
        setupActivity("Add Activity");

        if (dayScheduleActivityJson != null)
        {
            // Edit mode: the title and button text switch to save wording.
            mToEdit = DailySchedule.DayScheduleActivity.fromJSON(dayScheduleActivityJson);
            resetTitle("Edit Activity");
            binding.doneButton.setText(getString(R.string.save));
        }
        else
        {
            binding.doneButton.setText(getString(R.string.add));
        }

        try
        {
            mDate = DateHelper.dateFromString(dateStr);
        }
        catch (ParseException ignored) { }

        // When mToEdit is set, its name is applied afterwards and replaces this default.
        if (defaultName != null)
            binding.nameEdit.setText(defaultName);

        if (mToEdit != null)
        {
            binding.nameEdit.setText(mToEdit.name);
            binding.notesEdit.setText(mToEdit.note);

            // Maps the stored repeat id back to a radio button; if fromStr gives null, no button
            // is checked here.
            CalendarHelper.Frequency f = CalendarHelper.Frequency.fromStr(mToEdit.repeatTypeId);
            if (f != null)
            {
                switch (f)
                {
                    case ONE_OFF:
                        binding.repeatTypeRadioGroup.check(R.id.repeatTypeRadioGroup_justThisDay);
                        break;
                    case EVERY_DAY:
                        binding.repeatTypeRadioGroup.check(R.id.repeatTypeRadioGroup_everyDay);
                        break;
                    case EVERY_WEEKDAY:
                        binding.repeatTypeRadioGroup.check(R.id.repeatTypeRadioGroup_everyWeekday);
                        break;
                    case SAME_DAY_EACH_WEEK:
                        binding.repeatTypeRadioGroup.check(R.id.repeatTypeRadioGroup_sameDayEachWeek);
                        break;
                }
            }
            binding.highRiskOrTriggeringCheckBoxControl.setChecked(mToEdit.isPotentiallyHighRisk);
            binding.sendPushNotificationCheckBoxControl.setChecked(mToEdit.sendPushNotification);
            // Hidden when editing, which matches done(), where edits never add a calendar event.
            binding.addToCalendarCheckBoxControl.setVisibility(View.GONE);

            mShowDeleteTopRight = true;
            // Rebuilds the menu so the delete action appears.
            invalidateOptionsMenu();
        }

        // For example "0930" gives 9 * 60 + 30 = 570 minutes; the string needs at least four
        // characters.
        mStartTimeMinutes = (Integer.valueOf(startTimeHHmm.substring(0, 2)) * 60) + Integer.valueOf(startTimeHHmm.substring(2, 4));
        updateTimeLabel();

        binding.timePlusMinusSegmented.setOnCheckedChangeListener((group, checkedId) -> {
            // Skips the callback fired by the delayed clearCheck in timePlusMinusChanged.
            if (!mIgnoreSegmentedChange)
                timePlusMinusChanged(checkedId == R.id.segmentedPlus);
        });

        binding.doneButton.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                done();
            }
        });

        // Weekday name of mDate, for example "Every Monday".
        String sameDayEachWeekTitle = String.format("Every %s", new SimpleDateFormat("EEEE").format(mDate));
        binding.repeatTypeRadioGroupSameDayEachWeek.setText(sameDayEachWeekTitle);

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener()
        {
            @Override
            public void onSoftKeyboardHide()
            {
                // Restores the bottom button and the default menu after a 200 ms delay. In edit
                // mode that menu shows delete.
                binding.mainView.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        binding.mainView.ignoreChangesFor(500);
                        binding.doneButton.setVisibility(View.VISIBLE);
                        mShowSaveTopRight = false;
                        mShowAddTopRight = false;
                        if (mToEdit != null)
                            mShowDeleteTopRight = true;
                        invalidateOptionsMenu();
                    }
                }, 200);
            }

            @Override
            public void onSoftKeyboardShow()
            {
                // With the keyboard up the bottom button is hidden, so the same action moves to
                // the top-right menu.
                binding.doneButton.setVisibility(View.GONE);
                if (mToEdit == null)
                    mShowAddTopRight = true;
                else
                    mShowSaveTopRight = true;
                invalidateOptionsMenu();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if (mShowSaveTopRight)
        {
            getMenuInflater().inflate(R.menu.save_menu, menu);
            return true;
        }
        else if (mShowAddTopRight)
        {
            getMenuInflater().inflate(R.menu.add_menu, menu);
            return true;
        }
        else if (mShowDeleteTopRight)
        {
            getMenuInflater().inflate(R.menu.delete_menu, menu);
            return true;
        }
        // No flag set means no menu is shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Save and add both go through done(), so the menu action and the bottom button validate
        // the same way.
        if (item.getItemId() == R.id.action_save)
            done();
        if (item.getItemId() == R.id.action_add)
            done();
        if (item.getItemId() == R.id.action_delete)
            delete();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, write calendar as ordered in done(), decides. A denial or an
        // empty result still saves, just without the calendar event.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
        {
            save(false);
        }
        else
        {
            save(true);
        }
    }

    /*
     * Save/delete/finish
     */

    private void delete()
    {
        hideKeyboard();

        // A one-off activity has no repeats, so it is deleted directly with the repeats flag set.
        if (mToEdit.repeatTypeId.equals("one_off"))
        {
            doDelete(true);
        }
        else
        {
            // Button 0 deletes this and all recurring, button 1 just this day
            new ButtonBottomSheetFragment.Builder(this)
                    .setButtonNames(new int[] { R.string.delete_this_and_all_recurring, R.string.delete_just_for_this_day })
                    .setHasCancelButton(true)
                    .setOnButtonClickedListener(which -> doDelete(which == 0))
                    .show();
        }
    }

    /**
     * Posts the delete for mToEdit on mDate. includingRepeats chooses between the whole series and
     * only this day.
     */
    private void doDelete(final boolean includingRepeats)
    {
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode postData = mapper.createObjectNode();
        postData.put("scheduled_activity_id", mToEdit.ref);
        postData.put("date", DateHelper.dateString(mDate));
        postData.put("including_repeats", includingRepeats);
        postData.put("local_time", DateHelper.dateTimeString());

        new SAHTTPRequest<>("recovery_path/delete_scheduled_activity", postData, new SAHTTPDelegate<ScheduleActivitiesByDateResponse>()
        {
            @Override
            public void requestFailed(FailureType type, String description, int statusCode, HashMap<String, Object> errors)
            {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, new FailureRetryHandler()
                {
                    @Override
                    public void retry()
                    {
                        // Retry repeats the same delete with the same scope.
                        doDelete(includingRepeats);
                    }
                });
            }

            @Override
            public void requestSuccess(ScheduleActivitiesByDateResponse responseObject, int statusCode)
            {
                binding.throbber.throbber.setVisibility(View.GONE);
                Toast.makeText(DayScheduleAddActivity.this, "Deleted", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent();
                // Same result key and shape as finishUp, so the caller handles add, edit and
                // delete alike.
                intent.putExtra("day_schedule_json", responseObject.daySchedule.toJSON());
                setResult(RESULT_OK, intent);
                finish();
                transitionPopVertical();
            }
        }, 0, ScheduleActivitiesByDateResponse.class, app);
    }

    /**
     * Validates the name, then saves. If the new activity is to go in the calendar and permissions
     * are missing, the save waits for onRequestPermissionsResult.
     */
    private void done()
    {
        hideKeyboard();

        String name = binding.nameEdit.getText().toString().trim();
        if (name.isEmpty())
        {
            Toast.makeText(this, "Activity name required", Toast.LENGTH_SHORT).show();
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(binding.nameEdit, InputMethodManager.SHOW_IMPLICIT);
            // Stays on the screen with the keyboard offered on the name field.
            return;
        }

        // Editing, or calendar unchecked, saves with no permission check.
        if (mToEdit != null || !binding.addToCalendarCheckBoxControl.isChecked())
        {
            save(false);
        }
        else
        {
            int writeCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
            int readCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR);

            if (writeCheck != PackageManager.PERMISSION_GRANTED || readCheck != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, REQUEST_CALENDAR_PERMISSION);
            else
                save(true);
        }
    }

    /**
     * Starts a background sync, then returns the day schedule to the caller and closes the screen.
     */
    private void finishUp(DailySchedule daySchedule)
    {
        Toast.makeText(this, getString(R.string.done), Toast.LENGTH_SHORT).show();
        app.syncWithServerBackground();

        Intent intent = new Intent();
        intent.putExtra("day_schedule_json", daySchedule.toJSON());
        setResult(RESULT_OK, intent);
        finish();
        transitionPopVertical();
    }

    /**
     * Turns the checked radio button into the repeat id that is sent; delete() compares against
     * the "one_off" value.
     */
    private String getRepeatTypeId()
    {
        int repeatTypeRadioGroupCheckedId = binding.repeatTypeRadioGroup.getCheckedRadioButtonId();

        switch (repeatTypeRadioGroupCheckedId)
        {
            case R.id.repeatTypeRadioGroup_justThisDay:
                return "one_off";
            case R.id.repeatTypeRadioGroup_everyDay:
                return "every_day";
            case R.id.repeatTypeRadioGroup_everyWeekday:
                return "every_weekday";
            case R.id.repeatTypeRadioGroup_sameDayEachWeek:
                return "same_day_each_week";
        }

        return "?"; // shouldn't get here
    }

    /**
     * Hides the keyboard for both text fields, whichever one holds focus.
     */
    private void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.nameEdit.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.notesEdit.getApplicationWindowToken(), 0);
    }

    /**
     * Builds the activity from the form and posts it to the edit path when mToEdit is set, else to
     * the add path. The calendar event, when asked for, is inserted before the request is sent.
     */
    private void save(boolean addToCalendar)
    {
        String name = binding.nameEdit.getText().toString().trim();
        String notes = binding.notesEdit.getText().toString().trim();
        int hour = mStartTimeMinutes / 60;
        int min = mStartTimeMinutes % 60;
        // For example 570 minutes gives hour 9 and min 30, formatted as "0930".
        String startTimeHHmm = String.format(Locale.US, "%02d%02d", hour, min);

        // Ensure the date has the right local time

        Calendar calendar = Calendar.getInstance(); // local timezone
        // Must run before addActivityToCalendar, which reads mDate for the event time.
        calendar.setTime(mDate);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        mDate = calendar.getTime();

        // Save

        DailySchedule.DayScheduleActivity toSave = new DailySchedule.DayScheduleActivity();

        toSave.name = name;
        toSave.startTimeHHmm = startTimeHHmm;
        toSave.repeatTypeId = getRepeatTypeId();
        toSave.note = notes;
        toSave.isPotentiallyHighRisk = binding.highRiskOrTriggeringCheckBoxControl.isChecked();
        toSave.sendPushNotification = binding.sendPushNotificationCheckBoxControl.isChecked();

        String requestPath;
        if (mToEdit != null)
        {
            // Edits keep the original ref and first date, so the server updates the same series.
            toSave.ref = mToEdit.ref;
            toSave.firstDate = mToEdit.firstDate;
            requestPath = "recovery_path/edit_scheduled_activity";
        }
        else
        {
            // A new activity's series starts on the chosen date.
            toSave.firstDate = DateHelper.dateString(mDate);
            requestPath = "recovery_path/add_scheduled_activity";
        }

        if (addToCalendar)
            addActivityToCalendar(toSave);

        // JSON request

        binding.throbber.throbber.setVisibility(View.VISIBLE);

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode postData = mapper.createObjectNode();

        postData.put("date", DateHelper.dateString(mDate));
        // The whole activity is serialized by the shared mapper, next to the chosen date and the
        // device's current date.
        postData.put("scheduled_activity", mapper.valueToTree(toSave));
        postData.put("device_local_date", DateHelper.dateString());

        new SAHTTPRequest<>(requestPath, postData, new SAHTTPDelegate<ScheduleActivitiesByDateResponse>()
        {
            @Override
            public void requestFailed(FailureType type, String description, int statusCode, HashMap<String, Object> errors)
            {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, new FailureRetryHandler()
                {
                    @Override
                    public void retry()
                    {
                        // Retry passes false because any calendar event was already inserted
                        // before the first request, so a retry adds no duplicate.
                        save(false);
                    }
                });
            }

            @Override
            public void requestSuccess(ScheduleActivitiesByDateResponse responseObject, int statusCode)
            {
                binding.throbber.throbber.setVisibility(View.GONE);
                finishUp(responseObject.daySchedule);
            }
        }, 0, ScheduleActivitiesByDateResponse.class, app);
    }

    /**
     * Each tap moves the time by five minutes. Which way it moves is read from the checked button.
     */
    @SuppressLint("SetTextI18n")
    private void timePlusMinusChanged(boolean plus)
    {
        hideKeyboard();

        int checkedId = binding.timePlusMinusSegmented.getCheckedRadioButtonId();
        int change = checkedId == R.id.segmentedPlus ? 5 : -5;
        mStartTimeMinutes += change;
        // The time is clamped to 300..1439 minutes, from 05:00 up to 23:59. For example 5:02
        // minus 5 gives 297, which is raised to 300.
        if (mStartTimeMinutes < 300)
            mStartTimeMinutes = 300;
        if (mStartTimeMinutes > 24 * 60 - 1)
            mStartTimeMinutes = 24 * 60 - 1;

        updateTimeLabel();

        // Clears the checked button after 200 ms so the same button can be tapped again. Without
        // the flag, clearCheck would fire the listener with no button checked, and the time would
        // drop another 5 minutes.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mIgnoreSegmentedChange = true;
                binding.timePlusMinusSegmented.clearCheck();
                mIgnoreSegmentedChange = false;
            }
        }, 200);
    }

    /**
     * Shows the start time in the device's short time format. For example 570 becomes "0930", then
     * something like "9:30 AM" in a US locale.
     */
    @SuppressLint("SimpleDateFormat")
    private void updateTimeLabel()
    {
        try
        {
            int hour = mStartTimeMinutes / 60;
            int min = mStartTimeMinutes % 60;
            String startTimeHHmm = String.format(Locale.US, "%02d%02d", hour, min);

            SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
            String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(sdf.parse(startTimeHHmm));
            String timeText = String.format("%s   %s", getString(R.string.when), time);
            binding.timeLabel.setText(timeText);
        }
        catch (ParseException ignore) { }
    }

    /**
     * Inserts one event in the default calendar with the activity's name, time and repeat
     * frequency. It returns with nothing inserted when no default calendar exists or write
     * permission is missing.
     */
    private void addActivityToCalendar(DailySchedule.DayScheduleActivity da)
    {
        String calendarId = CalendarHelper.getDefaultCalendarId(this);
        if (calendarId == null)
            return;

        int writeCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
        if (writeCheck == PackageManager.PERMISSION_GRANTED)
        {
            CalendarHelper.Frequency frequency = CalendarHelper.Frequency.fromStr(da.repeatTypeId);
            ContentResolver cr = getContentResolver();
            ContentValues values = CalendarHelper.getActivityValues(this, da.name, mDate, frequency);
            cr.insert(CalendarContract.Events.CONTENT_URI, values);
        }
    }

}
