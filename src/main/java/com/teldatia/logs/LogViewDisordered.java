/*
 * Lists only the meals in which some disordered behaviour was recorded. Its fetcher loads meals,
 * by page or by id, with the base fields plus food_and_drink. filterModels keeps a meal only when
 * hasDisorderedBehaviour is true, and needsFilter reports true. Each row is labelled with the
 * meal's short detail.
 */
package com.teldatia.logs;

import android.content.Context;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Meal;
import com.teldatia.logs.loader.BaseModelFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Meals with any disordered behaviour, labelled with the meal's short detail.
 */
public class LogViewDisordered extends LogView {

    LogViewDisordered(Context ctx, Application app) {
        super(ctx, app);
    }

    @Override
    public BaseModelFetcher getModelFetcher() {
        return new BaseModelFetcher() {
            @Override
            public List<BaseModel> fetchModels(int limit, int offset) {
                // Only MEALS are queried, so later pages may shrink once the filter drops meals.
                return BaseModel.models(app.db(), limit, offset, getAttributes(), app.dbCryptoKey(),
                        Arrays.asList(BaseModel.ModelType.MEALS), app.hideActivityBeforeDate());
            }

            @Override
            public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
                return BaseModel.loadByIds(ids, app.db(), getAttributes(), app.dbCryptoKey());
            }

            @Override
            public List<BaseModel> filterModels(List<BaseModel> models) {
                List<BaseModel> filtered = new ArrayList<>();
                for (BaseModel model : models) {
                    // Behaviour flags such as binged, purged and restricted come from
                    // baseAttributes, so they are loaded even though this set adds none.
                    if (((Meal) model).hasDisorderedBehaviour()) {
                        filtered.add(model);
                    }
                }
                return filtered;
            }

            @Override
            public boolean needsFilter() {
                return true;
            }
        };
    }

    @Override
    public CharSequence rightLabelText(BaseModel model) {
        // A direct cast to Meal, matching the MEALS-only query.
        return ((Meal) model).formattedDetailShort(ctx);
    }

    /**
     * food_and_drink is added on top of the base fields, presumably for the short detail.
     */
    private HashSet<String> getAttributes() {
        HashSet<String> attributes = new HashSet<>(Arrays.asList(baseAttributes));
        attributes.add("food_and_drink");
        return attributes;
    }
}
