/*
 * Shows one checkbox per meal name, ticked when today's database holds a meal logged under that
 * name, or optionally a meal photo, and collapsible to the single checkbox of the next reminder
 * meal. Construction collects the MealCheckBox children, labels them from MealNames and starts
 * LoggedMealsDataTask. The task maps each meal-name index to its first matching record off the
 * main thread. onPostExecute hands that map to updateCheckAndClickListeners, which sets each box's
 * selected state and a click handler reporting the index and record identifier. reset runs the
 * same task again.
 */
package com.teldatia.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Meal;
import com.teldatia.db.MealPhoto;
import com.teldatia.helpers.MealNames;
import com.teldatia.helpers.ReminderTimes;
import com.teldatia.util.ContextUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shows a checkbox for each checklist item, but shows only one checkbox when in a “collapsed”
 * state. */
public class ExpandableMealCheckBoxes extends ExpandableItemLayout {
    /**
     * This shared-preferences flag decides whether today's meal photos can tick boxes too; it
     * defaults to false.
     */
    public final static String MEAL_PHOTOS_COUNT_CHECKLIST_KEY =  "meal_photos_count_checklist";
    private OnMealCheckedListener mMealCheckedListener;
    private List<MealCheckBox> mMealCheckBoxes;
    private MealNames mMealNames;

    public interface OnMealCheckedListener {
        /**
         * tag is the meal-name index, and dbModelIdentifier is null when nothing is logged under
         * that name today.
         */
        void onMealChecked(int tag, BaseModelIdentifier dbModelIdentifier);
    }

    public ExpandableMealCheckBoxes(@NonNull Context context) {
        this(context, null);
    }

    public ExpandableMealCheckBoxes(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableMealCheckBoxes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnMealCheckedListener(OnMealCheckedListener mealCheckedListener) {
        mMealCheckedListener = mealCheckedListener;
    }

    public void updateCheckAndClickListeners(Map<Integer, BaseModelIdentifier> editEntityMap) {
        // The loop covers MealNames.NUM_MEAL_NAMES entries rather than the checkbox count, so the
        // layout needs at least that many MealCheckBox children. A missing key leaves the box
        // unselected and gives the click handler a null identifier.
        for (int i = 0; i < MealNames.NUM_MEAL_NAMES; i++) {
            final Integer mealTag = i;
            final BaseModelIdentifier dbModelIdentifier = editEntityMap.get(i);

            mMealCheckBoxes.get(i).setSelected(dbModelIdentifier != null);
            // The handler reads mMealCheckedListener when clicked, so a listener set after this
            // call still receives clicks.
            mMealCheckBoxes.get(i).setOnClickListener(v -> {
                if (mMealCheckedListener != null) {
                    mMealCheckedListener.onMealChecked(mealTag, dbModelIdentifier);
                }
            });
        }
    }

    protected int getExpandButtonId() {
        return R.id.mealCheckBoxesExpand;
    }

    protected int getCollapseButtonId() {
        return R.id.mealCheckBoxesCollapse;
    }

    protected int getLayoutId() {
        return R.layout.expandable_meal_checkboxes;
    }

    public void reset() {
        LoggedMealsDataTask task = new LoggedMealsDataTask(getContext());
        task.execute();
    }

    public boolean isCollapsed() {
        // The default is true, so the list starts collapsed until a value has been stored.
        return getConf().getBoolean("home_meal_list_collapsed", true);
    }

    public void setCollapsed(boolean collapsed) {
        getConf().edit().putBoolean("home_meal_list_collapsed", collapsed).apply();
    }

    /// private ///

    private void init() {
        mMealCheckBoxes = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MealCheckBox) {
                mMealCheckBoxes.add((MealCheckBox) getChildAt(i));
            }
        }

        mMealNames = new MealNames(getContext());
        // Labels follow child order, so box i gets meal name i, or a default name when none is
        // set.
        for (int i = 0; i < mMealCheckBoxes.size(); i++) {
            mMealCheckBoxes.get(i).setName(mMealNames.mealNameWithDefault(i));
        }

