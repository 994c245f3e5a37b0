/*
 * Supplies the exercise log list: the range path requests meals and SD exercises, and the filter
 * then drops any Meal whose exercised() is false. The attribute set adds meal and exercise fields
 * to baseAttributes. Row labels branch on the exact runtime class: Meals give an exercise
 * sentence, and everything else is cast to SDExercise.
 */
package com.teldatia.logs;

import android.content.Context;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DB;
import com.teldatia.db.Meal;
import com.teldatia.db.SDExercise;
import com.teldatia.logs.loader.BaseModelFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LogViewExercise extends LogView {

    public LogViewExercise(Context ctx, Application app) {
        super(ctx, app);
    }

    @Override
    public BaseModelFetcher getModelFetcher() {
        return new BaseModelFetcher() {
            @Override
            public List<BaseModel> fetchModels(int numPrevious, int unitsToLoad) {
                return mealsAndExercises(app.db(), app.dbCryptoKey(), numPrevious, unitsToLoad);
            }

            @Override
            public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
                return mealsAndExercises(app.db(), app.dbCryptoKey(), ids);
            }

            @Override
            public List<BaseModel> filterModels(List<BaseModel> modelsList) {
                // Builds a new list and keeps the input order.
                List<BaseModel> filtered = new ArrayList<BaseModel>();
                for (BaseModel model : modelsList) {
                    // The instanceof test also matches subclasses of Meal. Only those models are
                    // checked for exercised(), and every other model passes through.
                    if (model instanceof Meal) {
                        if (((Meal) model).exercised()) {
                            filtered.add(model);
                        }
                    } else {
                        filtered.add(model);
                    }
                }
                return filtered;
            }

            @Override
            public boolean needsFilter() {
                // Returns true so that the exercised() filter applies.
                return true;
            }
        };
    }

    @Override
    public CharSequence rightLabelText(BaseModel model) {
        // The exact class comparison means only a plain Meal takes this branch. Any other class,
        // including a Meal subclass, is cast to SDExercise.
        if (model.getClass() == Meal.class) {
            return ((Meal) model).exerciseSentence(ctx);
        } else {
            return ((SDExercise) model).formattedDetail(ctx);
        }
    }

    /**
     * Includes "exercised", which the filter's exercised() check reads, along with the exercise
     * fields the label methods use.
     */
    private HashSet<String> getAttributes() {
        List<String> attributesList = Arrays.asList(
                "meal_name", "meal_skipped", "meal_at", "meal_size", "did_meet_meal_plan",
                "exercised", "exercise_duration", "exercise_type", "actual_exercise_type", "exercise_appropriateness", "has_been_viewed",
                "log_type"
        );
        HashSet<String> attributes = new HashSet<String>(attributesList);

        attributes.addAll(Arrays.asList(baseAttributes));
        return attributes;
    }

    public ArrayList<BaseModel> mealsAndExercises(DB db, String dbCryptoKey, List<BaseModelIdentifier> ids) {
        return BaseModel.loadByIds(ids, db, getAttributes(), dbCryptoKey);
    }

    public ArrayList<BaseModel> mealsAndExercises(DB db, String dbCryptoKey, int numPrevious, int unitsToLoad) {
        // Meals are fetched whether or not they record exercise. The filter removes the ones that
        // do not.
        List<BaseModel.ModelType> entryTypes = new ArrayList<BaseModel.ModelType>() {
            {
                add(BaseModel.ModelType.MEALS);
                add(BaseModel.ModelType.SD_EXERCISES);
            }
        };
        return BaseModel.models(db, numPrevious, unitsToLoad, getAttributes(), dbCryptoKey, entryTypes, app.hideActivityBeforeDate());
    }
}
