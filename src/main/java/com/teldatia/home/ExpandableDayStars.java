/*
 * Shows a collapsible row of day stars, each selected when that day's logged main meals and snacks
 * met the user's logging goals. A styled attribute picks the mode: Monday-to-Sunday covers the
 * current week, and backlog runs from today backwards. The constructor reads the mode, collects
 * the DayStar children, starts StarsDataTask through reset, and then assigns dates. The task
 * computes seven booleans off the main thread, and onPostExecute applies them to the stars in
 * order. Collapsing leaves only today's star visible, and isCollapsed and setCollapsed keep the
 * collapsed flag in shared preferences.
 */
package com.teldatia.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.db.Meal;
import com.teldatia.helpers.LoggingGoalsHelper;
import com.teldatia.jsonmapped.LoggingGoals;
import com.teldatia.util.ContextUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExpandableDayStars extends ExpandableItemLayout {
    /**
     * These constants are compared with the integer read from the styled attribute in the
     * constructor.
     */
    private static final int MON_TO_SUN_MODE = 0;
    private static final int BACKLOG_MODE = 1;
    /**
     * Stars are kept in child order, and the task's results are applied by position, so the list
     * needs at least seven entries when the task completes.
     */
    private List<DayStar> mDayStars = new ArrayList<>(7);
    private OnItemClickListener mOnItemClickListener;
    private int mMode = MON_TO_SUN_MODE;

    public ExpandableDayStars(@NonNull Context context) {
        this(context, null);
    }

    public ExpandableDayStars(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableDayStars(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ExpandableDayStars,
                0, 0);

        try {
            // The mode is set before init() because init starts the data task, and its background
            // work reads mMode to choose between the week walk and the backlog walk.
            mMode = a.getInt(0, MON_TO_SUN_MODE);
        } finally {
            a.recycle();
        }
        init();

        // Dates are assigned after the task has started. In backlog mode each star gets its own
        // date, while in Monday-to-Sunday mode only click dates are set.
        if (mMode == BACKLOG_MODE) {
            updateDaysForBacklog();
        } else {
            updateDaysForMonSun();
        }
    }

    protected int getExpandButtonId() {
        return R.id.dayStarsExpand;
    }

    protected int getCollapseButtonId() {
        return R.id.dayStarsCollapse;
    }


    protected int getLayoutId() {
        return R.layout.expandable_day_stars;
    }

    /**
     * The index follows the layout order of the DayStar children, and an index past the list
     * throws IndexOutOfBoundsException.
     */
    public View getDayStar(int index) {
        return mDayStars.get(index);
    }

    /**
     * The OnItemClickListener will only be called for DayStar items that are visible.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // The per-star handlers read this field at click time, so passing null later silences
        // clicks without detaching the handlers.
        mOnItemClickListener = listener;
        for (final DayStar dayStar : mDayStars) {
            dayStar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The click date is reported when one is set, which happens in
                        // Monday-to-Sunday mode; otherwise the star's own date is reported, which
                        // backlog mode assigns.
                        mOnItemClickListener.onItemClicked(dayStar.getClickDate() == null ? dayStar.getDate() : dayStar.getClickDate());
                    }
                }
            });
        }
    }

    public void reset() {
        // Selections are cleared first so that no star stays highlighted from earlier data while
        // the new task runs.
        clearSelectedDayStars();

        StarsDataTask task = new StarsDataTask(getContext());
        task.execute();
    }

    public boolean isCollapsed() {
        // The default is true, so the view starts collapsed until a value has been stored.
        return getConf().getBoolean("home_days_collapsed", true);
    }

    public void setCollapsed(boolean collapsed) {
        getConf().edit().putBoolean("home_days_collapsed", collapsed).apply();
    }

    /// private ///

    private void init() {
        // Only DayStar children are collected, and any other child is skipped.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof DayStar) {
                mDayStars.add((DayStar) getChildAt(i));
            }
        }

        reset();
    }

    private SharedPreferences getConf() {
        return Application.getConf(getContext());
    }

    private void setSelectedDayStars(List<Boolean> selectedForDaysOfWeek) {
        // Results are applied by position, so a list longer than mDayStars would throw;
        // onPostExecute only passes lists of exactly seven.
        for (int i = 0; i < selectedForDaysOfWeek.size(); i++) {
            mDayStars.get(i).setSelected(selectedForDaysOfWeek.get(i));
        }
    }

    private void showAllDayStars() {
        for (View starView : mDayStars) {
            starView.setVisibility(View.VISIBLE);
        }
    }

    private void hideAllDayStarsButOne() {
        // Backlog mode keeps index 0, the star that updateDaysForBacklog dates as today.
        int todayIndex = 0;
        if (mMode == MON_TO_SUN_MODE) {
            Calendar c = Calendar.getInstance();
            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Monday gives 0 and Saturday gives
            // 5. Java's % keeps the sign of the dividend, so Sunday gives (1-2)%7 = -1, which the
            // next step turns into 6.
            todayIndex = (dayOfWeek - 2) % 7; // -2 because Sunday is at the end. Not sure if negative numbers are handled the same in every language, so use %7 so always positive
            if (todayIndex < 0) {
                todayIndex = todayIndex + 7;
            }
        }

        for (int i = 0; i < mDayStars.size(); i++) {
            if (i == todayIndex) {
                mDayStars.get(i).setVisibility(View.VISIBLE);
            } else {
                mDayStars.get(i).setVisibility(View.GONE);
            }
        }
    }

    private void clearSelectedDayStars() {
        for (DayStar star : mDayStars) {
            star.setSelected(false);
        }
    }

    /**
     * Returns the first nonzero height, because GONE or not-yet-measured stars report 0. Before
     * any layout it returns 0.
     */
    private int getSingleDayStarHeight() {
        for (DayStar star : mDayStars) {
            if (star.getHeight() > 0) {
                return star.getHeight();
            }
        }

        return 0;
    }

    private Date addDaysToDate(Date date, int daysToAdd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, daysToAdd);
        return calendar.getTime();
    }

    @Override
    protected int calculateCollapseHeight() {
        // The collapsed state shows a single star, so one star's height is added to the base
        // collapse height; before layout this adds 0.
        return super.calculateCollapseHeight() + getSingleDayStarHeight();
    }

    @Override
    protected void onExpansePhase1Complete() {
        showAllDayStars();
    }

    @Override
    protected void onCollapsePhase1Complete() {
        hideAllDayStarsButOne();
    }

    // Updates the dates for each item in mDayStars to properly reflect today,
    // yesterday, and the day before that in that order.
    private void updateDaysForBacklog() {
        Calendar calendar = Calendar.getInstance();
        for (DayStar star : mDayStars) {
            // The same Calendar is passed on each pass and then moved back one day, so star 0 is
            // today, star 1 yesterday, and so on.
            star.setDate(calendar);
            calendar.add(Calendar.DATE, -1);
        }
    }

    private void updateDaysForMonSun() {
        final Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        int todayIndex = (dayOfWeek - 2) % 7; // -2 because Sunday is at the end. Not sure if negative numbers are handled the same in every language, so use %7 so always positive
        if (todayIndex < 0) {
            todayIndex = todayIndex + 7;
        }

        for (int i = 0; i < mDayStars.size(); i++) {
            // Each click date is today shifted by the star's distance from today's index. On a
            // Wednesday, todayIndex is 2, so star 0 gets today minus 2 (Monday) and star 6 gets
            // today plus 4 (Sunday). The time of day comes from new Date().
            Date clickDate = addDaysToDate(new Date(), i - todayIndex);
            mDayStars.get(i).setClickDate(clickDate);
        }
    }

    private class StarsDataTask extends AsyncTask<Object, Void, ArrayList<Boolean>> {
        private Application mApp;
        private Context mContext;

        public StarsDataTask(Context context) {
            mContext = context;
            mApp = ContextUtil.getApp(context);
        }

        protected ArrayList<Boolean> doInBackground(Object... args) {
            Calendar c = Calendar.getInstance();

            if (mMode == MON_TO_SUN_MODE) {
                int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
                int todayIndex = (dayOfWeek - 2) % 7;
                if (todayIndex < 0) {
                    todayIndex = todayIndex + 7;
                }
                // Start from this week's Monday
                c.add(Calendar.DAY_OF_MONTH, -todayIndex);
            }

            // What is the logging goal for the current user?
            LoggingGoalsHelper loggingGoalsHelper = new LoggingGoalsHelper(getContext());
            // The goals are fetched once and used for all seven days.
            LoggingGoals goals = loggingGoalsHelper.fetchFromCache(true);

            ArrayList<Boolean> selectedForDaysOfWeek = new ArrayList<>();

            // Exactly seven days are checked. Week mode moves forward from Monday and backlog mode
            // moves backward from today, so result i lines up with star i's date in both modes.
            for (int i = 0; i < 7; i++) {
                int mainMealsTotal = 0;
                int snacksTotal = 0;

                // Fetch meals from db for c
                ArrayList<Meal> meals = Meal.mealsOnDate(c.getTime(), mApp.db(), mApp.dbCryptoKey());

                // How many main meals and snacks were logged on c?
                boolean isWeekend = c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
                // Saturday and Sunday use the weekend targets, and every other day uses the
                // weekday targets.
                int mealsGoal = isWeekend ? goals.weekendMainMeals : goals.weekdayMainMeals;
                int snacksGoal = isWeekend ? goals.weekendSnacks : goals.weekdaySnacks;

                for (Meal m : meals) {
                    // The two checks are independent, so a meal that counts as both a main meal
                    // and a snack adds to both totals.
                    if (m.isMainMeal(mApp, mContext)) {
                        mainMealsTotal++;
                    }

                    if (m.isSnack(mApp, mContext)) {
                        snacksTotal++;
                    }
                }

                // Both targets must be met. With goals of 3 main meals and 1 snack, a day with 3
                // meals and 0 snacks stays unselected, and a goal of 0 is met even by a day with
                // no meals.
                boolean loggedEnoughMeals = mainMealsTotal >= mealsGoal && snacksTotal >= snacksGoal;
                selectedForDaysOfWeek.add(loggedEnoughMeals);

                if (mMode == MON_TO_SUN_MODE) {
                    c.add(Calendar.DAY_OF_MONTH, 1);
                } else {
                    c.add(Calendar.DAY_OF_MONTH, -1);
                }
            }

            return selectedForDaysOfWeek;
        }

        protected void onPostExecute(ArrayList<Boolean> selectedForDaysOfWeek) {
            // This runs on the UI thread. A result that is not exactly seven long is ignored, so
            // the stars stay cleared.
            if (selectedForDaysOfWeek != null && selectedForDaysOfWeek.size() == 7) {

                setSelectedDayStars(selectedForDaysOfWeek);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the date chosen for the clicked star.
         */
        void onItemClicked(Date date);
    }
}
