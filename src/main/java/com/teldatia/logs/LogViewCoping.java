/*
 * Lists meals that planned or used coping tactics. Its fetcher loads meals, either by page or by
 * id, with the base fields plus the two tactic lists. filterModels drops meals with neither flag,
 * and needsFilter reports true to mark these results as needing that filter. Each row is labelled
 * with the names of the tactics used, or with the planned ones when none were used.
 */
package com.teldatia.logs;

import android.content.Context;
import android.text.TextUtils;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Meal;
import com.teldatia.jsonmapped.CopingTactic;
import com.teldatia.logs.loader.BaseModelFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Meals that planned or used coping tactics, labelled with the tactics used (or else planned).
 */
public class LogViewCoping extends LogView {

    LogViewCoping(Context ctx, Application app) {
        super(ctx, app);
    }

    @Override
    public BaseModelFetcher getModelFetcher() {
        return new BaseModelFetcher() {
            @Override
            public List<BaseModel> fetchModels(int limit, int offset) {
                // Only MEALS are queried. The filter runs after the page is read, so a page can
                // hold fewer than limit meals.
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
                    // The cast to Meal matches the MEALS-only query; a meal passes if either flag
                    // is set.
                    if (((Meal) model).copingTacticsPlanned() || ((Meal) model).copingTacticsUsed()) {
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
        Meal meal = (Meal) model;
        List<String> names = new ArrayList<>();
        // The filter lets in meals with only planned tactics, so those fall back to the planned
        // list. For example, planned A and B with used C gives "C"; planned A and B with none used
        // gives "A, B".
        for (CopingTactic tactic : meal.copingTacticsUsed() ? meal.theUsedCopingTactics() : meal.thePlannedCopingTactics()) {
            names.add(tactic.name);
        }
        return TextUtils.join(", ", names);
    }

    /**
     * A new set is built on each call; the base fields already carry the two flags the filter
     * reads.
     */
    private HashSet<String> getAttributes() {
        HashSet<String> attributes = new HashSet<>(Arrays.asList(baseAttributes));
        attributes.addAll(Arrays.asList("the_planned_coping_tactics", "the_used_coping_tactics"));
        return attributes;
    }
}
