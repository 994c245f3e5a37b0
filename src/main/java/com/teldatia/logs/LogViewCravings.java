/*
 * Supplies the cravings-and-urges log list: the range path asks BaseModel.models for
 * CRAVINGS_AND_URGES_LOG entries only, and the id path loads whatever ids it is given. Both load
 * the meal and thoughts attributes plus baseAttributes. Results are returned unfiltered. Each row
 * label is taken from the model cast to CravingsAndUrgesLog.
 */
package com.teldatia.logs;

import android.content.Context;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.CravingsAndUrgesLog;
import com.teldatia.db.DB;
import com.teldatia.logs.loader.BaseModelFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LogViewCravings extends LogView {

    public LogViewCravings(Context ctx, Application app) {
        super(ctx, app);
    }

    @Override
    public BaseModelFetcher getModelFetcher() {
        return new BaseModelFetcher() {
            @Override
            public List<BaseModel> fetchModels(int numPrevious, int unitsToLoad) {
                // Both fetch paths go through the methods named mealsAndThoughts below, with a
                // fresh app.db() and app.dbCryptoKey() on each call.
                return mealsAndThoughts(app.db(), app.dbCryptoKey(), numPrevious, unitsToLoad);
            }

            @Override
            public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
                return mealsAndThoughts(app.db(), app.dbCryptoKey(), ids);
            }

            @Override
            public List<BaseModel> filterModels(List<BaseModel> modelsList) {
                return modelsList;
            }

            @Override
            public boolean needsFilter() {
                return false;
            }
        };
    }

    @Override
    public CharSequence rightLabelText(BaseModel model) {
        // The cast is unconditional, so every model given here must be a CravingsAndUrgesLog. That
        // is the only type the range fetch requests.
        return ((CravingsAndUrgesLog) model).formattedDetailShort(ctx);
    }

    private HashSet<String> getAttributes() {
        List<String> attributesList = Arrays.asList(
                "meal_name", "meal_skipped", "meal_at", "meal_size", "did_meet_meal_plan",
                "thoughts", "log_type"
        );
        HashSet<String> attributes = new HashSet<String>(attributesList);

        // Merges in baseAttributes; duplicates collapse in the set.
        attributes.addAll(Arrays.asList(baseAttributes));
        return attributes;
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String dbCryptoKey, List<BaseModelIdentifier> ids) {
        return BaseModel.loadByIds(ids, db, getAttributes(), dbCryptoKey);
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String dbCryptoKey, int numPrevious, int unitsToLoad) {
        List<BaseModel.ModelType> entryTypes = new ArrayList<BaseModel.ModelType>() {
            {
                // Requests a single entry type, which the label cast above depends on.
                add(BaseModel.ModelType.CRAVINGS_AND_URGES_LOG);
            }
        };
        return BaseModel.models(db, numPrevious, unitsToLoad, getAttributes(), dbCryptoKey, entryTypes, app.hideActivityBeforeDate());
    }
}
