/*
 * Lists goal set reviews and labels each one with its short detail. Its fetcher loads them by page
 * or by id with only the base fields, applies no filter, and needsFilter reports false.
 */
package com.teldatia.logs;

import android.content.Context;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.IsFormatted;
import com.teldatia.logs.loader.BaseModelFetcher;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Missions: the goal set reviews.
 */
public class LogViewMissions extends LogView {

    LogViewMissions(Context ctx, Application app) {
        super(ctx, app);
    }

    @Override
    public BaseModelFetcher getModelFetcher() {
        return new BaseModelFetcher() {
            @Override
            public List<BaseModel> fetchModels(int limit, int offset) {
                // Only GOAL_SET_REVIEWS are queried, so each page holds at most limit of them.
                return BaseModel.models(app.db(), limit, offset, getAttributes(), app.dbCryptoKey(),
                        Arrays.asList(BaseModel.ModelType.GOAL_SET_REVIEWS), app.hideActivityBeforeDate());
            }

            @Override
            public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
                return BaseModel.loadByIds(ids, app.db(), getAttributes(), app.dbCryptoKey());
            }

            @Override
            public List<BaseModel> filterModels(List<BaseModel> models) {
                // Nothing is dropped; the query alone picks the rows.
                return models;
            }

            @Override
            public boolean needsFilter() {
                return false;
            }
        };
    }

    @Override
    public CharSequence rightLabelText(BaseModel model) {
        // Unlike the base class, which returns "" for models that are not IsFormatted, this method
        // casts every model directly.
        return ((IsFormatted) model).formattedDetailShort(ctx);
    }

    /**
     * Only the shared base fields are requested.
     */
    private HashSet<String> getAttributes() {
        return new HashSet<>(Arrays.asList(baseAttributes));
    }
}
