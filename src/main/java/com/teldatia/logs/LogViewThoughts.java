/*
 * Lists entries that carry thoughts: isolated thoughts, dysfunctional thought logs and meals that
 * have thoughts. Paged loading asks BaseModel.models for all three types, narrowed by the app's
 * hide-before date, and loading by id goes through BaseModel.loadByIds. Because meals are fetched
 * whether or not they have thoughts, the fetcher reports that it needs a filter and supplies one
 * that drops meals without thoughts. rightLabelText then shows either the short detail of a
 * dysfunctional thought log or the thoughts text of any other row.
 */
package com.teldatia.logs;

import android.content.Context;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DB;
import com.teldatia.db.DysfunctionalThoughtLog;
import com.teldatia.db.IsolatedThought;
import com.teldatia.db.Meal;
import com.teldatia.logs.loader.BaseModelFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LogViewThoughts extends LogView {
    public LogViewThoughts(Context ctx, Application app) {
        super(ctx, app);
    }

    /**
     * Builds a new set on each call: the seven listed column names plus LogView.baseAttributes,
     * with a name found in both kept once; the thoughts column is what hasThoughts and thoughts()
     * need.
     */
    private HashSet<String> getAttributes() {
        List<String> attrs = Arrays.asList(new String[]{
                "meal_name",
                "meal_skipped",
                "meal_at",
                "meal_size",
                "did_meet_meal_plan",
                "thoughts",
                "log_type"
        });

        HashSet<String> allAttrs = new HashSet<>(attrs);
        allAttrs.addAll(Arrays.asList(LogView.baseAttributes));
        return allAttrs;
    }


    @Override
    public BaseModelFetcher getModelFetcher() {
        // The database and key are read from app at each fetch, not when the fetcher is created.
        return new BaseModelFetcher() {
            @Override
            public List<BaseModel> fetchModels(int limit, int offset) {
                return mealsAndThoughts(app.db(), app.dbCryptoKey(), limit, offset);
            }

            @Override
            public List<BaseModel> filterModels(List<BaseModel> unfiltered) {
                // Filters after the query, so rows returned by fetchModels still include meals
                // without thoughts until this runs.
                List<BaseModel> filtered = new ArrayList<>();
                for (BaseModel m : unfiltered) {
                    // The first two checks use exact class equality, so subclasses of
                    // IsolatedThought or DysfunctionalThoughtLog are dropped, while instanceof
                    // accepts any Meal subclass. Example: a Meal with no thoughts is dropped and
                    // an IsolatedThought is kept.
                    if (m.getClass() == IsolatedThought.class
                            || m.getClass() == DysfunctionalThoughtLog.class
                            || ((m instanceof Meal) && ((Meal) m).hasThoughts())) {

                        filtered.add(m);
                    }
                }
                return filtered;
            }

            @Override
            public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
                return mealsAndThoughts(app.db(), app.dbCryptoKey(), ids);
            }

            @Override
            public boolean needsFilter() {
                // Returns true because filterModels here does remove rows.
                return true;
            }
        };
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String key, int limit, int offset) {
        // Double-brace initialization makes an anonymous ArrayList subclass listing the three
        // types whose rows may hold thoughts.
        ArrayList<BaseModel.ModelType> types = new ArrayList<BaseModel.ModelType>() {
            {
                add(BaseModel.ModelType.MEALS);
                add(BaseModel.ModelType.ISOLATED_THOUGHTS);
                add(BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
            }
        };

        return BaseModel.models(db, limit, offset, getAttributes(), key, types, app.hideActivityBeforeDate());
    }

    @Override
    public CharSequence rightLabelText(BaseModel m) {
        Class cls = m.getClass();

        // Exact class comparison again, so only a DysfunctionalThoughtLog itself gets its short
        // detail; meals and isolated thoughts fall to the thoughts() text.
        if (cls == DysfunctionalThoughtLog.class) {
            DysfunctionalThoughtLog log = (DysfunctionalThoughtLog) m;
            return log.formattedDetailShort(ctx);
        } else {
            return m.thoughts();
        }
    }

    /**
     * Loads by identifier without the type list or hide-before date, and without filtering, so the
     * ids alone decide which rows come back.
     */
    public ArrayList<BaseModel> mealsAndThoughts(DB db, String key, List<BaseModelIdentifier> ids) {
        return BaseModel.loadByIds(ids, db, getAttributes(), key);
    }
}
