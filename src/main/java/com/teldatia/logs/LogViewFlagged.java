/*
 * Supplies the flagged log list: it fetches meals and isolated thoughts with the flag, feelings
 * and viewed attributes, then keeps only the models whose isFlagged() is true. It does not
 * override rightLabelText, so labels come from LogView. Both fetch paths share the same attribute
 * set through getAttributes.
 */
package com.teldatia.logs;

import android.content.Context;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DB;
import com.teldatia.logs.loader.BaseModelFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LogViewFlagged extends LogView {

    public LogViewFlagged(Context ctx, Application app) {
        super(ctx, app);
    }

    @Override
    public BaseModelFetcher getModelFetcher() {
        return new BaseModelFetcher() {
            @Override
            public List<BaseModel> fetchModels(int numPrevious, int unitsToLoad) {
                return mealsAndThoughts(app.db(), app.dbCryptoKey(), numPrevious, unitsToLoad);
            }

            @Override
            public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
                return mealsAndThoughts(app.db(), app.dbCryptoKey(), ids);
            }

            @Override
            public List<BaseModel> filterModels(List<BaseModel> modelsList) {
                // Builds a new list and keeps the input order. An input with no flagged models
                // yields an empty list.
                List<BaseModel> models = new ArrayList<BaseModel>();
                for (BaseModel model : modelsList) {
                    // Models loaded by id go through the same check, because filtering happens
                    // after either fetch path.
                    if (model.isFlagged()) {
                        models.add(model);
                    }
                }
                return models;
            }

            @Override
            public boolean needsFilter() {
                return true;
            }
        };
    }

    /**
     * Includes "flagged", which the isFlagged() test in the filter depends on.
     */
    private HashSet<String> getAttributes() {
        List<String> attributesList = Arrays.asList(
                "meal_name", "meal_skipped", "meal_at", "meal_size", "did_meet_meal_plan",
                "flagged", "feelings_value", "has_been_viewed", "log_type"
        );
        HashSet<String> attributes = new HashSet<String>(attributesList);

        attributes.addAll(Arrays.asList(baseAttributes));
        return attributes;
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String dbCryptoKey, List<BaseModelIdentifier> ids) {
        return BaseModel.loadByIds(ids, db, getAttributes(), dbCryptoKey);
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String dbCryptoKey, int numPrevious, int unitsToLoad) {
        // Unflagged meals and thoughts are fetched too, and the filter above removes them.
        List<BaseModel.ModelType> entryTypes = new ArrayList<BaseModel.ModelType>() {
            {
                add(BaseModel.ModelType.MEALS);
                add(BaseModel.ModelType.ISOLATED_THOUGHTS);
            }
        };
        return BaseModel.models(db, numPrevious, unitsToLoad, getAttributes(), dbCryptoKey, entryTypes, app.hideActivityBeforeDate());
    }
}
