/*
 * Shows the user's blood glucose logs as one row per calendar day, newest day first, with a count
 * of in-range readings for each day. onCreate starts a CreateEntriesTask, which loads logs via
 * BloodGlucoseLog.bgLogs in the background and groups them by date. It then adds empty rows for
 * days with no logs between the earliest and latest dates. Its onPostExecute copies the rows into
 * mEntries and hands them to Adapter for display. Tapping a day with logs opens a bottom sheet of
 * its readings, and picking one opens BloodGlucoseLogView. Picking another tab in the selector
 * sets a ViewLogs result code and closes the activity.
 */
package com.teldatia.logs;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityBloodGlucoseDailyFeedBinding;
import com.teldatia.databinding.FeedSelectorsBinding;
import com.teldatia.db.BloodGlucoseLog;
import com.teldatia.helpers.SegmentedGroupHelper;
import com.teldatia.logs.modelview.BloodGlucoseLogView;
import com.teldatia.util.ButtonBottomSheetFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.joda.time.LocalDate;

public class BloodGlucoseDailyFeed extends RRNoDrawActivity {
    private ActivityBloodGlucoseDailyFeedBinding binding;

    /**
     * One list row per calendar day: dateStr is the yyyy-MM-dd key, logs holds that day's readings
     * (empty for filler days), and inRangeCount is how many of them pass isInRange.
     */
    class Entry {
        public int inRangeCount;
        public String dateStr;
        ArrayList<BloodGlucoseLog> logs;
    }

    /**
     * When false, onCreate hides the exchanges radio button, so only the calendar and daily
     * choices remain.
     */
    @InjectExtra("showExchangeSelector") boolean showExchangeSelector;
    /**
     * Positions match the ListView rows, so onItemClick can index it directly; its contents are
     * replaced only in onPostExecute on the UI thread.
     */
    ArrayList<Entry> mEntries = new ArrayList<>();
    /**
     * Stops onResume from starting a second load straight after onCreate has started one; it
     * becomes false once the first load has been shown, and after that each resume reloads the
     * feed.
     */
    private boolean mIsFirstLoad;

    /**
     * Builds one label per log in entry.logs order, such as "<value> <unit> at <short time>", so
     * the index of the tapped button maps straight back to entry.logs.get(which).
     */
    private void clickedEntry(final Entry entry) {
        // Filler days have no readings, so no sheet is shown for them.
        if (entry.logs.isEmpty()) {
            return;
        }

        DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT);

        String[] items = new String[entry.logs.size()];
        int i = 0;
        for (BloodGlucoseLog log: entry.logs) {
            String itemName = String.format("%s %s at %s", log.bloodGlucoseMeasurementInDisplayUnits(this), BloodGlucoseLog.bloodGlucoseUnit(this), format.format(log.localtime()));
            items[i] = itemName;
            i++;
        }

