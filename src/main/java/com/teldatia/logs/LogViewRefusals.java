/*
 * Lists refusal log entries by handing out a BaseModelFetcher whose two fetch paths both call the
 * two mealsAndThoughts overloads. Paged loading asks BaseModel.models for refusal-log rows only,
 * narrowed by the app's hide-before date, while loading by id goes through BaseModel.loadByIds.
 * Both paths read the column set from getAttributes and use the app's database and crypto key.
 * Rows pass through unfiltered, and rightLabelText expects each row to be a RefusalLog.
 */
package com.teldatia.logs;

import android.content.Context;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DB;
import com.teldatia.db.RefusalLog;
import com.teldatia.logs.loader.BaseModelFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LogViewRefusals extends LogView {
    /**
     * Package-private, so only code in com.teldatia.logs can create this view.
     */
    LogViewRefusals(Context ctx, Application app) {
        super(ctx, app);
    }

    /**
     * Builds a new set on each call: the seven listed column names plus LogView.baseAttributes,
     * with a name found in both kept once.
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
            public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
                return mealsAndThoughts(app.db(), app.dbCryptoKey(), ids);
            }

            // Returns the same list unchanged, so no row is dropped.
            @Override
            public List<BaseModel> filterModels(List<BaseModel> models) {
                return models;
            }

            @Override
            public boolean needsFilter() {
                return false;
            }
        };
    }

    public ArrayList<BaseModel> mealsAndThoughts(DB db, String key, int limit, int offset) {
        // Double-brace initialization makes an anonymous ArrayList subclass holding just
        // REFUSAL_LOG, so the paged query covers refusal logs only.
        ArrayList<BaseModel.ModelType> types = new ArrayList<BaseModel.ModelType>() {
            {
                add(BaseModel.ModelType.REFUSAL_LOG);
            }
        };

        return BaseModel.models(db, limit, offset, getAttributes(), key, types, app.hideActivityBeforeDate());
    }

    @Override
    public CharSequence rightLabelText(BaseModel m) {
        RefusalLog rl = (RefusalLog) m;
        return rl.formattedDetailShort(ctx);
    }

    /**
     * Loads by identifier without the type list or hide-before date that the paged overload
     * passes, so the ids alone decide which rows come back.
     */
    public ArrayList<BaseModel> mealsAndThoughts(DB db, String key, List<BaseModelIdentifier> ids) {
        return BaseModel.loadByIds(ids, db, getAttributes(), key);
    }
}
