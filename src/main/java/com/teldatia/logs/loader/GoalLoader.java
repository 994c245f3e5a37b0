package com.teldatia.logs.loader;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Meal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Loads meals for the goals list and groups them by log date. The goal rows are keyed by date, so
 * the scroll listener names a day by its last meal's rrId (as a GOAL_SET_REVIEWS identifier);
 * the fetch checks look that meal up.
 */
public class GoalLoader extends BaseModelLoader {
    private final LinkedHashMap<String, ArrayList<Meal>> mMealsByDate = new LinkedHashMap<>();
    private final List<String> mNewDates = new ArrayList<>();

    public GoalLoader(BaseModelFetcher fetcher) {
        super(200, 30, 15, fetcher);
    }

    @Override
    public void clear() {
        super.clear();
        mMealsByDate.clear();
        mNewDates.clear();
    }

    /**
     * Adds the meals of a loaded page to their dates. newDates then holds the dates this page
     * brought in, in order.
     */
    public void crunchData(List<BaseModel> models) {
        mNewDates.clear();
        for (BaseModel model : models) {
            if (!(model instanceof Meal)) {
                continue;
            }
            ArrayList<Meal> meals = mMealsByDate.get(model.dateString());
            if (meals == null) {
                meals = new ArrayList<>();
                mMealsByDate.put(model.dateString(), meals);
                mNewDates.add(model.dateString());
            }
            meals.add((Meal) model);
        }
    }

    public List<String> newDates() {
        return mNewDates;
    }

    public ArrayList<Meal> mealsForDate(String dateStr) {
        ArrayList<Meal> meals = dateStr == null ? null : mMealsByDate.get(dateStr);
        return meals == null ? new ArrayList<Meal>() : meals;
    }

    @Override
    public boolean shouldFetchMore(BaseModelIdentifier identifier) {
        return super.shouldFetchMore(asMeal(identifier));
    }

    @Override
    public boolean shouldFetchMoreUp(BaseModelIdentifier identifier) {
        return super.shouldFetchMoreUp(asMeal(identifier));
    }

    private static BaseModelIdentifier asMeal(BaseModelIdentifier identifier) {
        return new BaseModelIdentifier(identifier.rrId(), BaseModel.ModelType.MEALS);
    }
}
