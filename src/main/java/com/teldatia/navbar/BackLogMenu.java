/*
 * A date-specific logging panel: for the day set by setDate it shows a grid of meals with a log
 * box and a photo box each, plus exercise and mission rows. Each row opens the matching entry
 * screen for that day. init inflates the layout, walks the meal grid's children three at a time to
 * bind a name cell, log box and photo box to one meal index, and wires the exercise and mission
 * listeners. setDate and onResume both start a CheckboxUpdateAsyncTask, which reads the database
 * off the main thread and then sets each box's selected state. Every listener and the task read
 * mDate, so setDate must run before either is used.
 */
package com.teldatia.navbar;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;

import com.teldatia.Application;
import com.teldatia.LogEntry;
import com.teldatia.R;
import com.teldatia.db.GoalSetReview;
import com.teldatia.db.Meal;
import com.teldatia.db.MealPhoto;
import com.teldatia.db.SDExercise;
import com.teldatia.helpers.MealNames;
import com.teldatia.helpers.ReminderTimes;
import com.teldatia.jsonmapped.GoalsForReview;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.logexercise.ExerciseLogEntry;
import com.teldatia.photosofmeals.PhotosOfMealsChooseMeal;
import com.teldatia.programgoalsskills.ProgramGoalsReview;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class BackLogMenu extends LogMenu {

    /**
     * The day being back-logged, null until setDate. Click listeners read this field when they
     * fire; the async task copies it when it is constructed.
     */
    private Date mDate;
    private ImageView mExerciseCheck;
    /**
     * Filled by init in grid order, so position n holds the view for meal index n.
     */
    private List<ImageView> mMealLogViews;
    private List<ImageView> mMealPhotoViews;
    private List<TextView> mMealNameViews;
    private ImageView mMissionCheck;
    private TextView mDateView;
    private GridLayout mMealGrid;
    private Application mApp;

    public BackLogMenu(Context context) {
        this(context, null);
    }

    public BackLogMenu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackLogMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Kept for the async task, which uses it for the database handle and its crypto key.
        mApp = ContextUtil.getApp(getContext());
    }

    private Integer getDaysAgo() {
        return DateHelper.daysAgo(mDate);
    }

    // There are 3 columns per meal row, for MealNames.NUM_MEAL_NAMES meals, plus one row for headings.
    private int getMaxGridChildren() {
        // With, say, 4 meals the cap is 3*4+3 = 15 children; if the inflated grid holds fewer, its
        // child count wins, so getChildAt in the loops below never runs past the grid.
        return Math.min(3 * MealNames.NUM_MEAL_NAMES + 3, mMealGrid.getChildCount());
    }

    private String getTimeForMealIndex(int mealIndex) {
        // A new ReminderTimes is built per call. The listeners combine its result with mDate so a
        // backfilled meal is stamped at that meal's reminder time.
        return (new ReminderTimes(getContext())).getTime(mealIndex, "00:00");
    }

    @Override
    protected void init() {
        mMealNameViews = new ArrayList<>(MealNames.NUM_MEAL_NAMES);
        mMealLogViews = new ArrayList<>(MealNames.NUM_MEAL_NAMES);
        mMealPhotoViews = new ArrayList<>(MealNames.NUM_MEAL_NAMES);

        // Attaches the layout directly to this view, so the findViewById calls below search this
        // view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_back_log_menu, this, true);

        super.init();

        mDateView = findViewById(R.id.back_log_date);

        // The first three children are the column headings, so continue after them.
        mMealGrid = findViewById(R.id.meal_grid);
        final MealNames mealNames = new MealNames(getContext());
        for (int i = 3; i < getMaxGridChildren(); i++) {
            View child = mMealGrid.getChildAt(i);

            // Row and column come from the child index: i=3 is meal 0's name cell, i=7 is meal 1's
            // log box (7/3-1 = 1, 7%3 = 1), and i=8 is meal 1's photo box. mealIndex is final, so
            // each listener keeps its own meal.
            final int mealIndex = (i / 3) - 1;
            int columnIndex = i % 3;
            if (columnIndex == 0) { // Meal name
                TextView mealName = (TextView) child;
                mealName.setText(mealNames.mealNameFromMealIdx(mealIndex));
                mealName.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        Intent logMeal = new Intent(BackLogMenu.this.getContext(), LogEntry.class);
                        logMeal.putExtra("fullForm", true);
                        logMeal.putExtra("FeelingsOnly", false);
                        // No entryDate extra is sent for today. For any other day, mDate is moved
                        // to this meal's reminder time.
                        if (!DateHelper.isToday(mDate)) {
                            logMeal.putExtra("entryDate",
                                    DateHelper.dateAlteredForTime(mDate, getTimeForMealIndex(mealIndex)));
                        }
                        logMeal.putExtra("mealIndex", mealIndex);
                        BackLogMenu.this.getContext().startActivity(logMeal);
                    }
                });
                mMealNameViews.add(mealName);
            } else if (columnIndex == 1) { // Meal log check box
                ImageView checkBox = (ImageView) child;
                // Opens the same full-form meal entry as the name cell, for the same meal and
                // date.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent logMeal = new Intent(BackLogMenu.this.getContext(), LogEntry.class);
                        logMeal.putExtra("fullForm", true);
                        logMeal.putExtra("FeelingsOnly", false);
                        if (!DateHelper.isToday(mDate)) {
                            logMeal.putExtra("entryDate",
                                    DateHelper.dateAlteredForTime(mDate, getTimeForMealIndex(mealIndex)));
                        }
                        logMeal.putExtra("mealIndex", mealIndex);
                        BackLogMenu.this.getContext().startActivity(logMeal);
                    }
                });
                mMealLogViews.add(checkBox);
            } else { // mealPhotoCheckbox
                ImageView checkBox = (ImageView) child;
                checkBox.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        Intent logPhoto = new Intent(getContext(), PhotosOfMealsChooseMeal.class);

                        logPhoto.putExtra("mealIndex", mealIndex);
                        if (!DateHelper.isToday(mDate)) {
                            // The photo screen receives the raw mDate rather than a
                            // meal-time-adjusted one, and only when the day is not today.
                            logPhoto.putExtra("backfillDate", mDate);
                        }

                        getContext().startActivity(logPhoto);
                    }
                });
                mMealPhotoViews.add(checkBox);
            }
        }

        // Exercise log
        TextView exerciseName = (TextView) findViewById(R.id.exercise_text);
        mExerciseCheck = (ImageView) findViewById(R.id.exercise_check_box);
        View.OnClickListener exerciseListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent exerciseLogEntry = new Intent(getContext(), ExerciseLogEntry.class);

                // Unlike the meal screens, the exercise screen always gets the date as a string,
                // including for today.
                exerciseLogEntry.putExtra("presetDate", DateHelper.dateString(mDate));

                getContext().startActivity(exerciseLogEntry);
            }
        };
        exerciseName.setOnClickListener(exerciseListener);
        mExerciseCheck.setOnClickListener(exerciseListener);

        TextView missionName = (TextView) findViewById(R.id.mission_text);
        mMissionCheck = (ImageView) findViewById(R.id.mission_check_box);
        OnSingleClickListener missionListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clicking first fetches the goals to review from the server. Only a successful
                // response opens the review screen. A failure only logs a warning, so the click
                // then has no visible effect.
                new SAHTTPRequest<>(
                        "program_and_clinical_goals_for_review", null,
                        new SAHTTPDelegate<GoalsForReview>() {
                            @Override
                            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int statusCode, HashMap<String, Object> responseBody) {
                                Log.w(BackLogMenu.class.getSimpleName(), "Unable to fetch goals for review");
                            }

                            @Override
                            public void requestSuccess(GoalsForReview result, int statusCode) {
                                Intent intent = new Intent(getContext(), ProgramGoalsReview.class);
                                intent.putExtra("infoHTML", result.infoHtml);
                                // The parsed goals are serialised back to JSON because the review
                                // screen takes them as a string extra.
                                intent.putExtra("goalsJSON", new SAMapper().toJSON(result.goals));
                                intent.putExtra("saveUuid", result.saveUuid);

                                if (!DateHelper.isToday(mDate)) {
                                    // The date is passed as a Date extra under "backFillDate", and
                                    // only when mDate is not today.
                                    intent.putExtra("backFillDate", mDate);
                                }

                                getContext().startActivity(intent);
                            }
                        }, 0, GoalsForReview.class, mApp);

            }
        };
        missionName.setOnClickListener(missionListener);
        mMissionCheck.setOnClickListener(missionListener);

    }

    /**
     * Re-reads the database so the boxes reflect entries made in the screens these rows opened;
     * mDate must already be set.
     */
    public void onResume() {
        CheckboxUpdateAsyncTask asyncTask = new CheckboxUpdateAsyncTask(mApp, getContext(), mDate);
        asyncTask.execute();
    }

    /**
     * Updates the heading and starts a fresh checkbox refresh for the new day.
     */
    public void setDate(Date date) {
        mDate = date;

        mDateView.setText(DateHelper.dayLongDateString(date));

        CheckboxUpdateAsyncTask asyncTask = new CheckboxUpdateAsyncTask(mApp, getContext(), mDate);
        asyncTask.execute();
    }

    public void updateExerciseCheckBox(boolean checked) {
        mExerciseCheck.setSelected(checked);
    }

    public void updateMealCheckBoxes(Set<String> loggedMealNamesForMeals) {
        MealNames mealNames = new MealNames(getContext());
        // Starts at child 4, the first meal row's log column (three headings plus column 1), and
        // steps 3 to stay in that column. i/3-1 recovers the meal index, e.g. i=7 gives meal 1.
        // Boxes are matched by meal name, so the set must contain names rather than indices.
        for (int i = 4; i < getMaxGridChildren(); i += 3) {
            ImageView mealCheckBox = (ImageView) mMealGrid.getChildAt(i);
            String mealName = mealNames.mealNameFromMealIdx(i / 3 - 1);
            mealCheckBox.setSelected(loggedMealNamesForMeals.contains(mealName));
        }
    }


    private void updateMealPhotoCheckBoxes(Set<String> loggedMealNamesForMealPhotos) {
        MealNames mealNames = new MealNames(getContext());
        // Same walk as updateMealCheckBoxes but starting at child 5, so it visits the photo column
        // of each meal row.
        for (int i = 5; i < getMaxGridChildren(); i += 3) {
            ImageView mealCheckBox = (ImageView) mMealGrid.getChildAt(i);
            String mealName = mealNames.mealNameFromMealIdx(i / 3 - 1);
            mealCheckBox.setSelected(loggedMealNamesForMealPhotos.contains(mealName));
        }
    }

    public void updateMissionCheckBox(boolean checked) {
        mMissionCheck.setSelected(checked);
    }

    /**
     * Declared as an inner class so onPostExecute can call the outer update methods. The
     * constructor snapshots app, context and date, so a later setDate does not change the day an
     * already running task queries. Results are held in fields between the background phase and
     * the main-thread phase.
     */
    private class CheckboxUpdateAsyncTask extends AsyncTask<Void, Void, Void> {
        private Application mApp;
        private Context mContext;
        private Date mDate;
        private Set<String> mLoggedNamesForMeals;
        private Set<String> mLoggedNamesForMealPhotos;
        private boolean mIsExerciseLogged;
        private boolean mIsMissionLogged;

        public CheckboxUpdateAsyncTask(Application app, Context context, Date date) {
            mApp = app;
            mContext = context;
            mDate = date;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Meal and photo lookups need the crypto key, which suggests they read encrypted
            // fields; the exercise and mission checks take only the database.
            mLoggedNamesForMeals = Meal.loggedMealNamesOnDate(
                    mContext, mDate, mApp.db(), mApp.dbCryptoKey());
            mLoggedNamesForMealPhotos = MealPhoto.loggedMealNamesOnDate(
                    mContext, mDate, mApp.db(), mApp.dbCryptoKey());
            mIsExerciseLogged = SDExercise.isLoggedOnDate(mDate, mApp.db());
            mIsMissionLogged = GoalSetReview.isLoggedOnDate(mDate, mApp.db());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after doInBackground, which is where the views may be
            // changed.
            updateMealCheckBoxes(mLoggedNamesForMeals);
            updateMealPhotoCheckBoxes(mLoggedNamesForMealPhotos);
            updateExerciseCheckBox(mIsExerciseLogged);
            updateMissionCheckBox(mIsMissionLogged);
        }
    }
}
