/*
 * Supplies the combined log list: one BaseModelFetcher whose two fetch paths both load through
 * feedModels, and a filter pass that collapses water logs sharing a date. The range path builds a
 * list of entry types, adds more types depending on which FlavorHelper checks pass, and hands it
 * to BaseModel.models together with the attribute set from getAttributes and
 * app.hideActivityBeforeDate(). The id path loads with the same attribute set. rightLabelText
 * formats each row through IsFormatted when the model implements it.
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
import com.teldatia.db.WaterLog;
import com.teldatia.logs.loader.BaseModelFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

class LogViewAll extends LogView {
    private static final String TAG = "LogViewAll";

    LogViewAll(Context ctx, Application app) {
        super(ctx, app);
    }

    @Override
    public BaseModelFetcher getModelFetcher() {
        // Each call to a fetch method reads app.db() and app.dbCryptoKey() again instead of
        // capturing them when the fetcher is built.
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
                List<BaseModel> modelsToInclude = new ArrayList<BaseModel>();
                // Holds the most recently kept water log and is the only state carried between
                // loop iterations.
                BaseModel lastWaterLog = null;

                for (BaseModel model : modelsList) {
                    if (model.modelType() == BaseModel.ModelType.WATER_LOG) {
                        // Only the last kept water log is compared, and non-water models in
                        // between do not reset it. For water logs dated D1, D1, D2, D1 in that
                        // order, the second is dropped and the first, third and fourth are kept.
                        if ((lastWaterLog != null) && (model.dateString().equals(lastWaterLog.dateString()))) {
                            // We've already included a log for this date, so just skip it.
                            continue;
                        }
                        modelsToInclude.add(model);
                        // Each kept water log becomes the new comparison point and has
                        // loadLogsOnDay called on it during this pass. The cast requires every
                        // WATER_LOG model to be a WaterLog instance.
                        lastWaterLog = model;
                        ((WaterLog)lastWaterLog).loadLogsOnDay(app.db(), app.dbCryptoKey());
                    } else {
                        // Every non-water model is kept, in its original position.
                        modelsToInclude.add(model);
                    }
                }
                return modelsToInclude;
            }

            @Override
            public boolean needsFilter() {
                // Returns true because filterModels above does real work. The pass-through views
                // in this package return false.
                return true;
            }
        };
    }

    @Override
    public CharSequence rightLabelText(BaseModel model) {
        // Models that do not implement IsFormatted get an empty label and a warning naming their
        // associatedType, rather than an exception.
        if (model instanceof IsFormatted) {
            return ((IsFormatted) model).formattedDetailShort(ctx);
        } else {
            Log.w(TAG, "No rightLabelText set for " + model.associatedType());
            return "";
        }
    }

    /**
     * Builds a new set on every call. The HashSet removes names that appear both here and in
     * baseAttributes.
     */
    private HashSet<String> getAttributes() {
        List<String> attributesList = Arrays.asList(
                "meal_name", "meal_skipped", "meal_at", "meal_size", "did_meet_meal_plan", "did_meet_meal_plan_other_text", "food_and_drink",
                "log_type", "followed_meal_plan", "planned_meal_data_json",
                "arfid_distress_scale_1_to_10", "arfid_physical_sensations"
        );
        HashSet<String> attributes = new HashSet<String>(attributesList);

        attributes.addAll(Arrays.asList(baseAttributes));
        return attributes;
    }

    public ArrayList<BaseModel> feedModels(DB db, String dbCryptoKey, List<BaseModelIdentifier> ids) {
        // Uses the same attribute set as the range path, so rows loaded by id carry the same
        // fields.
        return BaseModel.loadByIds(ids, db, getAttributes(), dbCryptoKey);
    }

    public ArrayList<BaseModel> feedModels(DB db, String dbCryptoKey, int numPrevious, int unitsToLoad) {
        // The list is a mutable anonymous ArrayList subclass filled in an instance initializer, so
        // the flavor checks below can append to it.
        List<BaseModel.ModelType> entryTypes = new ArrayList<BaseModel.ModelType>() {
            {
                add(BaseModel.ModelType.MEALS);
                add(BaseModel.ModelType.ISOLATED_THOUGHTS);
                add(BaseModel.ModelType.EPCOTS);
                add(BaseModel.ModelType.MEAL_PHOTOS);
                add(BaseModel.ModelType.COMMENTS);
                add(BaseModel.ModelType.SD_EXERCISES);
                add(BaseModel.ModelType.GOAL_SET_REVIEWS);
                add(BaseModel.ModelType.WATER_LOG);
                add(BaseModel.ModelType.STOOL_TRACKING_LOG);
                add(BaseModel.ModelType.SLEEP_TRACKING_LOG);
                add(BaseModel.ModelType.MEDICATION_DOSE);
                add(BaseModel.ModelType.BLOOD_GLUCOSE_LOG);
                add(BaseModel.ModelType.TRIGGERED_LOG);
                add(BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
                add(BaseModel.ModelType.ANGER_LOG);
                add(BaseModel.ModelType.CRAVINGS_AND_URGES_LOG);
                add(BaseModel.ModelType.USED_SUBSTANCE_LOG);
                add(BaseModel.ModelType.FIVE_MINUTE_LOG);
                add(BaseModel.ModelType.SHARED_DOCUMENT);
                add(BaseModel.ModelType.LISTENED_TO_MEDITATION);
                add(BaseModel.ModelType.COMPLETED_HOMEWORK_ASSIGNMENT);
                add(BaseModel.ModelType.DBT_DIARY_CARD);
            }
        };

        // The flavor checks are independent. More than one can pass, and their types are appended
        // after the base list in the order shown.
        if (FlavorHelper.isTeldaTia()) {
            entryTypes.add(BaseModel.ModelType.FOOD_EXPOSURE);
        }

        if (FlavorHelper.isNourishly()) {
            entryTypes.add(BaseModel.ModelType.DIABETES_FOOT_CARE_CHECK_IN);
        }

        if (FlavorHelper.isBrimeVan()) {
            entryTypes.add(BaseModel.ModelType.PLACES_TO_AVOID_REGION_EVENT);
            entryTypes.add(BaseModel.ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID);
            entryTypes.add(BaseModel.ModelType.BEACON_MESSAGE);
            entryTypes.add(BaseModel.ModelType.BEACON_MESSAGE);
            entryTypes.add(BaseModel.ModelType.DAY_SCHEDULE_CHECKLIST);
            entryTypes.add(BaseModel.ModelType.REFUSAL_LOG);
            entryTypes.add(BaseModel.ModelType.DAILY_HYGIENE_CHECKLIST);
            entryTypes.add(BaseModel.ModelType.RELAPSE_WARNINGS_CHECK_IN);
            entryTypes.add(BaseModel.ModelType.RP_DAILY_CHECK_IN);
            entryTypes.add(BaseModel.ModelType.SUPPORT_MEETING_CHECK_IN);
            entryTypes.add(BaseModel.ModelType.DAILY_SELF_CARE_CHECKLIST);
            entryTypes.add(BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
            entryTypes.add(BaseModel.ModelType.ANXIETY_EPISODE);
            entryTypes.add(BaseModel.ModelType.MEDICAL_QUESTIONNAIRE);
        }
        if (FlavorHelper.isMoodLinks()) {
            entryTypes.add(BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
            entryTypes.add(BaseModel.ModelType.DAILY_SELF_CARE_CHECKLIST);
            entryTypes.add(BaseModel.ModelType.EXPOSURE_PLAN);
            entryTypes.add(BaseModel.ModelType.EXPOSURE_LEARNINGS);
            entryTypes.add(BaseModel.ModelType.ANXIETY_EPISODE);
            entryTypes.add(BaseModel.ModelType.MEDICAL_QUESTIONNAIRE);
        }
        // The built type list and the attribute set go to BaseModel.models with the paging
        // arguments passed in unchanged.
        return BaseModel.models(db, numPrevious, unitsToLoad, getAttributes(), dbCryptoKey, entryTypes, app.hideActivityBeforeDate());
    }
}
