/*
 * Lets the user log a meal or behaviour entry for one of the past seven days. Tapping a day row
 * stores how many days back it is and opens a time picker; the chosen time and day become a date
 * that is sent to the log entry screen, with the radio group choosing meal or behaviour form. A
 * latch stops a second entry screen being started from the same time pick until the activity
 * resumes. One result code from the entry screen is passed back up and closes this activity.
 */
package com.teldatia.review7;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.LogEntry;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityReview7BackFillMealsBinding;
import com.teldatia.review7.adapter.BackFillDayViewHolder;
import com.teldatia.util.DateHelper;

import java.util.Date;

public class Review7BackFillMeals extends RRNoDrawActivity {
    private static final int NUM_DAYS_TO_BACKFILL = 7;
    static final int TIME_DIALOG_ID = 999;
    static final int LOG_ENTRY_REQUEST_CODE = 1;

    private ActivityReview7BackFillMealsBinding binding;
    /**
     * Hour and minute seed the picker with 11:00 and hold the last picked time; numDays is set by
     * the tapped row before the picker opens.
     */
    private int hour = 11, minute = 0, numDays = 0;
    private boolean logLatch = false;

    private class BackFillAdapter extends RecyclerView.Adapter<BackFillDayViewHolder> {
        private Context mContext;
        private int mNumDays;

        public BackFillAdapter(Context context, int numDays) {
            mContext = context;
            mNumDays = numDays;
        }

        @Override
        public int getItemCount() {
            return mNumDays;
        }

        @Override
        public BackFillDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_title_right_detail, parent, false);
            return new BackFillDayViewHolder(mContext, view);
        }

        @Override
        public void onBindViewHolder(BackFillDayViewHolder holder, int position) {
            // Rows start at yesterday: position 0 means 1 day ago and the last of seven rows means
            // 7 days ago.
            final int daysAgo = position + 1;
            holder.bind(daysAgo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backFill(daysAgo);
                }
            });
        }
    }

    private TimePickerDialog.OnTimeSetListener timePickerListener =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                    hour = selectedHour;
                    minute = selectedMinute;

                    // After the first pick starts the entry screen, more time callbacks are
                    // ignored until onResume clears the latch.
                    if (!logLatch) {
                        doBackFill();
                        logLatch = true;
                    }
                }
            };

    private void backFill(int daysAgo) {
        numDays = daysAgo;
        showDialog(TIME_DIALOG_ID);
    }

    private void doBackFill() {
        // Builds the entry date from the stored day offset and picked time, such as 3 days ago at
        // 18:30.
        Date date = DateHelper.dateFromTimeAgo(numDays, hour, minute);
        Intent intent = new Intent(this, LogEntry.class);
        boolean isBehaviorsLog = binding.mealOrBehaviorsLog.getCheckedRadioButtonId() == R.id.behavior_log;
        // Meal entries get the full form; behaviour entries are limited to behaviours.
        intent.putExtra("fullForm", !isBehaviorsLog);
        intent.putExtra("FeelingsOnly", false);
        intent.putExtra("BehaviorsOnly", isBehaviorsLog);
        intent.putExtra("entryDate", date);
        startActivityForResult(intent, LOG_ENTRY_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this result code from the entry screen is passed on to the caller, ending this
        // screen too; other results leave the user on the day list.
        if (resultCode == 2223) {
            setResult(2223);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityReview7BackFillMealsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("Backfill Meal or Behavior Log");
        binding.dayList.setAdapter(new BackFillAdapter(this, NUM_DAYS_TO_BACKFILL));
        binding.dayList.setLayoutManager(new LinearLayoutManager(this));
        binding.finishedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns its own result code so the caller can tell a finish from a passed-on
                // entry result.
                setResult(4321);
                finish();
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case TIME_DIALOG_ID:
                // The picker uses 12-hour mode and starts at the last picked time; its title is
                // chosen from the radio group when the dialog is built.
                TimePickerDialog timePicker = new TimePickerDialog(this, timePickerListener, hour, minute, false);
                boolean isBehaviorsLog = binding.mealOrBehaviorsLog.getCheckedRadioButtonId() == R.id.behavior_log;
                if (isBehaviorsLog) {
                    timePicker.setTitle("What time time was the behavior(s)?");
                } else {
                    timePicker.setTitle(getString(R.string.what_time_was_the_meal));
                }
                return timePicker;
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        logLatch = false;
    }
}
