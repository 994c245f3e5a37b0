/*
 * Maps each log model type to the activity that shows it and to the activity that creates or edits
 * it, and builds Intents for them. viewClass and entryClass are the two lookup tables. Some types
 * take their class from FlavorConfig's variant classes instead of a fixed class. The public
 * methods return a null Intent for a null or unmapped type, so callers must check for it.
 * Otherwise they add the extra each screen reads: baseModelIdentifier for viewing, editIdentifier
 * for editing, entryDate for a new log.
 */
package com.teldatia.helpers;

import android.content.Context;
import android.content.Intent;

import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.LogEntry;
import com.teldatia.anxietyepisode.AnxietyEpisodeLogEntry;
import com.teldatia.bloodglucose.BloodGlucoseTrackingLogEntry;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.dbtdiarycard.DBTDiaryCardEntry;
import com.teldatia.dysfunctionalthought.DysfunctionalThoughtLogEntry;
import com.teldatia.fiveminute.FiveMinuteLogEntry;
import com.teldatia.logs.modelview.BloodGlucoseLogView;
import com.teldatia.logs.modelview.CompletedHomeworkAssignmentLogView;
import com.teldatia.logs.modelview.DBTDiaryCardView;
import com.teldatia.logs.modelview.DailySelfCareChecklistView;
import com.teldatia.logs.modelview.DysfunctionalThoughtLogView;
import com.teldatia.logs.modelview.EpcotView;
import com.teldatia.logs.modelview.FiveMinuteLogView;
import com.teldatia.logs.modelview.ListenedToMeditationView;
import com.teldatia.logs.modelview.MealPhotoView;
import com.teldatia.logs.modelview.MealView;
import com.teldatia.logs.modelview.MedicalQuestionnaireView;
import com.teldatia.logs.modelview.SleepTrackingLogView;
import com.teldatia.logs.modelview.StoolTrackingLogView;
import com.teldatia.logs.modelview.ThoughtView;
import com.teldatia.logs.modelview.TriggeredLogView;
import com.teldatia.logs.modelview.UsedSubstanceLogView;
import com.teldatia.logs.modelview.WaterLogView;
import com.teldatia.sleep.SleepTrackingLogEntry;
import com.teldatia.stool.StoolTrackingLogEntry;
import com.teldatia.triggered.TriggeredLogEntry;

import java.util.Date;

/**
 * The screens that show, edit or add a log of each type. Each returns null for a type that has
 * no such screen.
 */
public class BaseModelHelper {

    /**
     * Any type not listed, such as ANXIETY_EPISODE, has no view screen here and yields null.
     */
    private static Class<?> viewClass(BaseModel.ModelType type) {
        switch (type) {
            case MEALS: return MealView.class;
            case ISOLATED_THOUGHTS: return ThoughtView.class;
            case EPCOTS: return EpcotView.class;
            case MEAL_PHOTOS: return MealPhotoView.class;
            case STOOL_TRACKING_LOG: return StoolTrackingLogView.class;
            case BLOOD_GLUCOSE_LOG: return BloodGlucoseLogView.class;
            case WATER_LOG: return WaterLogView.class;
            case SLEEP_TRACKING_LOG: return SleepTrackingLogView.class;
            case TRIGGERED_LOG: return TriggeredLogView.class;
            case USED_SUBSTANCE_LOG: return UsedSubstanceLogView.class;
            case DYSFUNCTIONAL_THOUGHT_LOG: return DysfunctionalThoughtLogView.class;
            case ANGER_LOG: return variant(FlavorConfigInterface.VariantType.ANGER_LOG_VIEW);
            case FIVE_MINUTE_LOG: return FiveMinuteLogView.class;
            case DAILY_SELF_CARE_CHECKLIST: return DailySelfCareChecklistView.class;
            case EXPOSURE_PLAN: return variant(FlavorConfigInterface.VariantType.EXPOSURE_PLAN_VIEW);
            case EXPOSURE_LEARNINGS: return variant(FlavorConfigInterface.VariantType.EXPOSURE_LEARNINGS_VIEW);
            case LISTENED_TO_MEDITATION: return ListenedToMeditationView.class;
            case MEDICAL_QUESTIONNAIRE: return MedicalQuestionnaireView.class;
            case COMPLETED_HOMEWORK_ASSIGNMENT: return CompletedHomeworkAssignmentLogView.class;
            case DBT_DIARY_CARD: return DBTDiaryCardView.class;
            default: return null;
        }
    }

