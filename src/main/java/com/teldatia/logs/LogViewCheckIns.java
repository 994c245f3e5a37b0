/*
 * Supplies the check-in log list: the fetcher passes the range and id requests to feedModels and
 * returns results unfiltered. Which check-in types are requested depends entirely on the
 * FlavorHelper checks. The attribute set is only baseAttributes. Row labels come from
 * IsFormatted.formattedDetailShort, or an empty string with a warning.
 */
package com.teldatia.logs;

import android.content.Context;
import android.util.Log;

import com.teldatia.Application;
import com.teldatia.FlavorHelper;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.DB;
import com.teldatia.db.IsFormatted;
import com.teldatia.logs.loader.BaseModelFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class LogViewCheckIns extends LogView {
    private static final String TAG = "LogViewCheckIns";

    LogViewCheckIns(Context ctx, Application app) {
        super(ctx, app);
    }

    @Override
    public BaseModelFetcher getModelFetcher() {
        return new BaseModelFetcher() {
            @Override
            public List<BaseModel> fetchModels(int numPrevious, int unitsToLoad) {
                return feedModels(app.db(), app.dbCryptoKey(), numPrevious, unitsToLoad);
            }

            @Override
            public List<BaseModel> fetchModels(List<BaseModelIdentifier> ids) {
                return feedModels(app.db(), app.dbCryptoKey(), ids);
            }

            @Override
            public List<BaseModel> filterModels(List<BaseModel> modelsList) {
                // No filtering is done here, which matches needsFilter returning false.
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
        if (model instanceof IsFormatted) {
            return ((IsFormatted) model).formattedDetailShort(ctx);
        } else {
            Log.w(TAG, "No rightLabelText set for " + model.associatedType());
            return "";
        }
    }

    /**
     * Adds no view-specific column names, unlike the other views, which add meal and log fields.
     */
    private HashSet<String> getAttributes() {
        return new HashSet<String>(Arrays.asList(baseAttributes));
    }

    public ArrayList<BaseModel> feedModels(DB db, String dbCryptoKey, List<BaseModelIdentifier> ids) {
        return BaseModel.loadByIds(ids, db, getAttributes(), dbCryptoKey);
    }

    public ArrayList<BaseModel> feedModels(DB db, String dbCryptoKey, int numPrevious, int unitsToLoad) {
        // Starts empty and is filled only by flavor checks. If none pass, an empty type list is
        // passed to BaseModel.models.
        List<BaseModel.ModelType> entryTypes = new ArrayList<BaseModel.ModelType>();

        if (FlavorHelper.isNourishly()) {
            entryTypes.add(BaseModel.ModelType.DIABETES_FOOT_CARE_CHECK_IN);
        }

        if (FlavorHelper.isBrimeVan()) {
            entryTypes.add(BaseModel.ModelType.RELAPSE_WARNINGS_CHECK_IN);
            entryTypes.add(BaseModel.ModelType.RP_DAILY_CHECK_IN);
            entryTypes.add(BaseModel.ModelType.SUPPORT_MEETING_CHECK_IN);
        }

        if (FlavorHelper.isMoodLinks()) {
            entryTypes.add(BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
        }
        // Passes app.hideActivityBeforeDate() as well, the same as every view in this package.
        return BaseModel.models(db, numPrevious, unitsToLoad, getAttributes(), dbCryptoKey, entryTypes, app.hideActivityBeforeDate());
    }
}