        LoggedMealsDataTask task = new LoggedMealsDataTask(getContext());
        task.execute();
    }

    private class LoggedMealsDataTask extends AsyncTask<Void, Void, Map<Integer, BaseModelIdentifier>> {
        private Application mApp;
        private Context mContext;

        public LoggedMealsDataTask(Context context) {
            mContext = context;
            mApp = ContextUtil.getApp(context);
        }

        private boolean mealPhotosCount() {
            return getConf().getBoolean(MEAL_PHOTOS_COUNT_CHECKLIST_KEY, false);
        }

        protected Map<Integer, BaseModelIdentifier> doInBackground(Void... arg0) {
            // Each index keeps the first record stored for it, and later matches are ignored.
            Map<Integer, BaseModelIdentifier> result = new HashMap<>();

            Date date = new Date();

            // Fetch today’s meals
            ArrayList<Meal> meals = Meal.mealsOnDate(date, mApp.db(), mApp.dbCryptoKey());

            // Map each checklist index to the first meal logged under that name
            for (Meal m : meals) {
                int mealNameIndex = mMealNames.findMealNameIndex(m.mealName(mContext));
                // A meal whose name matches no checklist entry gets a negative index and is
                // skipped. When several meals share a name, the first in query order wins.
                if (mealNameIndex >= 0 && !result.containsKey(mealNameIndex)) {
                    result.put(mealNameIndex, m.identifier());
                }
            }

            // Photos are read only when the preference is on, and only after the meals, so a meal
            // always wins over a photo for the same index. For example, with a lunch meal and a
            // lunch photo, lunch's index maps to the meal.
            if (mealPhotosCount()) {
                // Fetch today’s meal photos
                ArrayList<MealPhoto> mealPhotos = (ArrayList<MealPhoto>)(List<?>)
                        BaseModel.modelsOnDate(date, null, BaseModel.ModelType.MEAL_PHOTOS, mApp.db(), mApp.dbCryptoKey());

                // Include any meal photos not already accounted for by existing meals
                for (MealPhoto mp : mealPhotos) {
                    int mealNameIndex = mp.mealIndex();
                    if (mealNameIndex >= 0 && !result.containsKey(mealNameIndex)) {
                        result.put(mealNameIndex, mp.identifier());
                    }
                }
            }

            return result;
        }

        protected void onPostExecute(Map<Integer, BaseModelIdentifier> editEntityMap) {
            super.onPostExecute(editEntityMap);

            // This runs on the UI thread, so the checkbox state and listeners can be changed here.
            updateCheckAndClickListeners(editEntityMap);
        }
    }

    private SharedPreferences getConf() {
        return Application.getConf(getContext());
    }

    private int getSingleCheckBoxHeight() {
        // Returns the first nonzero height, because hidden or not-yet-measured boxes report 0.
        // Before layout it returns 0.
        for (MealCheckBox mealCheckBox : mMealCheckBoxes) {
            if (mealCheckBox.getHeight() > 0) {
                return mealCheckBox.getHeight();
            }
        }

        return 0;
    }

    private void showAllMealCheckboxes() {
        for (int i = 0; i < mMealCheckBoxes.size(); i++) {
            mMealCheckBoxes.get(i).setVisibility(View.VISIBLE);
        }
    }

    private void hideAllMealCheckboxesButOne() {
        // Only the box at the next reminder's meal index stays visible, and if that index matches
        // no box, all of them are hidden.
        int nextMealIndex = new ReminderTimes(getContext()).nextMealIndex();
        for (int i = 0; i < mMealCheckBoxes.size(); i++) {
            if (i == nextMealIndex) {
                mMealCheckBoxes.get(i).setVisibility(View.VISIBLE);
            } else {
                mMealCheckBoxes.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onExpansePhase1Complete() {
        showAllMealCheckboxes();
    }

    @Override
    protected void onCollapsePhase1Complete() {
        hideAllMealCheckboxesButOne();
    }

    @Override
    protected int calculateCollapseHeight() {
        // One visible checkbox is added to the base collapse height.
        return super.calculateCollapseHeight() + getSingleCheckBoxHeight();
    }
}
