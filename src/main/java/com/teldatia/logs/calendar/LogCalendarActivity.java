/*
 * Shows the user's logs as a scrolling month grid, with the current month at the bottom, and lets
 * them open a day's logs or add a new one. onCreate sets up a ModelByDateLoader whose
 * LogCalendarModelFetcher pages models out of the app database. Each finished load walks back from
 * the current month and, while shouldLoadMonth allows it, builds a month of CalendarItem rows with
 * buildMonth and prepends it to CalendarAdapter on the UI thread. Scrolling asks the loader for
 * older or newer data. Tapping a day opens dialogs in DayViewHolder that launch log screens with
 * LCA_REQUEST_CODE, and their results come back to onActivityResult, which reloads the grid.
 */
package com.teldatia.logs.calendar;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.Application;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityLogCalendarBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Meal;
import com.teldatia.db.MealPhoto;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.helpers.SegmentedGroupHelper;
import com.teldatia.logs.ViewLogs;
import com.teldatia.logs.loader.BaseModelFetcher;
import com.teldatia.logs.loader.BaseModelLoader;
import com.teldatia.logs.loader.ModelByDateLoader;
import com.teldatia.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.navbar.LogMenuItemType;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.stool.StoolTrackingHelper;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Hosts the calendar grid and the feed selector. The adapter, loader and first-logged date are
 * shared between the load listener, the scroll listener and shouldLoadMonth.
 */
public class LogCalendarActivity extends RRNoDrawActivity {
    /**
     * Every screen launched from a day cell uses this request code, so its result returns to
     * onActivityResult here.
     */
    public static final int LCA_REQUEST_CODE = 522;
    private ActivityLogCalendarBinding binding;
    /**
     * Holds the loaded models grouped by date. Day cells read their log identifiers and full
     * models from it, and the adapter clears it on reload.
     */
    private ModelByDateLoader mLoader;
    /**
     * Assigned in onCreate after the load listener is registered; the listener reads it when a
     * load completes.
     */
    private CalendarAdapter mAdapter;
    /**
     * Stays null until FetchFirstDateLoggedAsyncTask delivers its result; until then
     * shouldLoadMonth compares against the epoch instead.
     */
    private Date mFirstDateLogged;
    /**
     * When false, onCreate hides the daily blood glucose radio button in the feed selector.
     */
    @InjectExtra("showDailyBGSelector")
    protected boolean showDailyBGSelector;

    /**
     * When false, onCreate hides the exchanges radio button in the feed selector.
     */
    @InjectExtra(value = "showExchangeSelector")
    boolean showExchangeSelector;

