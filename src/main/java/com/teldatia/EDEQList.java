/*
 * Shows the stored EDE-Q history and holds helpers that CIAList reuses: entries parses a stored
 * JSON array, date reads an entry's timestamp, showDaysTillNext fills the header, and EntryAdapter
 * draws each row. The list must be newest first, because the header reads index 0 and each row
 * compares itself with the next index as the older result.
 */
package com.teldatia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.databinding.EdeqListBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ocpsoft.pretty.time.PrettyTime;

/**
 * Past EDE-Q results, newest first, as EDEQ keeps them in app.conf() "edeq_entries", with the days
 * left until the next questionnaire.
 */
public class EDEQList extends RRNoDrawActivity {
    /**
     * CIAList calls the same header method, so its countdown uses this interval as well.
     */
    static final int DAYS_BETWEEN = 28;
    /**
     * KEYS and LABELS pair by index, and their length of five decides how many of a row's six
     * score lines are shown.
     */
    private static final String[] KEYS = {"global", "restraint", "eating", "shape", "weight"};
    private static final String[] LABELS = {"Global", "Restraint", "Eating concern", "Shape concern", "Weight concern"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdeqListBinding binding = EdeqListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.eating_questionnaire));
        binding.throbber.throbber.setVisibility(View.GONE);
        ArrayList<JSONObject> entries = entries(app, "edeq_entries");
        showDaysTillNext(binding.header, entries);
        binding.listView.setAdapter(new EntryAdapter(this, entries, KEYS, LABELS, "%.2f"));
    }

    /** The stored list, newest first; unreadable text gives an empty list. */
    static ArrayList<JSONObject> entries(Application app, String key) {
        ArrayList<JSONObject> list = new ArrayList<>();
        try {
            // A missing key reads as an empty array and so gives an empty list. If an element part
            // way through isn't an object, the objects added before it are kept.
            JSONArray array = new JSONArray(app.conf().getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    static Date date(JSONObject entry) {
        // Parsed in the device's default time zone. A missing or malformed "date" gives null,
        // which the header treats as no entry and the rows show as blank text.
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(entry.optString("date"));
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** Counted in whole days from the newest entry, as Questionnaires counts them. */
    static void showDaysTillNext(TextView header, ArrayList<JSONObject> entries) {
        // An empty list or an unreadable newest date hides the header.
        Date latest = entries.isEmpty() ? null : date(entries.get(0));
        header.setVisibility(latest == null ? View.GONE : View.VISIBLE);
        if (latest != null) {
            // Both ends are cut to midnight, so the time of day doesn't count: an entry from three
            // days ago at 23:00 gives 3 days between and 28 - 3 = 25 days left. Past the interval
            // the result is zero or negative, and that number goes into the plural message as it
            // is.
            int daysTilNext = DAYS_BETWEEN - Days.daysBetween(new DateTime(latest).toDateMidnight(), new DateTime().toDateMidnight()).getDays();
            // Only exactly one day takes the singular string.
            header.setText(daysTilNext == 1 ? header.getContext().getString(R.string.EDEQ_1_day_till_your_next_questionnaire)
                    : header.getContext().getString(R.string.EDEQ_days_till_your_next_questionnaire, daysTilNext));
        }
    }

    /** One row per entry in epcot_list_entry: its date, then one line per score with its trend against the older entry. */
    static class EntryAdapter extends ArrayAdapter<JSONObject> {
        private final String[] keys;
        private final String[] labels;
        private final String format;

        EntryAdapter(Context context, ArrayList<JSONObject> entries, String[] keys, String[] labels, String format) {
            super(context, R.layout.epcot_list_entry, entries);
            this.keys = keys;
            this.labels = labels;
            this.format = format;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row is reused when one is given. Every view below is set on each call, so
            // nothing from the previous entry stays.
            View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.epcot_list_entry, parent, false);
            JSONObject entry = getItem(position);
            // The last row has no older entry, so its trend icons are hidden.
            JSONObject older = position + 1 < getCount() ? getItem(position + 1) : null;
            Date date = date(entry);
            ((TextView) row.findViewWithTag("dayLeft")).setText(date == null ? "" : new SimpleDateFormat("EEEE d MMMM", Locale.getDefault()).format(date));
            ((TextView) row.findViewWithTag("dayRight")).setText(date == null ? "" : new PrettyTime(new Date()).format(date));
            // The layout holds six tagged score lines, line0 to line5. Lines past keys.length are
            // hidden, so EDE-Q rows show five lines and CIA rows one.
            for (int i = 0; i < 6; i++) {
                View line = row.findViewWithTag("line" + i);
                line.setVisibility(i < keys.length ? View.VISIBLE : View.GONE);
                if (i >= keys.length) {
                    continue;
                }
                // A missing score reads as 0, so it is both shown and compared as 0.
                double score = entry.optDouble(keys[i], 0);
                ((TextView) line.findViewWithTag("label")).setText(labels[i]);
                ((TextView) line.findViewWithTag("score")).setText(String.format(Locale.US, format, score));
                ImageView trend = line.findViewWithTag("trend");
                trend.setVisibility(older == null ? View.GONE : View.VISIBLE);
                if (older != null) {
                    double before = older.optDouble(keys[i], 0);
                    // Compares the raw doubles rather than the formatted text, so 2.004 after
                    // 2.001 shows an up arrow even though both display as 2.00.
                    trend.setImageResource(score > before ? R.drawable.trend_up : score < before ? R.drawable.trend_down : R.drawable.trend_flat);
                }
            }
            return row;
        }
    }
}
