/*
 * Shows the user's stored EPCOT/EPSI questionnaire results as a scrollable list, with one row per
 * questionnaire showing six subscale scores, trend arrows and clinician comments. On create,
 * setupData starts PullDataTask, which fills the shared entries list off the main thread. Its
 * onPostExecute then calls entriesPopulated, which attaches the Adapter and fills in the
 * days-until-next header. Tapping a row opens the detail screen for a result; when that screen
 * returns an epcotId, the matching entry's comments are reloaded and the rows redrawn. The
 * taskFinished flag stops those results from touching the list while the background load is
 * running.
 */
package com.teldatia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiTextView;

import com.teldatia.databinding.EdeqListBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Comment;
import com.teldatia.db.EPCOT;
import com.teldatia.logs.modelview.EpcotView;
import com.teldatia.util.OnSingleItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.ocpsoft.pretty.time.PrettyTime;

public class EPCOTList extends RRNoDrawActivity {

    /**
     * Filled by PullDataTask and shared by reference with the Adapter, so relinking an item here
     * and notifying the adapter is enough to redraw it. Index 0 is read as the latest
     * questionnaire.
     */
    private ArrayList<EPCOT> entries;
    private EdeqListBinding binding;
    /**
     * False only between setupData and PullDataTask.onPostExecute. It starts true, so it reads as
     * finished before any load begins.
     */
    private boolean taskFinished = true;

    /**
     * Direction of one score compared with the previous questionnaire; None means there is no
     * earlier entry to compare with.
     */
    protected enum Trend {Up, Down, Flat, None}

    /**
     * A fresh list is made each time and handed to the task. The list view stays hidden and the
     * throbber shows until entriesPopulated swaps them back.
     */
    private void setupData() {
        entries = new ArrayList<>();
        binding.listView.setVisibility(View.GONE);
        taskFinished = false;
        binding.throbber.throbber.setVisibleWithDelay();

        new PullDataTask().execute(entries);
    }