    /**
     * Handles results from every log screen started with LCA_REQUEST_CODE. The request and result
     * codes are not checked, so any returning screen triggers the extra test below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A log was added and already synced: reload right away, otherwise sync first
        if (data != null && data.hasExtra("logAddedAndSynced")) {
            reload();
        } else {
            // The grid is reloaded only after a successful sync that posted at least one record. A
            // failed sync, or one that posted nothing, leaves the current grid as it is.
            app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
                @Override
                public void syncFinished(boolean success, int numRecordsPosted) {
                    if (success && numRecordsPosted > 0) {
                        reload();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so that the closing screen uses no transition animation.
        transitionNone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLogCalendarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.title_log_calendar));

        // Collects the selector buttons to hide; the list holds at most two, one for each flag
        // that is false.
        List<RadioButton> radioButtons = new ArrayList<>(2);
        if (!showExchangeSelector) {
            radioButtons.add(binding.feedSelectorsLayout.exchangesRadioButton);
        }
        if (!showDailyBGSelector) {
            radioButtons.add(binding.feedSelectorsLayout.dailyBloodGlucoseRadioButton);
        }
        // hideRadioButtons is only called when at least one button has to go.
        if (!radioButtons.isEmpty()) {
            SegmentedGroupHelper.hideRadioButtons(binding.feedSelectorsLayout.logDisplaySelector, radioButtons);
        }
        // The listener is attached before onResume checks the calendar button, so that check also
        // passes through logsSelectorChangeListener, which does nothing for the calendar id.
        binding.feedSelectorsLayout.logDisplaySelector.setOnCheckedChangeListener(logsSelectorChangeListener);
        binding.feedSelectorsLayout.logDisplaySelector.setVisibility(View.VISIBLE);

        BaseModelFetcher baseModelFetcher = new LogCalendarModelFetcher(app);

        // Get the date of the first time the user put in a log
        new FetchFirstDateLoggedAsyncTask(app, new FirstDateLoggedListener() {
            @Override
            public void onFirstDateFetched(Date date) {
                mFirstDateLogged = date;
            }
        }).execute();

        mLoader = new ModelByDateLoader(1000, 100, 200, baseModelFetcher);

        // The listener is registered before the first fetchMore, so no completed load is missed.
        mLoader.setListener(new BaseModelLoader.BaseModelLoadListener() {
            @Override
            public void modelLoadComplete(List<BaseModel> models, Integer numToFetch) {
                // A month count of zero means nothing has been added yet, either at startup or
                // after reload cleared the adapter.
                boolean firstAdapterLoad = mAdapter.getNumMonths() == 0;
                // No logs at all on the first load: hide the loading indicator and show the empty-state view
                if (models.isEmpty() && firstAdapterLoad) {
                    binding.throbber.throbber.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.propaganda.setVisibility(View.VISIBLE);
                    return;
                }
                // Otherwise show the calendar
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.propaganda.setVisibility(View.GONE);

                // crunchData gets the new models before any month is built, and buildMonth reads
                // each day's identifiers from this same loader.
                mLoader.crunchData(models);

                // Starts one month before the oldest month already shown. For example, with two
                // months shown in June, the walk starts in April and moves back a month at a time
                // until shouldLoadMonth refuses.
                Calendar currentCal = Calendar.getInstance();
                currentCal.add(Calendar.MONTH, -mAdapter.getNumMonths());
                while (shouldLoadMonth(currentCal)) {
                    // buildMonth moves its Calendar to day 1 and then into the following month, so
                    // it gets a clone and currentCal stays where it is for the decrement below.
                    Calendar newCal = (Calendar) currentCal.clone();
                    List<CalendarItem> newCalendarItems = buildMonth(newCal);
                    // Copied into an effectively final local so that the posted Runnable can
                    // capture it.
                    boolean isFirstAdapterLoad = firstAdapterLoad;

                    // Add the month; on the initial load also stop the throbber and scroll to the end
                    binding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.addMonth(newCalendarItems);
                            if (isFirstAdapterLoad) {
                                binding.throbber.throbber.setVisibility(View.GONE);
                                // Scrolls to the last item, which belongs to the current month, so
                                // a fresh load opens at today.
                                binding.recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });
                    currentCal.add(Calendar.MONTH, -1);
                }
            }
        });

        // The throbber is hidden either when the first load turns out empty or when the first
        // month reaches the adapter.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        mLoader.fetchMore();

        binding.recyclerView.addItemDecoration(new CalendarDividerItemDecoration(getDrawable(R.drawable.dark_gray_horizontal_divider)));
        // Seven columns, one for each weekday; month headers take all seven through
        // CalendarSpanSizeLookup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        // Starts empty with a month count of zero; months are only added by the load listener.
        mAdapter = new CalendarAdapter(this, new ArrayList<CalendarItem>(), 0, mLoader);

        gridLayoutManager.setSpanSizeLookup(new CalendarSpanSizeLookup(mAdapter));
        binding.recyclerView.setAdapter(mAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Receives the first log identifier found on a visible day with logs. It is passed
                // to the loader to decide whether another page is needed.
                BaseModelIdentifier mostRecentLoggedDay = null;

                // Scrolling up
                if (dy < 0) {
                    for (int i = gridLayoutManager.findFirstVisibleItemPosition(); i < gridLayoutManager.findLastVisibleItemPosition(); i++) {
                        CalendarItem calendarItem = mAdapter.getItemFor(i);
                        // Type 2 is Day; headers and empty padding cells have no logs and are
                        // skipped.
                        if (calendarItem.getType() == 2) {
                            Day potentialDay = (Day) calendarItem;
                            if (!potentialDay.logs.isEmpty()) {
                                mostRecentLoggedDay = potentialDay.logs.get(0);
                                break;
                            }
                        }
                    }
                    if (mostRecentLoggedDay != null && mLoader.shouldFetchMore(mostRecentLoggedDay)) {
                        mLoader.fetchMore();
                    }
                } else { // Scrolling down
                    for (int i = gridLayoutManager.findLastVisibleItemPosition(); i > gridLayoutManager.findFirstVisibleItemPosition(); i--) {
                        CalendarItem calendarItem = mAdapter.getItemFor(i);
                        if (calendarItem.getType() == 2) {
                            Day potentialDay = (Day) calendarItem;
                            if (!potentialDay.logs.isEmpty()) {
                                mostRecentLoggedDay = potentialDay.logs.get(0);
                                break;
                            }
                        }
                    }
                    if (mostRecentLoggedDay != null && mLoader.shouldFetchMoreUp(mostRecentLoggedDay)) {
                        mLoader.fetchMoreUp();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, the selector is set back to the calendar button, even if
        // another button was tapped before.
        binding.feedSelectorsLayout.logDisplaySelector.check(R.id.calendar_radio_button);
    }

    /**
     * Builds one month as a flat list of grid cells: a full-width header, seven weekday letters,
     * leading empty cells, one Day per date, and trailing empty cells that fill the last week. The
     * passed Calendar is changed and ends on the first day of the following month.
     */
    private List<CalendarItem> buildMonth(Calendar currentCal) {
        List<CalendarItem> calendarItems = new ArrayList<>();

        // Add month header
        DateFormat headerStringFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        CalendarHeader calendarHeader = new CalendarHeader();
        calendarHeader.headerString = headerStringFormat.format(currentCal.getTime());
        calendarItems.add(calendarHeader);

        // A separate clone is used for the weekday letters so that setting DAY_OF_WEEK here does
        // not move currentCal's date.
        Calendar nextCal = (Calendar) currentCal.clone();
        DateFormat dayOfWeekHeaderStringFormat = new SimpleDateFormat("E", Locale.getDefault());

        for (int i = currentCal.getFirstDayOfWeek(); i < currentCal.getFirstDayOfWeek() + 7; i++) { // starts at the locale's first day of the week and covers 7 days
            nextCal.set(Calendar.DAY_OF_WEEK, i % 7);
            DayHeader dayHeader = new DayHeader();
            dayHeader.dayHeaderString = dayOfWeekHeaderStringFormat.format(nextCal.getTime()).substring(0, 1); // first letter of the abbreviated day of the week
            calendarItems.add(dayHeader);
        }

        // Pad out the beginnings with empty days
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        // Counts the cells before day 1. For example, if the month starts on a Wednesday
        // (DAY_OF_WEEK 4) and weeks start on Sunday (1), this gives (4 - 1 + 7) % 7 = 3 empty
        // cells. With Monday (2) as the first day, it gives 2. Adding 7 keeps the value from going
        // negative.
        int currentMonthStartPadding = (currentCal.get(Calendar.DAY_OF_WEEK) - currentCal.getFirstDayOfWeek() + 7) % 7;
        for (int i = 0; i < currentMonthStartPadding; i++) {
            EmptyDay emptyDay = new EmptyDay();
            calendarItems.add(emptyDay);
        }

        // The loop stops as soon as adding a day crosses into another month, so each Day belongs
        // to this month.
        int initMonth = currentCal.get(Calendar.MONTH);

        while (currentCal.get(Calendar.MONTH) == initMonth) {
            Day day = new Day();
            day.date = currentCal.getTime();
            day.dayString = String.valueOf(currentCal.get((Calendar.DAY_OF_MONTH)));
            // The day's identifiers come from the loader's current data, so only logs loaded
            // before this month was built appear in it.
            day.logs = mLoader.modelIdentifiersForDate(currentCal.getTime());
            // Labeling the day as the "current day" overrides the label for "future day," so this check needs to go first.
            if (DateHelper.isToday(currentCal)) {
                day.isToday = true;
            } else if (DateHelper.isFutureDate(currentCal)) {
                day.isFuture = true;
            }
            calendarItems.add(day);

            // Calendar.DATE rolls over into the next month, which is what ends the while loop.
            currentCal.add(Calendar.DATE, 1);
        }

        // Pad out the ends with empty days
        int currentMonthEndPadding = currentCal.get(Calendar.DAY_OF_WEEK) - 1;
        while (currentMonthEndPadding % 7 != currentCal.getFirstDayOfWeek() - 1) {
            EmptyDay emptyDay = new EmptyDay();
            calendarItems.add(emptyDay);
            currentMonthEndPadding++;
        }

        return calendarItems;
    }

