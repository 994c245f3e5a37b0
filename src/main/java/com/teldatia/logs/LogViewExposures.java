/*
 * Supplies the exposure log list: the range path requests EXPOSURE_LEARNINGS and EXPOSURE_PLAN
 * entries through the method named mealsAndThoughts, and the id path loads any given ids. Both use
 * meal, thoughts and log-type attributes plus baseAttributes. Results pass through unfiltered.
 * Labels use the full formattedDetail of IsFormatted.
 */
package com.teldatia.logs;

import android.content.Context;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DB;
import com.teldatia.db.IsFormatted;
import com.teldatia.logs.loader.BaseModelFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LogViewExposures extends LogView {

    public LogViewExposures(Context ctx, Application app) {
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
                // Pass-through: needsFilter below reports false.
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
        // Casts to IsFormatted without checking, unlike the IsFormatted branch in the combined
        // view, so every model shown must implement it. This view uses formattedDetail, not
        // formattedDetailShort.
        return ((IsFormatted) model).formattedDetail(ctx);
    }

    private HashSet<String> getAttributes() {
        // This attribute list is the same as in the cravings and five-minute views.
        List<String> attributesList = Arrays.asList(
                "meal_name", "meal_skipped", "meal_at", "meal_size", "did_meet_meal_plan",
                "thoughts", "log_type"
        );
        HashSet<String> attributes = new HashSet<String>(attributesList);

        attributes.addAll(Arrays.asList(baseAttributes));
        return attributes;
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String dbCryptoKey, List<BaseModelIdentifier> ids) {
        return BaseModel.loadByIds(ids, db, getAttributes(), dbCryptoKey);
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String dbCryptoKey, int numPrevious, int unitsToLoad) {
        // The two exposure types are requested in this order. The order of the returned rows
        // depends on BaseModel.models.
        List<BaseModel.ModelType> entryTypes = new ArrayList<BaseModel.ModelType>() {
            {
                add(BaseModel.ModelType.EXPOSURE_LEARNINGS);
                add(BaseModel.ModelType.EXPOSURE_PLAN);
            }
        };
        return BaseModel.models(db, numPrevious, unitsToLoad, getAttributes(), dbCryptoKey, entryTypes, app.hideActivityBeforeDate());
    }
}
