/*
 * Builds the goals list as day groups rather than one row per meal. Its fetcher loads every meal,
 * with no filtering, along with clinical_goals_achieved. populateEntries reads mGoals, so
 * fetchGoalData has to run before it. Then, for each date the GoalLoader reports, it appends a day
 * header, a main-meal logging row, a snack logging row and one row per distinct clinical goal
 * achieved that day.
 */
package com.teldatia.logs;

import android.content.Context;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Meal;
import com.teldatia.helpers.LoggingGoalsHelper;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.LoggingGoals;
import com.teldatia.logs.loader.BaseModelFetcher;
import com.teldatia.logs.loader.GoalLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Goals list: for each day with meals, a header, the main meal and snack logging goals against the
 * meals logged, then each clinical goal achieved that day. Works with a GoalLoader.
 */
public class LogViewGoals extends LogView {
    /**
     * Stays null until fetchGoalData runs.
     */
    private LoggingGoals mGoals;

    LogViewGoals(Context ctx, Application app) {
        super(ctx, app);
    }

    @Override
    public BaseModelFetcher getModelFetcher() {
        return new BaseModelFetcher() {
            @Override
            public List<BaseModel> fetchModels(int limit, int offset) {
                return BaseModel.models(app.db(), limit, offset, getAttributes(), app.dbCryptoKey(),
                        Arrays.asList(BaseModel.ModelType.MEALS), app.hideActivityBeforeDate());
            }

            @Override
            public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
                return BaseModel.loadByIds(ids, app.db(), getAttributes(), app.dbCryptoKey());
            }

            @Override
            public List<BaseModel> filterModels(List<BaseModel> models) {
                // Every meal is kept, because every meal counts toward the day's logging totals.
                return models;
            }

            @Override
            public boolean needsFilter() {
                return false;
            }
        };
    }

    @Override
    public CharSequence rightLabelText(BaseModel model) {
        // In this list the label is the meal's title.
        return ((Meal) model).listTitle(ctx);
    }

    private HashSet<String> getAttributes() {
        HashSet<String> attributes = new HashSet<>(Arrays.asList(baseAttributes));
        attributes.add("clinical_goals_achieved");
        return attributes;
    }

    /**
     * Reads the logging goals kept on the device, defaults filled in.
     */
    public void fetchGoalData() {
        // The true argument fills in defaults, as the doc comment says.
        mGoals = new LoggingGoalsHelper(ctx).fetchFromCache(true);
    }

    /**
     * Adds the rows for the days the loader's last page brought in.
     */
    public void populateEntries(ArrayList<ViewLogs.Entry> entries, GoalLoader loader) {
        // Rows are appended to the caller's list, so each call adds to the rows that earlier calls
        // built.
        for (String date : loader.newDates()) {
            ArrayList<Meal> meals = loader.mealsForDate(date);
            ViewLogs.Entry header = newEntry(date);
            // The header keeps the date in both dateStr and contentDateStr; the other rows keep
            // only contentDateStr.
            header.dateStr = date;
            header.isDayHeader = true;
            entries.add(header);

            // Meals are split by isMainMeal, and snacks are the rest. For example, 5 meals with 3
            // main ones give a main row of 3 and a snack row of 2.
            int mainMeals = 0;
            Set<String> goalNames = new HashSet<>();
            List<ClinicalGoal> goals = new ArrayList<>();
            for (Meal meal : meals) {
                if (meal.isMainMeal(app, ctx)) {
                    mainMeals++;
                }
                for (ClinicalGoal goal : meal.clinicalGoalsAchieved()) {
                    // Set.add returns false for a name already seen, so a goal achieved at two
                    // meals shows once, in the order it was first achieved.
                    if (goalNames.add(goal.name)) {
                        goals.add(goal);
                    }
                }
            }
            // The day type comes from the first meal, so each date needs at least one meal; with
            // an empty list, get(0) throws.
            boolean weekend = isWeekend(meals.get(0));
            // Weekend days use the weekend targets, and weekdays use the weekday targets.
            entries.add(loggingGoalEntry(date, false, mainMeals,
                    weekend ? mGoals.weekendMainMeals : mGoals.weekdayMainMeals));
            entries.add(loggingGoalEntry(date, true, meals.size() - mainMeals,
                    weekend ? mGoals.weekendSnacks : mGoals.weekdaySnacks));
            for (ClinicalGoal goal : goals) {
                ViewLogs.Entry entry = newEntry(date);
                entry.clinicalGoal = goal;
                entries.add(entry);
            }
        }
    }

    /**
     * The row holds both the count logged and the target, which becomes loggingCheckMarks.
     */
    private static ViewLogs.Entry loggingGoalEntry(String date, boolean snacks, int done, int goal) {
        ViewLogs.Entry entry = newEntry(date);
        entry.isLoggingGoalEntry = true;
        entry.isLoggingGoalSnacks = snacks;
        entry.loggingDone = done;
        entry.loggingCheckMarks = goal;
        return entry;
    }

    private static ViewLogs.Entry newEntry(String date) {
        ViewLogs.Entry entry = new ViewLogs.Entry();
        entry.contentDateStr = date;
        return entry;
    }

    /**
     * Uses the default Calendar and time zone, so only Saturday and Sunday count as the weekend.
     */
    private static boolean isWeekend(Meal meal) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(meal.date());
        int day = cal.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }
}
