/*
 * Fetches the schedule for one day and lays it out as a flat list that mixes hour rows and
 * activity rows. An hour row opens DayScheduleAddActivity to add an activity at that hour, with a
 * meal name filled in if the user picked one. An activity row opens the same screen with the
 * activity's JSON. When that screen returns the day's schedule as JSON, the list is rebuilt from
 * it without another fetch, and RESULT_OK is passed on. The checklist screen reuses loadSchedule
 * as well.
 */
package com.teldatia.dailyschedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityDayScheduleEditorBinding;
import com.teldatia.databinding.DayScheduleActivityBinding;
import com.teldatia.databinding.DayScheduleSlotBinding;
import com.teldatia.helpers.MealNames;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The schedule of the day "dayOffset" days from today, as hourly slots from 5:00 with the
 * activities that start in each. A slot adds an activity at its hour (by name, or from the meal
 * names as ideas); an activity opens for editing. Changes come back as the day's new schedule.
 */
public class DayScheduleEditor extends RRNoDrawActivity {
    /**
     * Adding and editing share one request code, and both return the same extra.
     */
    private static final int REQUEST_CODE_ADD_OR_EDIT = 45;
    /**
     * Only hours 5 to 23 get a slot, so activities that start before 5:00 are not listed.
     */
    private static final int FIRST_HOUR = 5;

    /**
     * A missing extra counts as 0, meaning today.
     */
    @InjectExtra(value = "dayOffset", optional = true) protected Integer dayOffset;

    private ActivityDayScheduleEditorBinding binding;
    private Date mDate;
    private DailySchedule mSchedule;
    /** Slot rows are the hours (Integer), activity rows their activities. */
    private final ArrayList<Object> mRows = new ArrayList<>();

    /**
     * Shows the throbber but never hides it, so the delegate must hide it on both success and
     * failure. It sends the requested date together with the device's own date.
     */
    static void loadSchedule(RRNoDrawActivity activity, Date date, View throbber, SAHTTPDelegate<ScheduleActivitiesByDateResponse> delegate) {
        throbber.setVisibility(View.VISIBLE);
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("date", DateHelper.dateString(date));
        body.put("device_local_date", DateHelper.dateString());
        new SAHTTPRequest<>("recovery_path/scheduled_activities_by_date", body, delegate, 0,
                ScheduleActivitiesByDateResponse.class, (com.teldatia.Application) activity.getApplication());
    }