    /**
     * Clearing the adapter also clears the loader and resets the month count to zero, so the next
     * completed load is treated as the first one.
     */
    private void reload() {
        this.mAdapter.clear();
        this.mLoader.fetchMore();
    }

    /**
     * Choosing another feed returns its navigation code as the activity result and closes this
     * screen. Choosing the calendar does nothing.
     */
    private RadioGroup.OnCheckedChangeListener logsSelectorChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.daily_blood_glucose_radio_button) {
                setResult(ViewLogs.NAVIGATE_BG_DAILY_FEED);
            } else if (checkedId == R.id.exchanges_radio_button) {
                setResult(ViewLogs.NAVIGATE_EXCHANGES);
            }
            // This check covers every id other than the calendar, including ids that set no result
            // above, and finishes in each of those cases.
            if (checkedId != R.id.calendar_radio_button) {
                finish();
                transitionNone();
            }
        }
    };

    /**
     * Decides whether cal's month still has data to show, compared with the earliest date the
     * loader holds. Any year after that date's year, or a later month in the same year, is loaded.
     * That date's own month is loaded only when the earliest loaded day is the same calendar day
     * as the user's first log. For example, with earliest data on 10 March 2023, May 2023 returns
     * true, February 2023 returns false, and March 2023 returns true only if the first log was
     * also on 10 March 2023.
     */
    private boolean shouldLoadMonth(Calendar cal) {
        // If the requested date is before the first date we've got data for, stop.
        Calendar firstDateWithData = Calendar.getInstance();
        firstDateWithData.setTime(mLoader.getEarliestDate());

        // First date the user ever logged, or the epoch if it isn't known yet
        Calendar firstLogDate = Calendar.getInstance();
        if (mFirstDateLogged != null) {
            firstLogDate.setTime(mFirstDateLogged);
        } else {
            // Without a known first log date, the epoch is compared in its place in the check for
            // the earliest month.
            firstLogDate.setTimeInMillis(0);
        }

        if (firstDateWithData.get(Calendar.YEAR) > cal.get(Calendar.YEAR)) {
            return false;
        } else if (firstDateWithData.get(Calendar.YEAR) < cal.get(Calendar.YEAR)) {
            return true;
        } else if (cal.get(Calendar.MONTH) > firstDateWithData.get(Calendar.MONTH)) {
            return true;
        } else if (cal.get(Calendar.MONTH) == firstDateWithData.get(Calendar.MONTH)
                && firstLogDate.get(Calendar.YEAR) == firstDateWithData.get(Calendar.YEAR)
                && firstLogDate.get(Calendar.DAY_OF_YEAR) == firstDateWithData.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }

        return false;
    }

    /**
     * Looks up the date of the user's first calendar log off the main thread. The result is
     * delivered on the main thread through onPostExecute.
     */
    static class FetchFirstDateLoggedAsyncTask extends AsyncTask<Void, Void, Date> {
        private Application mApp;
        private FirstDateLoggedListener mListener;

        FetchFirstDateLoggedAsyncTask(Application app, FirstDateLoggedListener listener) {
            this.mApp = app;
            this.mListener = listener;
        }

        @Override
        protected Date doInBackground(Void... voids) {
            // Restricted to the same model types the calendar pages through, so the date matches
            // what the grid can show.
            return BaseModel.firstDateLogged(mApp.db(), BaseModel.typesForLogCalendar());
        }

        @Override
        protected void onPostExecute(Date firstDateLogged) {
            // A null listener is allowed; the result is then dropped.
            if (mListener != null) {
                mListener.onFirstDateFetched(firstDateLogged);
            }
        }
    }

    /**
     * Supplies the loader with pages of calendar models, with a decryption key and the app's
     * hide-before date. It can also reload models by identifier.
     */
    static class LogCalendarModelFetcher implements BaseModelFetcher {
        private Application mApp;

        LogCalendarModelFetcher(Application app) {
            this.mApp = app;
        }

        private Application getApp() {
            return mApp;
        }

        /**
         * Returns one page starting at offset. Meal photos linked to a meal are dropped, so a page
         * can hold fewer than count models even when more rows exist.
         */
        @Override
        public List<BaseModel> fetchModels(int offset, int count) {
            List<BaseModel> retVal = new ArrayList<>();
            List<BaseModel> logs = BaseModel.models(
                    getApp().db(), offset, count, null,
                    getApp().dbCryptoKey(),
                    BaseModel.typesForLogCalendar(),
                    getApp().hideActivityBeforeDate());
            for (BaseModel baseModel : logs) {
                // Only photos not attached to a meal are kept; the cast is valid because the model
                // type is MEAL_PHOTOS.
                if (baseModel.modelType() == BaseModel.ModelType.MEAL_PHOTOS) {
                    MealPhoto mealPhoto = (MealPhoto) baseModel;
                    if (!mealPhoto.isAssociatedWithMeal()) {
                        retVal.add(baseModel);
                    }
                } else {
                    retVal.add(baseModel);
                }
            }
            return retVal;
        }

        @Override
        public List<BaseModel> fetchModels(List<BaseModelIdentifier> baseModelIdentifiers) {
            // Loads full models for the given identifiers; day dialogs use these through the
            // loader's modelsForDate.
            return BaseModel.loadByIds(
                    baseModelIdentifiers,
                    getApp().db(), null,
                    getApp().dbCryptoKey());
        }

        @Override
        public List<BaseModel> filterModels(List<BaseModel> models) {
            // The calendar shows all logs unfiltered
            return models;
        }

        /**
         * Returning false matches the pass-through filterModels above.
         */
        @Override
        public boolean needsFilter() {
            return false;
        }
    }

    /* BEGIN LIST ITEM CLASSES */
    interface CalendarItem {
        int getType();
        int getSpanSize();
    }

    static class CalendarHeader implements CalendarItem {
        String headerString;

        @Override
        public int getType() {
            return 0;
        }

        @Override
        public int getSpanSize() {
            // Takes the whole seven-column row, so each month header sits on its own line.
            return 7;
        }
    }

    static class DayHeader implements CalendarItem {
        String dayHeaderString;

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }

    /**
     * A single date cell. logs holds the loader's identifiers for that date, and at most the first
     * six are shown as markers. isToday and isFuture are never both true because buildMonth checks
     * today first.
     */
    static class Day implements CalendarItem {
        Date date;
        String dayString;
        /**
         * Starts as an empty list, so code that checks isEmpty gets false rather than a null error
         * even before buildMonth fills it.
         */
        List<BaseModelIdentifier> logs = new ArrayList<>();
        boolean isToday = false;
        boolean isFuture = false;

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }

    static class EmptyDay implements CalendarItem {

        @Override
        public int getType() {
            return 3;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }
    }
    /* END LIST ITEM CLASSES */

    /* BEGIN VIEW HOLDERS */
    interface CalendarViewHolder {
        boolean hasUnderline();
    }

    static class CalendarHeaderViewHolder extends RecyclerView.ViewHolder implements CalendarViewHolder {
        TextView mTextView;

        CalendarHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.text_view);
        }

        public void bind(CalendarHeader calendarHeader){
            mTextView.setText(calendarHeader.headerString);
        }

        @Override
        public boolean hasUnderline() {
            return false;
        }
    }

    static class DayHeaderViewHolder extends RecyclerView.ViewHolder implements CalendarViewHolder {
        TextView mTextView;

        DayHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.text_view);
        }

        public void bind(DayHeader dayHeader) {
            mTextView.setText(dayHeader.dayHeaderString);
        }

        @Override
        public boolean hasUnderline() {
            return true;
        }
    }

    /**
     * Binds a Day cell and handles taps on it. A tap opens a dialog listing the day's logs, plus
     * options to add a log or cancel, and the add path continues through a log type chooser and,
     * for timed logs, a time picker.
     */
    static class DayViewHolder extends ViewHolderWithClickListeners implements CalendarViewHolder {
        Context mContext;
        TextView mTextView;
        List<View> mImageViews;

        DayViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            mContext = context;

            // Make the day cell square, a seventh of the screen width
            int height;
            // Uses the full screen width rather than the RecyclerView's width. For example, on a
            // 1080-pixel-wide screen dayWidth is about 154.3 and the cell becomes 154 pixels
            // square.
            int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams mItemViewLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            float dayWidth = width / 7.0f;
            height = (int) dayWidth;
            mItemViewLayoutParams.height = height;
            mItemViewLayoutParams.width = height;
            itemView.setLayoutParams(mItemViewLayoutParams);

            mTextView = itemView.findViewById(R.id.text_view);
            mImageViews = new ArrayList<>(6);
            mImageViews.add(itemView.findViewById(R.id.image_view_1));
            mImageViews.add(itemView.findViewById(R.id.image_view_2));
            mImageViews.add(itemView.findViewById(R.id.image_view_3));
            mImageViews.add(itemView.findViewById(R.id.image_view_4));
            mImageViews.add(itemView.findViewById(R.id.image_view_5));
            mImageViews.add(itemView.findViewById(R.id.image_view_6));

            // 3 squares across, with inside and outside spacing taken off the cell width
            int squareSize = (int) ((dayWidth - ((itemView.getContext().getResources().getDimensionPixelSize(R.dimen.calendar_day_inside) * 4) + (itemView.getContext().getResources().getDimensionPixelSize(R.dimen.calendar_day_outside) * 2))) / 3.0f);
            for (View imageView : mImageViews) {
                ViewGroup.LayoutParams imageViewLayoutParams = (GridLayout.LayoutParams) imageView.getLayoutParams();
                imageViewLayoutParams.height = squareSize;
                imageViewLayoutParams.width = squareSize;
                imageView.setLayoutParams(imageViewLayoutParams);
            }
        }

        private Context getContext() {
            return mContext;
        }

        /**
         * Offers only log types that are in the calendar's model types, enabled, in use, and
         * either allow back-logging or are being logged for today. BACK_LOG_MEAL and GOALS are
         * always left out. Cancel is appended as the last item.
         */
        private void showChooseLogTypeToAddDialog(Date date) {
            List<LogMenuItemType> addableLogTypes = new ArrayList<>();

            boolean isLoggingForToday = DateHelper.isToday(date);

            for (LogMenuItemType type : LogMenuItemType.values()) {
                if (BaseModel.typesForLogCalendar().contains(type.assocModelType())
                        && type.isEnabled(getContext())
                        && type.isUsed()
                        && (type.allowsBackLogging() || isLoggingForToday)
                        && !skipAddLogType(type)) {
                        addableLogTypes.add(type);
                }
            }

            final String[] items = new String[addableLogTypes.size() + 1];
            for (int i = 0; i < addableLogTypes.size(); i++) {
                LogMenuItemType addableLogType = addableLogTypes.get(i);
                items[i] = addableLogType.getText(getContext());
            }
            items[items.length - 1] = getContext().getString(R.string.cancel);

            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.select_log_type)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // select from menu

                            if (which == items.length - 1) { // cancel was selected, last item in list
                                dialog.dismiss();
                            } else {
                                LogMenuItemType selectedLogType = addableLogTypes.get(which);

                                // Day logs start at once with the tapped date. Other types first
                                // ask for a time of day.
                                if (selectedLogType.isDayLog()) {
                                    Intent intent = selectedLogType.getIntent(getContext());
                                    intent.putExtra("entryDate", date);
                                    startActivityForResult(intent, R.anim.slide_in_bottom, R.anim.nothing);
                                    dialog.dismiss();
                                } else {
                                    showTimePicker(selectedLogType, date);
                                }
                            }
                        }
                    })
                    .create().show();
        }

        private void showModelView(BaseModel model) {
            startActivityForResult(BaseModelHelper.getViewIntent(getContext(), model), R.anim.slide_in_right, R.anim.slide_out_left);
        }

        /**
         * The picker opens at 11:00 with the 24-hour view turned off and cannot be cancelled. The
         * chosen hour and minute are merged into the tapped date before the log screen starts.
         */
        private void showTimePicker(LogMenuItemType logType, Date date) {
            TimePickerDialog timePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hour, int min) {
                    Date entryDate = DateHelper.dateAlteredForTime(date, hour, min);

                    Intent intent = logType.getIntent(getContext());
                    intent.putExtra("entryDate", entryDate);
                    startActivityForResult(intent, R.anim.slide_in_bottom, R.anim.nothing);
                }
            }, 11, 0, false);

            timePicker.setMessage(getContext().getString(R.string.what_time_of_day));
            timePicker.setCancelable(false);
            timePicker.show();
        }

        private boolean skipAddLogType(LogMenuItemType logMenuItemType) {
            return logMenuItemType == LogMenuItemType.BACK_LOG_MEAL
                    || logMenuItemType== LogMenuItemType.GOALS;
        }

        /**
         * Starts the screen from the hosting activity, found from the holder's context, so the
         * result goes to that activity's onActivityResult under LCA_REQUEST_CODE.
         */
        private void startActivityForResult(Intent intent, int enterAnim, int exitAnim) {
            Activity activity = ContextUtil.findActivity(getContext());
            activity.startActivityForResult(intent, LCA_REQUEST_CODE);
            activity.overridePendingTransition(enterAnim, exitAnim);
        }

        /**
         * Gives the dialog label for each model type. Meals show their own name, stool logs use
         * the preferred stool wording, and types not listed fall back to the generic log string.
         */
        private String titleForModel(BaseModel model) {
            switch (model.modelType()) {
                case MEALS:
                    Meal meal = (Meal)model;
                    return meal.mealName(getContext());
                case MEAL_PHOTOS:
                    return getContext().getString(R.string.meal_photo);
                case ISOLATED_THOUGHTS:
                    return getContext().getString(R.string.thought_log);
                case EPCOTS:
                    return getContext().getString(R.string.epcot_log);
                case SD_EXERCISES:
                    return getContext().getString(R.string.type_exercise_log);
                case BLOOD_GLUCOSE_LOG:
                    return getContext().getString(R.string.blood_glucose_log);
                case SLEEP_TRACKING_LOG:
                    return getContext().getString(R.string.type_sleep_tracking_log);
                case STOOL_TRACKING_LOG:
                    StoolTrackingHelper stoolTrackingHelper = new StoolTrackingHelper(getContext());
                    return getContext().getString(R.string.stool_tracking_log, stoolTrackingHelper.getPreferredStoolTerminology());
                case ANXIETY_EPISODE:
                    return "Anxiety Episode";
                case MOOD_AND_ACTIVITY_CHECK_IN:
                    return FlavorHelper.isMoodLinks() ? "Check-In" : "Mood+Activity Log";
                case USED_SUBSTANCE_LOG:
                    return "Used Substance Log";
                case SUPPORT_MEETING_CHECK_IN:
                    return "Support Meeting check-in";
                case CRAVINGS_AND_URGES_LOG:
                    return "Cravings and Urges Log";
                case TRIGGERED_LOG:
                    return "Triggered Log";
                case REFUSAL_LOG:
                    return "Refusal Log";
                case DBT_DIARY_CARD:
                    return "DBT Diary Card";
                default:
                    return getContext().getString(R.string.log);
            }
        }

        /**
         * Background color is set on every bind before the today border, so a recycled holder that
         * last showed today gets a plain background again.
         */
        public void bind(Day day, ModelByDateLoader loader) {
            itemView.setBackgroundColor(getContext().getResources().getColor(day.isFuture ? R.color.slight_gray_background : R.color.primary_background_color));
            if (day.isToday) {
                itemView.setBackground(getContext().getDrawable(R.drawable.btn_rounded_transparent_primary_border));
            }

            mTextView.setText(day.dayString);

            // Shows one marker for each log, up to the six marker views. Unused markers are set to
            // GONE so a recycled holder doesn't keep the previous day's markers.
            for (int i = 0; i < 6; i++) {
                if (i >= day.logs.size()) {
                    mImageViews.get(i).setVisibility(View.GONE);
                } else {
                    mImageViews.get(i).setVisibility(View.VISIBLE);
                }
            }

            // Days without logs that are more than 8 days ago get a click handler that does nothing
            if (day.logs.size() == 0 && DateHelper.daysAgo(day.date) > 8) {
                setOnClickListener(v -> { });
                return;
            }

            setOnClickListener(v -> {
                // Future days have nothing to show or add, so a tap is ignored.
                if (DateHelper.isFuture(day.date)) {
                    return;
                }

                DateFormat formatter = new SimpleDateFormat("EEEE, MMM dd", Locale.getDefault());
                List<BaseModel> modelsForDate = loader.modelsForDate(day.date);
                boolean includeAddLogOption = DateHelper.daysAgo(day.date) <= 8;
                // The list holds the day's models, then Add log only within 8 days, then Cancel.
                // For example, 2 logs on a recent day give 4 items: 0 and 1 are logs, 2 is Add log
                // and 3 is Cancel.
                final String[] items = new String[modelsForDate.size() + 1 + (includeAddLogOption ? 1 : 0)];
                for (int i = 0; i < modelsForDate.size(); i++) {
                    BaseModel model = modelsForDate.get(i);
                    items[i] = titleForModel(model);
                }
                if (includeAddLogOption) {
                    items[items.length - 2] = getContext().getString(R.string.add_log);
                }
                items[items.length - 1] = getContext().getString(R.string.cancel);

                new AlertDialog.Builder(getContext())
                        .setTitle(formatter.format(day.date))
                        .setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // select from menu
                                if (which == items.length - 1) { // cancel was selected, last item in list
                                    dialog.dismiss();
                                } else if (includeAddLogOption && which == items.length - 2) { // Add log was selected, second to last item in list
                                    showChooseLogTypeToAddDialog(day.date);
                                    dialog.dismiss();
                                } else {
                                    BaseModel model = modelsForDate.get(which);
                                    showModelView(model);
                                }
                            }
                        })
                        .create().show();
            });
        }

        @Override
        public boolean hasUnderline() {
            return true;
        }
    }

    static class EmptyDayViewHolder extends RecyclerView.ViewHolder implements CalendarViewHolder {
        EmptyDayViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public boolean hasUnderline() {
            return true;
        }
    }

    /* END VIEW HOLDERS */

    private static class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private List<CalendarItem> calendarItems;
        private ModelByDateLoader mModelByDateLoader;
        private int mNumMonths;

        CalendarAdapter(Context context, List<CalendarItem> calendarItems, int numMonths, ModelByDateLoader modelByDateLoader) {
            this.mContext = context;
            this.calendarItems = calendarItems;
            this.mNumMonths = numMonths;
            this.mModelByDateLoader = modelByDateLoader;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;

            View view;
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // Each view type matches a CalendarItem type. An empty day gets a bare View with no
            // layout, so it only takes up a grid cell.
            switch (viewType) {
                case 0:
                    view = layoutInflater.inflate(R.layout.calendar_header_item, parent, false);
                    viewHolder = new CalendarHeaderViewHolder(view);
                    break;
                case 1:
                    view = layoutInflater.inflate(R.layout.calendar_day_header_item, parent, false);
                    viewHolder = new DayHeaderViewHolder(view);
                    break;
                case 2:
                    view = layoutInflater.inflate(R.layout.calendar_day_item, parent, false);
                    viewHolder = new DayViewHolder(mContext, view);
                    break;
                case 3:
                default:
                    viewHolder = new EmptyDayViewHolder(new View(mContext));
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CalendarItem calendarItem = getItemFor(position);

            // The cast matches the holder created for the same type in onCreateViewHolder.
            switch (calendarItem.getType()) {
                case 0:
                    ((CalendarHeaderViewHolder)holder).bind((CalendarHeader) calendarItem);
                    break;
                case 1:
                    ((DayHeaderViewHolder)holder).bind((DayHeader) calendarItem);
                    break;
                case 2:
                    ((DayViewHolder)holder).bind((Day) calendarItem, mModelByDateLoader);
                    break;
                case 3:
                default:
                    // No-op, EmptyDayViewHolder is a blank View
            }
        }

        @Override
        public int getItemCount() {
            return calendarItems.size();
        }

        /**
         * Prepends an older month at position 0, so positions of items already shown move down by
         * the size of the new month.
         */
        void addMonth(List<CalendarItem> calendarItems) {
            this.calendarItems.addAll(0, calendarItems);
            mNumMonths++;
            notifyItemRangeInserted(0, calendarItems.size());
        }

        /**
         * Also clears the shared loader and resets the month count, so the next load starts again
         * from the current month.
         */
        void clear() {
            mModelByDateLoader.clear();
            mNumMonths = 0;
            int numItems = calendarItems.size();
            calendarItems.clear();
            notifyItemRangeRemoved(0, numItems);
        }

        @Override
        public int getItemViewType(int position) {
            return getItemFor(position).getType();
        }

        CalendarItem getItemFor(int position) {
            return calendarItems.get(position);
        }

        int getNumMonths() {
            return mNumMonths;
        }

        int getSpanSize(int position) {
            return getItemFor(position).getSpanSize();
        }
    }

    /**
     * Lets GridLayoutManager read each cell's column width from its CalendarItem; only month
     * headers span more than one column.
     */
    private static class CalendarSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private CalendarAdapter adapter;

        CalendarSpanSizeLookup(CalendarAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            return adapter.getSpanSize(position);
        }
    }

    /**
     * Draws the divider drawable under every cell whose holder doesn't refuse an underline, such
     * as a month header.
     */
    class CalendarDividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        CalendarDividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        private boolean hasNoUnderline(RecyclerView parent, View view) {
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            if (viewHolder instanceof CalendarViewHolder && !((CalendarViewHolder) viewHolder).hasUnderline()) {
                return true;
            }
            return false;
        }

        /**
         * Reserves the divider's height under each underlined cell, so onDraw has room to paint it
         * without overlapping the next row.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (hasNoUnderline(parent, view)) {
                return;
            }

            outRect.bottom = mDivider.getIntrinsicHeight();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (hasNoUnderline(parent, child)) {
                    continue;
                }

                // The divider fills the offset reserved in getItemOffsets, from the child's bottom
                // down by the drawable's own height and across the child's width.
                int top = child.getBottom();
                int bottom = child.getBottom() + mDivider.getIntrinsicHeight();
                int left = child.getLeft();
                int right = child.getRight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * Receives the result of FetchFirstDateLoggedAsyncTask on the main thread. The date may be
     * null if the query returns none.
     */
    interface FirstDateLoggedListener {
        void onFirstDateFetched(Date firstDateLogged);
    }
}