    /**
     * Fewer types have entry screens than view screens. For example, WATER_LOG has a view but no
     * entry class, so neither an edit nor a new-entry Intent is built for it.
     */
    private static Class<?> entryClass(BaseModel.ModelType type) {
        switch (type) {
            case MEALS: return LogEntry.class;
            case SLEEP_TRACKING_LOG: return SleepTrackingLogEntry.class;
            case STOOL_TRACKING_LOG: return StoolTrackingLogEntry.class;
            case BLOOD_GLUCOSE_LOG: return BloodGlucoseTrackingLogEntry.class;
            case TRIGGERED_LOG: return TriggeredLogEntry.class;
            case DYSFUNCTIONAL_THOUGHT_LOG: return DysfunctionalThoughtLogEntry.class;
            case ANGER_LOG: return variant(FlavorConfigInterface.VariantType.ANGER_LOG_ENTRY);
            case FIVE_MINUTE_LOG: return FiveMinuteLogEntry.class;
            case ANXIETY_EPISODE: return AnxietyEpisodeLogEntry.class;
            case DBT_DIARY_CARD: return DBTDiaryCardEntry.class;
            default: return null;
        }
    }

    /**
     * Resolved on every call. If FlavorConfig gives null, the callers treat it like an unmapped
     * type.
     */
    private static Class<?> variant(FlavorConfigInterface.VariantType variantType) {
        return FlavorConfig.getInstance().getVariantClass(variantType);
    }

    public static Intent getViewIntent(Context context, BaseModel.ModelType type, int rrId) {
        // The null type is checked first because a switch on a null enum throws a
        // NullPointerException.
        Class<?> cls = type == null ? null : viewClass(type);
        if (cls == null) {
            return null;
        }
        Intent intent = new Intent(context, cls);
        // The view screen receives the model's id and type together as one identifier.
        intent.putExtra("baseModelIdentifier", new BaseModelIdentifier(rrId, type));
        return intent;
    }

    /**
     * Takes the type and id from the model, so the model itself must not be null.
     */
    public static Intent getViewIntent(Context context, BaseModel model) {
        return getViewIntent(context, model.modelType(), model.rrId());
    }

    /** The entry screen opened on the log, to change it. */
    public static Intent getEditIntent(Context context, BaseModel model) {
        // Editing reuses the new-entry screen, told by editIdentifier which model to load; no
        // entryDate is set.
        Intent intent = entryIntent(context, model.modelType());
        if (intent != null) {
            intent.putExtra("editIdentifier", model.identifier());
        }
        return intent;
    }

    /** The entry screen for a new log of the type, dated date. */
    public static Intent getLogEntryIntent(Context context, BaseModel.ModelType type, Date date) {
        // Date is Serializable, so it travels as a serializable extra.
        Intent intent = entryIntent(context, type);
        if (intent != null) {
            intent.putExtra("entryDate", date);
        }
        return intent;
    }

    private static Intent entryIntent(Context context, BaseModel.ModelType type) {
        Class<?> cls = type == null ? null : entryClass(type);
        if (cls == null) {
            return null;
        }
        Intent intent = new Intent(context, cls);
        // Both flags are set on every meal Intent, edit or new, because both public builders go
        // through this method.
        if (type == BaseModel.ModelType.MEALS) {
            // The meal form needs to know which form to show.
            intent.putExtra("fullForm", true);
            intent.putExtra("FeelingsOnly", false);
        }
        return intent;
    }
}