    private void load() {
        loadSchedule(this, mDate, binding.throbber.throbber, new SAHTTPDelegate<ScheduleActivitiesByDateResponse>() {
            @Override
            public void requestFailed(FailureType type, String error, int statusCode, HashMap<String, Object> any) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, () -> load());
            }

            @Override
            public void requestSuccess(ScheduleActivitiesByDateResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                show(response.daySchedule);
            }
        });
    }

    /**
     * Rebuilds all rows from the schedule. Only the first two characters of the start time pick
     * the hour. Example: "0730 Walk" and "1230 Lunch" give 5, 6, 7, Walk, 8 … 12, Lunch … 23.
     * Activities within one hour keep their order from the schedule.
     */
    private void show(DailySchedule schedule) {
        // A null schedule is replaced by an empty one, which leaves just the 19 hour rows.
        mSchedule = schedule != null ? schedule : new DailySchedule();
        mRows.clear();
        for (int hour = FIRST_HOUR; hour < 24; hour++) {
            mRows.add(hour);
            for (DailySchedule.DayScheduleActivity a : mSchedule.activities) {
                if (a.startTimeHHmm != null && a.startTimeHHmm.length() >= 4 && Integer.parseInt(a.startTimeHHmm.substring(0, 2)) == hour) {
                    mRows.add(a);
                }
            }
        }
        ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
    }

    private void add(int hour, String defaultName) {
        Intent intent = new Intent(this, DayScheduleAddActivity.class);
        intent.putExtra("date", DateHelper.dateString(mDate));
        // Minutes are always zero, so hour 7 gives "0700". Locale.US keeps the digits ASCII.
        intent.putExtra("startTimeHHmm", String.format(Locale.US, "%02d00", hour));
        if (defaultName != null) {
            intent.putExtra("default_name", defaultName);
        }
        startActivityForResult(intent, REQUEST_CODE_ADD_OR_EDIT);
        transitionPushVertical();
    }

    private void ideas(int hour) {
        MealNames mealNames = new MealNames(this);
        // Builds one entry per meal index. The choice by index then passes that name on as
        // default_name.
        String[] names = new String[MealNames.NUM_MEAL_NAMES];
        for (int i = 0; i < names.length; i++) {
            names[i] = mealNames.mealNameWithDefault(i);
        }
        new AlertDialog.Builder(this).setItems(names, (d, which) -> add(hour, names[which])).show();
    }

    private void edit(DailySchedule.DayScheduleActivity activity) {
        Intent intent = new Intent(this, DayScheduleAddActivity.class);
        intent.putExtra("date", DateHelper.dateString(mDate));
        intent.putExtra("startTimeHHmm", activity.startTimeHHmm);
        // Passes the whole activity as JSON, next to its date and start time.
        intent.putExtra("day_schedule_activity_json", activity.toJSON());
        startActivityForResult(intent, REQUEST_CODE_ADD_OR_EDIT);
        transitionPushVertical();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a result without the schedule extra, leaves the list as it is.
        if (requestCode == REQUEST_CODE_ADD_OR_EDIT && resultCode == RESULT_OK && data != null && data.hasExtra("day_schedule_json")) {
            show(DailySchedule.fromJSON(data.getStringExtra("day_schedule_json")));
            // Marks this screen's own result OK, so the screen that opened it sees that a change
            // was made.
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDayScheduleEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Calendar cal = Calendar.getInstance();
        // Adds the offset in days to the current date; Calendar handles month and year rollover,
        // so 1 on the last day of a month gives the first of the next.
        cal.add(Calendar.DAY_OF_MONTH, dayOffset != null ? dayOffset : 0);
        mDate = cal.getTime();
        // The title shows the full weekday and month names in the device locale.
        setupActivity(new SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(mDate));
        registerThrobber(binding.throbber.throbber);

        binding.listView.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return mRows.size(); }
            @Override public Object getItem(int position) { return mRows.get(position); }
            @Override public long getItemId(int position) { return position; }
            // Two view types make the list hand back only a recycled view of the same kind.
            // Binding an activity row's view as a slot would fail.
            @Override public int getViewTypeCount() { return 2; }
            @Override public int getItemViewType(int position) { return mRows.get(position) instanceof Integer ? 0 : 1; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Object row = mRows.get(position);
                if (row instanceof Integer) {
                    int hour = (Integer) row;
                    DayScheduleSlotBinding slot = convertView != null ? DayScheduleSlotBinding.bind(convertView)
                            : DayScheduleSlotBinding.inflate(getLayoutInflater(), parent, false);
                    // Only the hour matters here. It is set on today's calendar just to format it
                    // in the locale's short style, so 17 shows as "5:00 PM" or "17:00".
                    Calendar time = Calendar.getInstance();
                    time.set(Calendar.HOUR_OF_DAY, hour);
                    time.set(Calendar.MINUTE, 0);
                    slot.timeLabel.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(time.getTime()));
                    slot.addButton.setText("+");
                    slot.ideasButton.setText("Ideas");
                    slot.addButton.setOnClickListener(v -> add(hour, null));
                    slot.ideasButton.setOnClickListener(v -> ideas(hour));
                    return slot.getRoot();
                }
                DailySchedule.DayScheduleActivity activity = (DailySchedule.DayScheduleActivity) row;
                DayScheduleActivityBinding item = convertView != null ? DayScheduleActivityBinding.bind(convertView)
                        : DayScheduleActivityBinding.inflate(getLayoutInflater(), parent, false);
                item.nameLabel.setText(activity.name);
                // Each bind sets a new listener for this row's activity, so a recycled view never
                // opens the activity it showed before.
                item.getRoot().setOnClickListener(v -> edit(activity));
                return item.getRoot();
            }
        });
        // The fetch starts after the adapter is set, because show calls notifyDataSetChanged on
        // it.
        load();
    }
}
