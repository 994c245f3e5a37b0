/*
 * Lists today and the next six days. Tapping a day opens DayScheduleEditor with that day's offset
 * from today, and a separate button opens today's checklist. The boolean preference
 * "logging_enable_daily_schedule_checklist" controls whether the list and the checklist button
 * show; it reads as true when unset. The enable button stores true and reruns the visibility
 * logic. The day entries are built once in onCreate from the current date and time.
 */
package com.teldatia.dailyschedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityDailyScheduleBinding;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.OnSingleItemClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class DailyScheduleDays extends RRNoDrawActivity {
    private static final int REQUEST_CODE_EDIT = 34;
    private ActivityDailyScheduleBinding binding;
    ArrayList<Entry> mEntries;

    /**
     * Holds the same list as mEntries. Row order matches day order, so a row position equals the
     * number of days after today.
     */
    private class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates primary_secondary_list_entry
            // only otherwise. The layout passed to the super constructor goes unused because this
            // method builds every row itself.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Entry entry = entries.get(position);

            convertView = convertView == null
                    ? inflater.inflate(R.layout.primary_secondary_list_entry, parent, false)
                    : convertView;
            TextView primaryText = convertView.findViewById(R.id.primaryTextLabel);
            TextView secondaryText = convertView.findViewById(R.id.secondaryTextLabel);

            primaryText.setText(entry.dayOfWeekHuman);
            secondaryText.setText(entry.monthAndDay);

            return convertView;
        }
    }

    class Entry {
        Date date;
        /**
         * A Calendar.DAY_OF_WEEK value, from 1 for Sunday to 7 for Saturday.
         */
        int dayOfWeek;
        String dayOfWeekHuman;
        String monthAndDay;
    }

    private void editScheduleForDayOffset(int offset) {
        Intent intent = new Intent(this, DayScheduleEditor.class);
        intent.putExtra("dayOffset", offset);
        // The editor runs for a result tagged with REQUEST_CODE_EDIT.
        startActivityForResult(intent, REQUEST_CODE_EDIT);
        transitionPushHorizontal();
    }

    private void enable() {
        Toast.makeText(this, "Enabled", Toast.LENGTH_SHORT).show();
        binding.enableButton.setVisibility(View.GONE);
        binding.hairline.setVisibility(View.GONE);
        // apply() saves asynchronously. The hideShowViews call below does not wait for the disk
        // write, because it reads the preference object, which already holds the new value.
        app.conf().edit().putBoolean("logging_enable_daily_schedule_checklist", true).apply();
        hideShowViews();
    }

    private void hideShowViews() {
        // The default of true means a user who has never set this preference sees the list and the
        // checklist button.
        if (app.conf().getBoolean("logging_enable_daily_schedule_checklist", true)) {
            binding.enableButton.setVisibility(View.GONE);
            binding.listView.setVisibility(View.VISIBLE);
            binding.todaysChecklistButton.setVisibility(View.VISIBLE);
            binding.hairline.setVisibility(View.GONE);
            binding.hairline1.setVisibility(View.VISIBLE);
        }
        else {
            binding.listView.setVisibility(View.GONE);
            binding.hairline.setVisibility(View.VISIBLE);
            binding.hairline1.setVisibility(View.GONE);
            binding.todaysChecklistButton.setVisibility(View.GONE);
        }
    }

    private void navTodaysChecklist() {
        Intent intent = new Intent(this, DayScheduleChecklistEntry.class);
        // NEW_TASK combined with TASK_ON_HOME starts the checklist in its own task on top of the
        // home screen, so leaving it returns home instead of to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        startActivity(intent);
        transitionNone();
    }

    private void setupList() {
        mEntries = new ArrayList<>();
        // Starts from the current instant, so every entry keeps today's time of day. Only the date
        // part is shown.
        Date workingDate = new Date();
        Calendar cal = Calendar.getInstance();
        DateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        // Unlike dayFormat, this one is created without an explicit locale.
        DateFormat monthAndDayFormat = new SimpleDateFormat("MMMM d");
        for (int i = 0; i < 7; i++) {
            Entry entry = new Entry();

            cal.setTime(workingDate);

            entry.date = workingDate;
            entry.dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            // Positions 0 and 1 get the fixed labels "Today" and "Tomorrow". Every later day shows
            // its weekday name from dayFormat.
            if (i == 0) {
                entry.dayOfWeekHuman = "Today";
            }
            else if (i == 1) {
                entry.dayOfWeekHuman = "Tomorrow";
            }
            else {
                entry.dayOfWeekHuman = dayFormat.format(workingDate);
            }
            entry.monthAndDay = monthAndDayFormat.format(workingDate);

            mEntries.add(entry);

            // Advances by a calendar day rather than a fixed number of milliseconds.
            workingDate = addDaysToDate(workingDate, 1);
        }

        Adapter adapter = new Adapter(this, mEntries);

        binding.listView.setAdapter(adapter);
    }

    /**
     * Calendar.add carries over into month and year, so January 31 plus 1 gives February 1, and
     * the time of day stays the same.
     */
    public Date addDaysToDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityDailyScheduleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("Your Daily Schedule");

        binding.enableButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                enable();
            }
        });
        binding.todaysChecklistButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                navTodaysChecklist();
            }
        });

        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                // The clicked row's position is used directly as the day offset, so the third row
                // (position 2) opens the day after tomorrow.
                editScheduleForDayOffset(which);
            }
        });

        hideShowViews();
        setupList();
    }
}
