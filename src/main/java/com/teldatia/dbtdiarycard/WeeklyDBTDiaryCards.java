/*
 * Shows one Monday-to-Sunday week of stored DBT diary cards as a single scrolling table. The
 * screen has arrows to move a week back or forward and per-day buttons that open that day's card.
 * onCreate fixes a reference date, and setDateRange turns it into a Monday-midnight start and an
 * end on the following Monday. reloadData then loads the cards in that range, merges them day by
 * day into a WeeklyDBTDiaryCard and flattens the result into the shared mEntries list. The Adapter
 * renders that list as header, feeling, urge, action, skill and note rows. setDateRange must run
 * before reloadData, and the binding and adapter must exist before either one touches the views.
 */
package com.teldatia.dbtdiarycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityWeeklyDbtdiaryCardsBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DbtDiaryCard;
import com.teldatia.jsonmapped.DBTDiaryCardData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.logs.modelview.DBTDiaryCardView;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class WeeklyDBTDiaryCards extends RRNoDrawActivity {
    /**
     * Optional date string from the launching intent. When present and parseable by
     * DateHelper.dateFromString, it picks the week shown first; otherwise the week containing
     * today is used.
     */
    @InjectExtra(value = "reference_date_string", optional = true)
    private String referenceDateString;

    private ActivityWeeklyDbtdiaryCardsBinding binding;

    /**
     * Created in onCreate over mEntries, before the first reloadData call, which ends by calling
     * notifyDataSetChanged on it.
     */
    Adapter mAdapter;
    /**
     * Allocated once in the constructor and handed to the adapter by reference, so reloadData must
     * clear and refill this same list rather than assign a new one, or the list view would keep
     * showing the old rows.
     */
    private ArrayList<Entry> mEntries;

    // indexed Mon - Sun (week starts at Monday)
    private ArrayList<Integer> mDbtDiaryCardIdsMonToSun;
    /**
     * Date string of the earliest stored card, fetched from the database only while still null and
     * then kept. If it is still null after the lookup, no cards exist, and both week arrows are
     * hidden.
     */
    private String mEarliestDbtDiaryCardDate;

    /**
     * Matched in onActivityResult so that returning from the card view started by showView reloads
     * the week.
     */
    private int REQUEST_CODE_VIEW = 304;

    /**
     * Any instant inside the week to show; the arrow buttons move it by seven days and
     * setDateRange derives the week from it.
     */
    private Date mReferenceDate;
    /**
     * Midnight of the week's Monday, which is day index 0 in every Mon–Sun array.
     */
    private Date mStartDate;
    private Date mEndDate;

    private boolean mIsEditable = false;
    /**
     * Extra week shift applied in setDateRange. The arrow buttons move mReferenceDate instead, so
     * with this at 0 the shown week is the one containing mReferenceDate.
     */
    private int mDateRangeOffset = 0;

    /**
     * Rebuilt from scratch on each reloadData; the list entries point into its merged per-day
     * rows.
     */
    private DBTDiaryCardData.WeeklyDBTDiaryCard mWeeklyDBTDiaryCard;

    public WeeklyDBTDiaryCards() {
        super();
        mEntries = new ArrayList<Entry>();
    }

    private void reloadData() {
        // Seven slots, where -1 means no card that day. Any value above 0 marks the day as having
        // a card, which drives the day buttons and their click handling.
        mDbtDiaryCardIdsMonToSun = new ArrayList<>(Collections.nCopies(7, -1));
        ArrayList<DbtDiaryCard> dbtDiaryCards = DbtDiaryCard.dbtDiaryCardsFromDate(mStartDate, mEndDate, app.db(), app.dbCryptoKey());
        if (mEarliestDbtDiaryCardDate == null) {
            Date earliestDate = DbtDiaryCard.earliestDbtDiaryCardDate(app.db());
            if (earliestDate != null) {
                mEarliestDbtDiaryCardDate = DateHelper.dateString(earliestDate);
            }
        }

        mWeeklyDBTDiaryCard = new DBTDiaryCardData.WeeklyDBTDiaryCard();

        boolean shouldHidePreviousWeekButton = false;
        Date dateIndex = mStartDate;
        // Walks the seven days from Monday and compares each card's date string to the day's, so
        // day i collects every card dated start plus i days.
        for (int i = 0; i < 7; ++i) {
            String dateIndexString = DateHelper.dateString(dateIndex);
            for (DbtDiaryCard dbtDiaryCard : dbtDiaryCards) {
                if (dbtDiaryCard.dateString().equals(dateIndexString)) {
                    String json = dbtDiaryCard.getJSON();

                    SAMapper<DBTDiaryCardData.DBTDiaryCardEntry> entryMapper = new SAMapper<>();
                    DBTDiaryCardData.DBTDiaryCardEntry diaryCardEntry = entryMapper.fromJSON(json, DBTDiaryCardData.DBTDiaryCardEntry.class);

                    // Each section of a card's JSON is merged into the weekly model under day
                    // index i; how entries from different days combine into rows is decided inside
                    // WeeklyDBTDiaryCard.
                    for (DBTDiaryCardData.DBTDiaryCardEntryFeeling feeling : diaryCardEntry.feelings) {
                        mWeeklyDBTDiaryCard.addFeeling(feeling, i);
                    }
                    for (DBTDiaryCardData.DBTDiaryCardEntryBehavior behavior : diaryCardEntry.behaviors) {
                        mWeeklyDBTDiaryCard.addBehavior(behavior, i);
                    }
                    for (DBTDiaryCardData.DBTDiaryCardEntrySkillUsed skillUsed : diaryCardEntry.skillsUsed) {
                        mWeeklyDBTDiaryCard.addSkillUsed(skillUsed, i);
                    }
                    for (String note : diaryCardEntry.notesAndThoughts) {
                        mWeeklyDBTDiaryCard.addThought(note, i);
                    }

                    // If two cards share a date, the one later in the query result overwrites the
                    // earlier id for that day.
                    mDbtDiaryCardIdsMonToSun.set(i, dbtDiaryCard.rrId());
                }
                // Hides the back arrow once the shown week contains the earliest card. The check
                // is repeated for every day of the loop, but it only ever sets the flag to true.
                if (dbtDiaryCard.dateString().equals(mEarliestDbtDiaryCardDate)) {
                    shouldHidePreviousWeekButton = true;
                }
            }
            dateIndex = DateHelper.dateWithDayChange(dateIndex, 1);
        }

        binding.previousWeekButton.setVisibility(shouldHidePreviousWeekButton ? View.INVISIBLE : View.VISIBLE);
        // With no cards stored at all, both arrows are hidden regardless of what setDateRange
        // chose for the next arrow.
        if (mEarliestDbtDiaryCardDate == null) {
            binding.previousWeekButton.setVisibility(View.INVISIBLE);
            binding.nextWeekButton.setVisibility(View.INVISIBLE);
        }

        showHideDaysOfWeekLabelsAndButtons();

        // Flattens the week into one entry per rendered row: a header entry carrying only
        // headerText, followed by that section's data rows, in the fixed order feelings, urges and
        // behaviors, skills, notes.
        mEntries.clear();
        Entry entry = new Entry();
        entry.headerText = "Feelings / Emotions Experienced";
        mEntries.add(entry);
        for (DBTDiaryCardData.WeeklyDBTDiaryCardFeeling feeling : mWeeklyDBTDiaryCard.feelingsAndEmotions) {
            Entry e = new Entry();
            e.feelingRow = feeling;
            mEntries.add(e);
        }

        Entry entryBehavior = new Entry();
        entryBehavior.headerText = "Urges & Behaviors";
        mEntries.add(entryBehavior);
        // A behavior can produce two rows: an urge row when hadUrge is true, then an action row
        // when usedAction is set. A behavior with neither produces no row. Both rows share the
        // same behaviorRow and differ only by isUrge.
        for (DBTDiaryCardData.WeeklyDBTDiaryCardBehavior behavior : mWeeklyDBTDiaryCard.urgesAndBehaviors) {

            if (behavior.hadUrge()) {
                Entry e = new Entry();
                e.behaviorRow = behavior;
                e.isUrge = true;
                mEntries.add(e);
            }
            if (behavior.usedAction) {
                Entry e = new Entry();
                e.behaviorRow = behavior;
                e.isUrge = false;
                mEntries.add(e);
            }
        }

        Entry entrySkillsUsed = new Entry();
        entrySkillsUsed.headerText = "Skills Used";
        mEntries.add(entrySkillsUsed);
        for (DBTDiaryCardData.WeeklyDBTDiaryCardSkillUsed skillUsed : mWeeklyDBTDiaryCard.skillsUsed) {
            Entry e = new Entry();
            e.skillsUsedRow = skillUsed;
            mEntries.add(e);
        }

        Entry entryNotes = new Entry();
        entryNotes.headerText = "Notes & Written Thoughts";
        mEntries.add(entryNotes);
        for (DBTDiaryCardData.WeeklyDBTDiaryCardNote note : mWeeklyDBTDiaryCard.notesAndThoughts) {
            Entry e = new Entry();
            e.notesRow = note;
            mEntries.add(e);
        }

        // Needed because the adapter's list was changed in place rather than replaced.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Labels the inclusive Monday–Sunday span using the default locale. The end shown is the day
     * before mEndDate, which is the Sunday.
     */
    private void setDateLabel() {
        DateFormat df = new SimpleDateFormat("MMM d");
        String startDate = df.format(mStartDate);
        String endDate = df.format(DateHelper.dateWithDayChange(mEndDate, -1));

        binding.dateLabel.setText(String.format("Week of %s - %s", startDate, endDate));
    }

    /**
     * Derives mStartDate and mEndDate from mReferenceDate, sets mIsEditable for offset 0, updates
     * the date label and decides whether the next arrow shows.
     */
    private void setDateRange() {
        mIsEditable = mDateRangeOffset == 0;
        Date offsetReferenceDate = DateHelper.dateWithDayChange(mReferenceDate, mDateRangeOffset * 7);

        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTime(offsetReferenceDate);

        // Zeroing the time fields makes mStartDate exactly midnight, so the range query and the
        // date-string matching start at the day boundary.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The calendar uses Sunday-first weeks, so setting DAY_OF_WEEK to MONDAY picks the Monday
        // of the same Sunday–Saturday week. Stepping back one day first turns this into
        // Monday-start weeks. For example, a Wednesday steps to Tuesday and lands on the Monday
        // before it. A Sunday steps to Saturday and lands six days back. A Monday steps to Sunday
        // and lands on itself.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        calendar.add(Calendar.DAY_OF_YEAR, 7 * mDateRangeOffset);

        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        mStartDate = calendar.getTime();

        // mEndDate is midnight on the following Monday, seven days after mStartDate. The query
        // range ends on that Monday; the label ends on the Sunday before it.
        calendar.add(Calendar.DAY_OF_YEAR, 7);
        mEndDate = calendar.getTime();

        setDateLabel();

        // The next arrow's visibility follows the sign of the helper's day count from now to
        // mEndDate; reloadData may still hide it when no cards exist.
        boolean isInFuture = DateHelper.daysBetweenNegativeIfInPast(new Date(), mEndDate) > 0;
        binding.nextWeekButton.setVisibility(isInFuture ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Attaches one click handler per day button, found by the tags dayButton0 to dayButton6.
     * Handlers read mDbtDiaryCardIdsMonToSun at click time, so they are set up once and still
     * follow every reload. A null or non-positive id does nothing.
     */
    private void setupDayButtons() {
        for (int i = 0; i < 7; ++i) {
            final int finalI = i;
            Button dayButton = binding.daysOfWeekView.findViewWithTag(String.format(Locale.US, "dayButton%d", i));
            dayButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (finalI < mDbtDiaryCardIdsMonToSun.size()) {
                        Integer dbtDiaryCardId = mDbtDiaryCardIdsMonToSun.get(finalI);
                        if (dbtDiaryCardId == null || dbtDiaryCardId <= 0) {
                            return;
                        }
                        showView(dbtDiaryCardId);
                    }
                }
            });
        }
    }

    /**
     * Each day shows either its plain label or its button, not both. A stored card id above 0
     * shows the button and removes the label with GONE; otherwise the reverse happens. Missing
     * tagged views are skipped.
     */
    private void showHideDaysOfWeekLabelsAndButtons() {
        for (int i = 0; i < 7; ++i) {
            int visibleIndex = mDbtDiaryCardIdsMonToSun.get(i) > 0 ? 1 : 0;
            TextView dayLabelView = binding.daysOfWeekView.findViewWithTag(String.format(Locale.US, "dayText%d", i));
            Button dayButton = binding.daysOfWeekView.findViewWithTag(String.format(Locale.US, "dayButton%d", i));
            if (dayLabelView != null) {
                dayLabelView.setVisibility(visibleIndex == 1 ? View.GONE : View.VISIBLE);
            }
            if (dayButton != null) {
                dayButton.setVisibility(visibleIndex == 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Opens the single-card view for the given id. Starting it for a result with REQUEST_CODE_VIEW
     * makes the week reload on return. The extras ask that screen to animate vertically and to
     * hide its own week-view button.
     */
    private void showView(int dbtDiaryCardId) {
        BaseModelIdentifier baseModelIdentifier = new BaseModelIdentifier(dbtDiaryCardId, BaseModel.ModelType.DBT_DIARY_CARD);

        Intent intent = new Intent(WeeklyDBTDiaryCards.this, DBTDiaryCardView.class);
        intent.putExtra("baseModelIdentifier", baseModelIdentifier);
        intent.putExtra("pop_vertically", true);
        intent.putExtra("hide_week_view_button", true);

        startActivityForResult(intent, REQUEST_CODE_VIEW);
        transitionPushVertical();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads on any result code, so changes made in the card view appear even when it returns
        // without setting a result.
        if (requestCode == REQUEST_CODE_VIEW) {
            reloadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWeeklyDbtdiaryCardsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.dbt_diary_card));

        // Defaults to now; a ParseException leaves this default in place after printing the stack
        // trace.
        mReferenceDate = new Date();
        if (referenceDateString != null) {
            try {
                mReferenceDate = DateHelper.dateFromString(referenceDateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Order matters here. setDateRange fills the mStartDate and mEndDate that reloadData
        // queries with, and the adapter must exist before reloadData calls notifyDataSetChanged on
        // it.
        setDateRange();

        mAdapter = new Adapter(this, mEntries);
        binding.listView.setAdapter(mAdapter);

        reloadData();

        binding.previousWeekButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Moving the reference date by a week and recomputing the range keeps mStartDate
                // on a Monday; reloadData then refreshes the rows, the day buttons and the arrow
                // visibility.
                mReferenceDate = DateHelper.dateWithDayChange(mReferenceDate, -7);
                setDateRange();
                reloadData();
            }
        });

        binding.nextWeekButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mReferenceDate = DateHelper.dateWithDayChange(mReferenceDate, 7);
                setDateRange();
                reloadData();
            }
        });

        setupDayButtons();
    }



    /**
     * Renders mEntries using five view types, so a recycled row always comes from a layout
     * matching its entry. Rows are inflated only when no convertView is offered and are fully
     * rebound on every call.
     */
    public class Adapter extends ArrayAdapter<Entry> {
        private final Context context;

        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }



        /**
         * Types are 0 feeling, 1 behavior (urge and action alike, both on the values layout), 2
         * skill, 3 note and 4 header. The check order mirrors getView, and getViewTypeCount must
         * match the number of distinct values returned here.
         */
        @Override
        public int getItemViewType(int position) {
            WeeklyDBTDiaryCards.Entry entry = mEntries.get(position);
            int viewType = 0;
            if (entry.feelingRow != null) {
                viewType = 0;
            }
            else if (entry.behaviorRow != null) {
                viewType = 1;
            }
            else if (entry.skillsUsedRow != null) {
                viewType = 2;
            }
            else if (entry.notesRow != null) {
                viewType = 3;
            }
            else {
                viewType = 4;
            }

            return  viewType;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        /**
         * Fills dayText0 onward from the Monday-first values. A null or negative value means no
         * rating that day and clears the cell, so 3 shows as 3 and -1 shows blank. Text is set in
         * every case because recycled rows keep their old text.
         */
        private void setupFeelingAndEmotionRow(View row, DBTDiaryCardData.WeeklyDBTDiaryCardFeeling feelingRow) {
            TextView textView = row.findViewById(R.id.rowName);

            int i = 0;
            for (Integer intensity : feelingRow.valueOnDaysMonToSun) {

                TextView dayText = row.findViewWithTag(String.format(Locale.US, "dayText%d", i));
                if (intensity != null && intensity >= 0) {
                    dayText.setText(String.format(Locale.US, "%d", intensity));
                }
                else {
                    dayText.setText("");
                }
                i++;
            }

            textView.setText(feelingRow.name);
        }

        /**
         * Action cells show a red Yes on days the action was used. Colour is set in both branches
         * because urge and action rows share view type 1, so a recycled cell may still carry red
         * from an earlier action row.
         */
        private void setupBehaviorAction(View row, DBTDiaryCardData.WeeklyDBTDiaryCardBehavior behavior) {
            TextView textView = row.findViewById(R.id.rowName);

            int i = 0;
            for (Boolean usedAction : behavior.usedActionOnDaysMonToSun) {

                TextView dayText = row.findViewWithTag(String.format(Locale.US, "dayText%d", i));
                if (Boolean.TRUE.equals(usedAction)) {
                    dayText.setText("Yes");
                    dayText.setTextColor(getResources().getColor(R.color.red));
                }
                else {
                    dayText.setTextColor(getResources().getColor(R.color.all_black));
                    dayText.setText("");
                }
                i++;
            }

            textView.setText(behavior.name);
        }

        /**
         * Uses the same cell rules as the feeling row, but first resets the colour to black, since
         * the recycled row may have been a red action row. The title comes from urgeName rather
         * than the plain name.
         */
        private void setupBehaviorUrge(View row, DBTDiaryCardData.WeeklyDBTDiaryCardBehavior behavior) {
            TextView textView = row.findViewById(R.id.rowName);

            int i = 0;
            for (Integer urgeValue : behavior.urgeValueOnDaysMonToSun) {

                TextView dayText = row.findViewWithTag(String.format(Locale.US, "dayText%d", i));
                dayText.setTextColor(getResources().getColor(R.color.all_black));

                if (urgeValue != null && urgeValue >= 0) {
                    dayText.setText(String.format(Locale.US, "%d", urgeValue));
                }
                else {
                    dayText.setText("");
                }
                i++;
            }

            textView.setText(behavior.urgeName(this.context));
        }

        /**
         * Header rows are found by the tag heading and left-aligned, overriding whatever gravity
         * the layout sets.
         */
        private void setupHeaderRow(View row, String headerText) {
            TextView textView = row.findViewWithTag("heading");

            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            textView.setText(headerText);
        }

        /**
         * Ticks use INVISIBLE rather than GONE so unused days keep their column width. The info
         * button is hidden when the description is null or empty. Its click handler is replaced on
         * every bind, so a recycled row opens the current skill's name and HTML description in
         * DBTSkillDescription.
         */
        private void setupSkillRow(View row, DBTDiaryCardData.WeeklyDBTDiaryCardSkillUsed skillsUsedRow) {
            TextView textView = row.findViewById(R.id.rowName);
            ImageView infoButton = row.findViewById(R.id.infoButton);

            int i = 0;
            for (Boolean skillUsed : skillsUsedRow.usedSkillOnDaysMonToSun) {
                ImageView dayTick = row.findViewWithTag(String.format(Locale.US, "dayTick%d", i));
                if (Boolean.TRUE.equals(skillUsed)) {
                    dayTick.setVisibility(View.VISIBLE);
                }
                else {
                    dayTick.setVisibility(View.INVISIBLE);
                }

                i++;
            }

            textView.setText(skillsUsedRow.name);
            infoButton.setVisibility(TextUtils.isEmpty(skillsUsedRow.descriptionHTML) ? View.GONE : View.VISIBLE);
            infoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(WeeklyDBTDiaryCards.this, DBTSkillDescription.class);
                    intent.putExtra("skill_name", skillsUsedRow.name);
                    intent.putExtra("skill_description_html", skillsUsedRow.descriptionHTML);
                    startActivity(intent);
                    transitionPushHorizontal();
                }
            });
        }

        private void setupNotes(View row, DBTDiaryCardData.WeeklyDBTDiaryCardNote notesRow) {
            TextView noteTextView = row.findViewById(R.id.noteText);
            noteTextView.setText(notesRow.text);
            TextView dayOfWeekText = row.findViewById(R.id.dayOfWeek);
            // dayIndex 0 is Monday; Calendar weekdays start at Sunday = 1
            int weekDay = notesRow.dayIndex + 2;
            // For example, dayIndex 6 (Sunday) gives 8 and wraps to 1, while dayIndex 0 (Monday)
            // gives 2. getWeekdays() is indexed by these Calendar values, with index 0 unused.
            if (weekDay == 8) {
                weekDay = 1;
            }
            dayOfWeekText.setText(DateFormatSymbols.getInstance().getWeekdays()[weekDay]);
        }

        /**
         * Inflates a layout only when no recycled view is offered, choosing it with the same
         * precedence as getItemViewType, and then binds the row. Feeling is checked before
         * behavior, and urge before action, so isUrge only matters for behavior rows.
         */
        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            Entry entry = entries.get(position);
            View rowView = convertView;

            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                if (entry.feelingRow != null) {
                    rowView = inflater.inflate(R.layout.dbt_diary_card_week_entry_values, parent, false);
                }
                else if (entry.behaviorRow != null) {
                    rowView = inflater.inflate(R.layout.dbt_diary_card_week_entry_values, parent, false);
                }
                else if (entry.skillsUsedRow != null) {
                    rowView = inflater.inflate(R.layout.dbt_diary_card_week_entry_skill_ticks, parent, false);
                }
                else if (entry.notesRow != null) {
                    rowView = inflater.inflate(R.layout.dbt_diary_card_week_entry_note, parent, false);
                }
                else if (entry.headerText != null) {
                    rowView = inflater.inflate(R.layout.dbt_header, parent, false);
                }
            }

            if (entry.feelingRow != null) {
                setupFeelingAndEmotionRow(rowView, entry.feelingRow);
            }
            else if (entry.behaviorRow != null && entry.isUrge) {
                setupBehaviorUrge(rowView, entry.behaviorRow);
            }
            else if (entry.behaviorRow != null) {
                setupBehaviorAction(rowView, entry.behaviorRow);
            }
            else if (entry.skillsUsedRow != null) {
                setupSkillRow(rowView, entry.skillsUsedRow);
            }
            else if (entry.notesRow != null) {
                setupNotes(rowView, entry.notesRow);
            }
            else if (entry.headerText != null) {
                setupHeaderRow(rowView, entry.headerText);
            }

            return rowView;
        }
    }

    /**
     * One rendered row. reloadData sets exactly one of feelingRow, behaviorRow, skillsUsedRow,
     * notesRow or headerText per entry, and isUrge only matters alongside behaviorRow.
     */
    private static class Entry {
        public DBTDiaryCardData.WeeklyDBTDiaryCardFeeling feelingRow;
        public DBTDiaryCardData.WeeklyDBTDiaryCardBehavior behaviorRow;
        public boolean isUrge = false;
        public DBTDiaryCardData.WeeklyDBTDiaryCardSkillUsed skillsUsedRow;
        public DBTDiaryCardData.WeeklyDBTDiaryCardNote notesRow;
        public String headerText;
    }
}