        new ButtonBottomSheetFragment.Builder(this)
                .setButtonNames(items)
                .setHasCancelButton(true)
                .setOnButtonClickedListener(which -> {
                    BloodGlucoseLog log = entry.logs.get(which);

                    Intent intent = new Intent(this, BloodGlucoseLogView.class);
                    intent.putExtra("baseModelIdentifier", log.identifier());
                    // On return, onResume reloads the feed because mIsFirstLoad is false by then.
                    startActivityForResult(intent, 34);
                    transitionPushHorizontal();
                }).show();
    }

    /**
     * Choosing calendar or exchanges records the matching ViewLogs result. Any id other than the
     * daily button then finishes the activity with no transition animation.
     */
    private RadioGroup.OnCheckedChangeListener logsSelectorChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.calendar_radio_button) {
                setResult(ViewLogs.NAVIGATE_CALENDAR);
            } else if (checkedId == R.id.exchanges_radio_button) {
                setResult(ViewLogs.NAVIGATE_EXCHANGES);
            }

            if (checkedId != R.id.daily_blood_glucose_radio_button) {
                finish();
                transitionNone();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBloodGlucoseDailyFeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("All Logs");
        mIsFirstLoad = true;
        // onResume runs before this task finishes, and it skips its own load because mIsFirstLoad
        // is still true.
        new CreateEntriesTask().execute();

        // What happens when a user selects an element in the list.
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Entry entry = mEntries.get(position);
                if (!entry.logs.isEmpty()) {
                    clickedEntry(entry);
                }
            }
        });

        if (!showExchangeSelector) {
            FeedSelectorsBinding selectorsBinding = binding.feedSelectorsLayout;
            SegmentedGroupHelper.hideRadioButton(selectorsBinding.logDisplaySelector, selectorsBinding.exchangesRadioButton);
        }

        binding.feedSelectorsLayout.logDisplaySelector.setOnCheckedChangeListener(logsSelectorChangeListener);
        binding.feedSelectorsLayout.logDisplaySelector.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!mIsFirstLoad) {
            new CreateEntriesTask().execute();
        }

        // Puts the selector back on the daily tab after returning. This fires
        // logsSelectorChangeListener with the daily id, which the listener ignores.
        binding.feedSelectorsLayout.logDisplaySelector.check(R.id.daily_blood_glucose_radio_button);
    }

    /**
     * Each load uses a new instance, so mBuilt is filled on the background thread and read only by
     * that same instance's onPostExecute.
     */
    private class CreateEntriesTask extends AsyncTask<Object, Void, Boolean> {
        private final ArrayList<Entry> mBuilt = new ArrayList<>();
        @Override
        protected Boolean doInBackground(Object... objects) {
            // Zero-padded yyyy-MM-dd keys sort as strings in date order, so the TreeMap below
            // iterates from the oldest day to the newest, and LocalDate.parse can read the keys
            // back.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            ArrayList<BloodGlucoseLog> logs = BloodGlucoseLog.bgLogs(app.db(), 300, 0, app.dbCryptoKey());

            TreeMap<String, ArrayList<BloodGlucoseLog>> entriesByDate = new TreeMap<>();
            // Groups logs by day. Within a day, logs keep the order in which bgLogs returned them.
            for (BloodGlucoseLog log : logs) {
                String key = sdf.format(log.localtime());
                ArrayList<BloodGlucoseLog> list = entriesByDate.get(key);
                if (list != null) {
                    list.add(log);
                } else {
                    ArrayList<BloodGlucoseLog> newList = new ArrayList<>();
                    newList.add(log);
                    entriesByDate.put(key, newList);
                }
            }

            ArrayList<Entry> entriesOrdered = new ArrayList<>();
            // Indexes the days that have logs by key, so the gap-filling loop can look each date
            // up.
            HashMap<String, Entry> daysByDate = new HashMap<>();
            for (Map.Entry<String, ArrayList<BloodGlucoseLog>> dailyQ : entriesByDate.entrySet()) {
                String date = dailyQ.getKey();
                ArrayList<BloodGlucoseLog> quests = dailyQ.getValue();

                Entry day = new Entry();
                day.dateStr = date;
                day.logs = quests;

                day.inRangeCount = 0;
                for (BloodGlucoseLog log: day.logs) {
                    if (log.isInRange(BloodGlucoseDailyFeed.this)) {
                        day.inRangeCount++;
                    }
                }

                daysByDate.put(day.dateStr, day);
                entriesOrdered.add(day);
            }

            // The rows are built into a separate list and copied into mEntries in onPostExecute,
            // on the UI thread.
            if (!entriesOrdered.isEmpty()) {
                // Because entriesByDate is sorted, the first and last entries are the earliest and
                // latest days with logs.
                LocalDate first = LocalDate.parse(entriesOrdered.get(0).dateStr);
                LocalDate last = LocalDate.parse(entriesOrdered.get(entriesOrdered.size() - 1).dateStr);

                // Fill every day from the earliest to the latest log in ascending order; the list is reversed afterwards
                LocalDate indexDate = first;
                // The end is exclusive, so one day is added to include the last day. For example,
                // with logs only on day D and day D+3, the loop yields D, D+1, D+2 and D+3: four
                // rows, two of them empty.
                LocalDate endDate = last.plusDays(1);
                while (indexDate.isBefore(endDate)) {
                    // Turns the date back into the same key format so it can be looked up in
                    // daysByDate.
                    String dateStr = sdf.format(indexDate.toDate());
                    Entry day = daysByDate.get(dateStr);

                    if (day == null) {
                        day = new Entry();
                        day.dateStr = dateStr;
                        day.logs = new ArrayList<>();
                        day.inRangeCount = 0;
                    }
                    mBuilt.add(day);

                    indexDate = indexDate.plusDays(1);
                }
            }

            // Newest day first. With no logs at all, mBuilt stays empty and the list shows no
            // rows.
            Collections.reverse(mBuilt);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean why) {
            ListView listView = binding.listView;
            mEntries.clear();
            mEntries.addAll(mBuilt);
            // The adapter holds mEntries itself rather than a copy, so the adapter and onItemClick
            // see the same list.
            ArrayList<Entry> items = mEntries;
            Adapter adapter = new Adapter(BloodGlucoseDailyFeed.this, items);
            listView.setAdapter(adapter);
            mIsFirstLoad = false;
        }
    }

    public class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @Override @NotNull
        public View getView(int position, View rowView, @NotNull ViewGroup parent) {
            Entry entry = entries.get(position);

            // Inflates a row only when the ListView has no recycled view to reuse.
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) BloodGlucoseDailyFeed.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.daily_bg_feed_entry, parent, false);
            }

            TextView label = (TextView) rowView.findViewById(R.id.dateTextView);
            TextView inRangeTextView = (TextView) rowView.findViewById(R.id.inRangeTextView);
            ImageView icon = (ImageView) rowView.findViewById(R.id.imageView);

            // For example, 3 of 4 readings in range gives "3/4 In Range"; days with no readings
            // show "No logs" instead.
            String inRangeStr = String.format("%d/%d In Range", entry.inRangeCount, entry.logs.size());
            inRangeTextView.setText(entry.logs.isEmpty() ? "No logs" : inRangeStr);

            // Today, yesterday and tomorrow are worked out again for each row and compared as
            // yyyy-MM-dd strings against entry.dateStr.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String todayStr = dateFormat.format(new Date());

            Calendar yesterdayCal = Calendar.getInstance();
            yesterdayCal.add(Calendar.DATE, -1);
            String yesterdayStr = dateFormat.format(yesterdayCal.getTime());

            Calendar tomorrowCal = Calendar.getInstance();
            tomorrowCal.add(Calendar.DATE, 1);
            String tomorrowStr = dateFormat.format(tomorrowCal.getTime());

            String dateStr;
            if (entry.dateStr.equals(todayStr)) {
                dateStr = getString(R.string.today);
            } else if (entry.dateStr.equals(yesterdayStr)) {
                dateStr = getString(R.string.yesterday);
            } else if (entry.dateStr.equals(tomorrowStr)) {
                dateStr = getString(R.string.tomorrow);
            } else {
                // Other days are shown as weekday, day of month and short month name, in the
                // default locale. A key that fails to parse shows as "?".
                SimpleDateFormat dateFmt = new SimpleDateFormat("EEE d MMM");

                String formattedDate;
                try {
                    formattedDate = dateFmt.format(dateFormat.parse(entry.dateStr));
                } catch (ParseException ignored) {
                    formattedDate = "?";
                }
                dateStr = formattedDate;
            }

            int targetCount = entry.logs.size();
            int actualCount = entry.inRangeCount;

            // Picks the icon: for example, 0/3 or an empty day shows the none icon, 3/3 shows the
            // medal, and 2/3 shows the tick.
            if (targetCount == 0 || actualCount == 0) {
                icon.setImageResource(R.drawable.blood_glucose_none);
            } else if (targetCount > 0 && actualCount == targetCount) {
                icon.setImageResource(R.drawable.blood_glucose_medal);
            } else if (targetCount > 0 && actualCount > 0) {
                icon.setImageResource(R.drawable.black_tick);
            }

            label.setText(dateStr);
            return rowView;
        }
    }
}