    /**
     * The success flag is not read here; the adapter is attached and the list shown whenever at
     * least one entry loaded.
     */
    protected void entriesPopulated(boolean success) {
        binding.throbber.throbber.setVisibility(View.GONE);
        binding.listView.setAdapter(new Adapter(EPCOTList.this, entries));
        binding.listView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
        if (!entries.isEmpty()) {
            EPCOT latest = entries.get(0);
            if(latest.localtime() != null) {
                binding.header.setVisibility(View.VISIBLE);
                int oneCount = app.daysBetweenEPCOTs();
                // Both dates are taken at midnight, so this counts calendar days and the time of
                // day of the entry does not change it.
                int daysBetween = Days
                        .daysBetween(new DateTime(latest.localtime()).toDateMidnight(), new DateTime().toDateMidnight())
                        .getDays();
                // Example: with daysBetweenEPCOTs of 7 and the latest questionnaire dated three
                // calendar days ago, daysBetween is 3 and the header reads 4 days.
                int daysTilNext = oneCount - daysBetween;
                // Only exactly one day gets the singular string; every other value, including
                // zero, goes through the plural format.
                if(daysTilNext == 1) {
                    binding.header.setText(R.string.EDEQ_1_day_till_your_next_questionnaire);
                }
                else {
                    binding.header.setText(String.format(getString(R.string.EDEQ_days_till_your_next_questionnaire), daysTilNext));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Before the task finishes, the list view may have no adapter yet and the list may still
        // be filling on the background thread.
        if (data.hasExtra("epcotId") && taskFinished) {
            int epcotId = data.getIntExtra("epcotId", 0);
            // Only the first entry whose rrId matches the returned id is relinked.
            for(EPCOT epcot : entries) {
                if(epcot.rrId() == epcotId) {
                    epcot.linkComments(false);
                    break;
                }
            }
            ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EdeqListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The title depends on which questionnaire version the app is set to use.
        setupActivity(app.useEpcot7() ? "EPCOTs" : "EPSIs");

        // Stays hidden until entriesPopulated finds a latest entry with a local time.
        binding.header.setVisibility(View.GONE);


        setupData();

        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions are checked against the current list, since it can be replaced or
                // still be empty when a click arrives.
                if (entries == null || i < 0 || i >= entries.size()) {
                    return;
                }

                Intent intent = new Intent(EPCOTList.this, EpcotView.class);
                BaseModel epcot = entries.get(i);
                intent.putExtra("baseModelIdentifier", epcot.identifier());

                // Request code 34 is not checked in onActivityResult; any result carrying epcotId
                // triggers a comment refresh.
                startActivityForResult(intent, 34);
                transitionPushHorizontal();
            }
        });
    }





    /**
     * Builds each row from an EPCOT and the entry after it in the list. The relative day strings
     * are fixed when the adapter is created, and a new adapter is made on every load.
     */
    private class Adapter extends ArrayAdapter<EPCOT> {

        private SimpleDateFormat isoDateFormatter;
        @SuppressLint("SimpleDateFormat")
        private SimpleDateFormat displayDateFormatter = new SimpleDateFormat("EEEE d MMMM");
        /**
         * Relative phrases are measured from the moment the adapter was built, not from when a row
         * is drawn.
         */
        private PrettyTime prettyTime = new PrettyTime(new Date());
        private String yesterday;
        private String today;
        private String tomorrow;

        private final Context context;
        private final ArrayList<EPCOT> entries;

        public Adapter(Context context, ArrayList<EPCOT> entries) {
            super(context, R.layout.epcot_list_entry, entries);
            this.context = context;
            this.entries = entries;
            // The day strings use the US locale so they compare as plain yyyy-MM-dd text whatever
            // the device language; equal strings mean the same calendar day.
            isoDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            today = isoDateFormatter.format(new Date());
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            yesterday = isoDateFormatter.format(calendar.getTime());
            // Yesterday was reached by going back one day, so moving forward two days from there
            // gives tomorrow.
            calendar.add(Calendar.DAY_OF_MONTH, 2);
            tomorrow = isoDateFormatter.format(calendar.getTime());
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

            EPCOT entry = entries.get(position);
            View rowView = convertView;

            if (rowView == null) {
                // no recycled view to reuse, inflate a new one
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.epcot_list_entry, parent, false);
            }

            TextView dayLeft = (TextView)rowView.findViewWithTag("dayLeft");
            TextView dayRight = (TextView)rowView.findViewWithTag("dayRight");

            // Recycled rows keep their old text, and only the older-date branch fills dayRight, so
            // both fields are blanked first.
            dayLeft.setText("");
            dayRight.setText("");
            String dayString = isoDateFormatter.format(entry.localtime());
            if(dayString.equals(today)) {
                dayLeft.setText(getString(R.string.today));
            }
            else if(dayString.equals(yesterday)) {
                dayLeft.setText(getString(R.string.yesterday));
            }
            else if(dayString.equals(tomorrow)) {
                dayLeft.setText(getString(R.string.tomorrow));
            }
            else {
                // Older dates get the full date on the left and a relative phrase on the right.
                dayLeft.setText(displayDateFormatter.format(entry.localtime()));
                dayRight.setText(prettyTime.format(entry.localtime()));
            }

            // The entry after this one supplies the comparison score for the trend arrows. The
            // last row has none, so its arrows are hidden.
            EPCOT nextEntry;
            if(position + 1 >= entries.size()) {
                nextEntry = null;
            }
            else {
                nextEntry = entries.get(position + 1);
            }

            class Line {
                String label;
                String score;
                Trend trend;
                String sd;
                Line(String label, String score, Trend trend, String sd) {
                    this.label = label;
                    this.score = score;
                    this.trend = trend;
                    this.sd = sd;
                }

            }
            final ArrayList<Line> list = new ArrayList<Line>();
            Line line;

            ImageView trendIcon;

            // The order here fixes which layout slot each subscale fills: the first goes to line0
            // and the sixth to line5.
            line = new Line(getString(R.string.epcot_body_dissatisfaction), entry.scoreBodyDissatisfactionFormatted(), trendIcon(entry, nextEntry, "score_body_dissatisfaction"), entry.sdBodyDissatisfactionFormatted());
            list.add(line);
            line = new Line(getString(R.string.epcot_binge_eating), entry.scoreBingeEatingFormatted(), trendIcon(entry, nextEntry, "score_binge_eating"), entry.sdBingeEatingFormatted());
            list.add(line);
            line = new Line(getString(R.string.epcot_cognitive_restraint), entry.scoreCognitiveRestraintFormatted(), trendIcon(entry, nextEntry, "score_cognitive_restraint"), entry.sdCognitiveRestraintFormatted());
            list.add(line);
            line = new Line(getString(R.string.epcot_purging), entry.scorePurgingFormatted(), trendIcon(entry, nextEntry, "score_purging"), entry.sdPurgingFormatted());
            list.add(line);
            line = new Line(getString(R.string.epcot_restricting), entry.scoreRestrictingFormatted(), trendIcon(entry, nextEntry, "score_restricting"), entry.sdRestrictingFormatted());
            list.add(line);
            line = new Line(getString(R.string.epcot_excessive_exercise), entry.scoreExcessiveExerciseFormatted(), trendIcon(entry, nextEntry, "score_excessive_exercise"), entry.sdExcessiveExerciseFormatted());
            list.add(line);

            TextView label;
            TextView score;

            String view_format = "line%d";
            int line_i = 0;
            for(Line l : list) {
                // The row layout must provide views tagged line0 through line5, each containing
                // views tagged label, score and trend.
                LinearLayout lineview = (LinearLayout) rowView.findViewWithTag(String.format(Locale.US, view_format, line_i++));
                label = (TextView)lineview.findViewWithTag("label");
                label.setText(l.label);
                score = (TextView)lineview.findViewWithTag("score");
                score.setText(l.score);
                trendIcon = (ImageView)lineview.findViewWithTag("trend");
                // No image is set for None, so the icon is hidden rather than left showing a
                // recycled arrow.
                trendIcon.setVisibility(l.trend == Trend.None ? View.GONE : View.VISIBLE);
                if(l.trend == Trend.Down) {
                    trendIcon.setImageResource(R.drawable.trend_down);
                }
                else if(l.trend == Trend.Up) {
                    trendIcon.setImageResource(R.drawable.trend_up);
                }
                else if(l.trend == Trend.Flat) {
                    trendIcon.setImageResource(R.drawable.trend_flat);
                }
            }

            LinearLayout commentsContainer = (LinearLayout)rowView.findViewWithTag("commentsContainer");

            // Cleared because a recycled row still holds the previous entry's comment views.
            commentsContainer.removeAllViews();
            View view;
            EmojiTextView comment;
            TextView commentAuthor;
            int avatarId;
            ImageView avatar;
            // Drawing a comment is what marks it read, so scrolling a row into view clears its
            // unread flags.
            for(Comment c : entry.comments()) {
                // Mark as read
                if(c.unreadFlag()) {
                    c.setUnreadFlag(false, true);
                }
                view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.clinician_conversation_physician_entry, commentsContainer, false);
                comment = (EmojiTextView)view.findViewWithTag("text");
                comment.setText(c.text());
                avatar = (ImageView)view.findViewWithTag("avatar");
                commentAuthor = (TextView)view.findViewWithTag("author");
                view.findViewWithTag("associatedContainer").setVisibility(View.GONE);

                avatarId = c.avatarId(app);
                // The avatar drawable is looked up by name, avatar_no_bg_ followed by the avatar
                // id.
                avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId), null, getPackageName()));

                commentAuthor.setText(c.authorName(getContext()));

                commentsContainer.addView(view);
                // Emoji-only comments are shown at double the normal text size, 36sp against 18sp.
                if(c.isOnlyEmojis()) {
                    comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                }
                else {
                    comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
            }

            return rowView;
        }

        /**
         * Compares one integer field, reading a missing value as 0. With the list newest first, as
         * the header code assumes for index 0, next is the older questionnaire. For example, now 3
         * against next 5 gives Down, now 5 against next 3 gives Up, and equal scores give Flat.
         */
        Trend trendIcon(EPCOT now, EPCOT next, String field) {
            if(next == null) {
                return Trend.None;
            }
            int nowScore = now.intValueForKey(field, 0);
            int nextScore = next.intValueForKey(field, 0);
            if(nowScore < nextScore) {
                return Trend.Down;
            }
            if(nextScore < nowScore) {
                return Trend.Up;
            }
            return Trend.Flat;
        }
    }

    /**
     * Loads every stored EPCOT, with its comments, into the list it is given. The list is filled
     * in place, so the activity's field sees the result.
     */
    private class PullDataTask extends AsyncTask<Object, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Object... params) {
            // Expects the entries list as its single argument; any other argument count returns
            // false without touching the list.
            if(params.length != 1) {
                return false;
            }
            ArrayList<EPCOT> entriesArray = (ArrayList<EPCOT>)params[0];

            // Cleared first so a reused list does not keep stale rows.
            entriesArray.clear();
            for(EPCOT epcot : EPCOT.allEpcots(app.db(), app.dbCryptoKey())) {
                epcot.linkComments(false);
                entriesArray.add(epcot);
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Set before entriesPopulated so any result arriving afterwards can act on the loaded
            // list.
            taskFinished = true;
            binding.throbber.throbber.setVisibility(View.GONE);
            entriesPopulated(result);
        }
    }
}
