/*
 * Lists cravings and urges logs together with meals that recorded cravings or urges. Its fetcher
 * loads both types, by page or by id, with the base fields plus the cravings and urges values and
 * scales. filterModels passes every model that is not a meal, and keeps a meal only if it had
 * cravings or urges; needsFilter reports true. Meals are labelled with their values, and other
 * models with their short detail.
 */
package com.teldatia.logs;

import android.content.Context;
import android.text.TextUtils;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.R;
import com.teldatia.db.IsFormatted;
import com.teldatia.db.Meal;
import com.teldatia.logs.loader.BaseModelFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Cravings and urges logs, and meals that recorded cravings or urges.
 */
public class LogViewUrges extends LogView {

    LogViewUrges(Context ctx, Application app) {
        super(ctx, app);
    }

    @Override
    public BaseModelFetcher getModelFetcher() {
        return new BaseModelFetcher() {
            @Override
            public List<BaseModel> fetchModels(int limit, int offset) {
                // Two types are queried together into one page, and the filter then drops the
                // meals that have neither flag.
                return BaseModel.models(app.db(), limit, offset, getAttributes(), app.dbCryptoKey(),
                        Arrays.asList(BaseModel.ModelType.MEALS, BaseModel.ModelType.CRAVINGS_AND_URGES_LOG), app.hideActivityBeforeDate());
            }

            @Override
            public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
                return BaseModel.loadByIds(ids, app.db(), getAttributes(), app.dbCryptoKey());
            }

            @Override
            public List<BaseModel> filterModels(List<BaseModel> models) {
                List<BaseModel> filtered = new ArrayList<>();
                for (BaseModel model : models) {
                    // Any model that is not a Meal passes unchecked, so every cravings and urges
                    // log is kept.
                    if (!(model instanceof Meal) || ((Meal) model).wasCravings() || ((Meal) model).wasUrges()) {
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
        // For example, cravings 3 and urges 5 give the cravings label, a space and 3, then ", ",
        // then the urges label, a space and 5; with only one flag set there is no separator.
        if (model instanceof Meal) {
            Meal meal = (Meal) model;
            List<String> values = new ArrayList<>();
            if (meal.wasCravings()) {
                values.add(ctx.getString(R.string.cravings__) + " " + meal.cravingsValue());
            }
            if (meal.wasUrges()) {
                values.add(ctx.getString(R.string.urges__) + " " + meal.urgesValue());
            }
            return TextUtils.join(", ", values);
        }
        // Non-meal models are cast to IsFormatted directly.
        return ((IsFormatted) model).formattedDetailShort(ctx);
    }

    private HashSet<String> getAttributes() {
        HashSet<String> attributes = new HashSet<>(Arrays.asList(baseAttributes));
        // The value and scale fields for both cravings and urges are loaded.
        attributes.addAll(Arrays.asList("cravings_value", "cravings_scale", "urges_value", "urges_scale"));
        return attributes;
    }
}
