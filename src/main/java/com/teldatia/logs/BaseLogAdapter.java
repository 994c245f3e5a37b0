/*
 * Maps each row of a held list of LogAdapterEntry to a RecyclerView view type, looking up the rows
 * that name a log through the current BaseModelLoader. getItemViewType checks the row's SubType
 * first, then treats rows with no identifier as headers, then asks the loader for the model and
 * maps its ModelType to a LogViewType, whose ordinal is the view type. The loader can be swapped
 * with setBaseModelLoader and the list with replaceAll, but only replaceAll notifies. Subclasses
 * must supply the view holders and the binding, since this class leaves those methods abstract.
 */
package com.teldatia.logs;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.logs.loader.BaseModelLoader;

import java.util.ArrayList;

/**
 * Adapter over a list of log rows whose models come from a BaseModelLoader. The row list is held,
 * not copied, so changes the owner makes to it show after a notify.
 */
public abstract class BaseLogAdapter<E extends LogAdapterEntry> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * May be null; getModel then returns null, so every row with an identifier becomes EMPTY.
     */
    private BaseModelLoader mLoader;
    private ArrayList<E> mEntries;

    /**
     * The constructor is package-private, so only adapters in this package can extend this class.
     */
    BaseLogAdapter(Context context, BaseModelLoader loader, ArrayList<E> entries) {
        mContext = context;
        mLoader = loader;
        mEntries = entries;
    }

    public Context getContext() {
        return mContext;
    }

    public String getString(int resId) {
        return mContext.getString(resId);
    }

    public BaseModelLoader getLoader() {
        return mLoader;
    }

    /**
     * No notify happens here, so rows keep their current view types until the owner notifies.
     */
    public void setBaseModelLoader(BaseModelLoader loader) {
        mLoader = loader;
    }

    /**
     * Positions outside the list throw, as ArrayList.get does.
     */
    public E getItem(int position) {
        return mEntries.get(position);
    }

    /**
     * Null when there is no loader or when the loader has no model for the identifier.
     */
    public BaseModel getModel(BaseModelIdentifier identifier) {
        return mLoader == null ? null : mLoader.getModelById(identifier);
    }

    public boolean isEmpty() {
        return mEntries.isEmpty();
    }

    /**
     * Shows the given list from now on.
     */
    public void replaceAll(ArrayList<E> entries) {
        mEntries = entries;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    @Override
    public int getItemViewType(int position) {
        E entry = getItem(position);
        // The SubType is checked before the identifier, so photo, logging goal and clinical goal
        // rows get their type even without a log; every other SubType falls through to the checks
        // below.
        switch (entry.getSubType()) {
            case MEAL_WITH_PHOTOS:
                return LogViewType.MEAL_WITH_PHOTOS.ordinal();
            case LOGGING_GOAL:
                return LogViewType.LOGGING_GOAL_ENTRY.ordinal();
            case CLINICAL_GOAL:
                return LogViewType.CLINICAL_GOAL.ordinal();
        }
        // A row with no log, such as a day header, is a header.
        if (entry.getIdentifier() == null) {
            return LogViewType.HEADER.ordinal();
        }
        BaseModel model = getModel(entry.getIdentifier());
        // A model the loader cannot give back shows as an EMPTY row instead of failing on null.
        if (model == null) {
            return LogViewType.EMPTY.ordinal();
        }
        // For example an SD_EXERCISES model maps to EXERCISE, so the view type is 7.
        return viewTypeFor(model.modelType()).ordinal();
    }

    /**
     * Some names differ between the two enums, for example WATER_LOG maps to WATER_TRACKING_LOG;
     * any ModelType not listed gets the generic ENTRY row.
     */
    private static LogViewType viewTypeFor(BaseModel.ModelType type) {
        switch (type) {
            case MEALS: return LogViewType.MEAL;
            case MEAL_PHOTOS: return LogViewType.MEAL_PHOTOS;
            case EPCOTS: return LogViewType.EPCOT;
            case COMMENTS: return LogViewType.COMMENT;
            case SD_EXERCISES: return LogViewType.EXERCISE;
            case BLOOD_GLUCOSE_LOG: return LogViewType.BLOOD_GLUCOSE_LOG;
            case MEDICATION_DOSE: return LogViewType.MEDICATION_DOSE;
            case STOOL_TRACKING_LOG: return LogViewType.STOOL_TRACKING_LOG;
            case SLEEP_TRACKING_LOG: return LogViewType.SLEEP_TRACKING_LOG;
            case DIABETES_FOOT_CARE_CHECK_IN: return LogViewType.FOOT_CARE_CHECK_IN;
            case DYSFUNCTIONAL_THOUGHT_LOG: return LogViewType.DYSFUNCTIONAL_THOUGHT_LOG;
            case REFUSAL_LOG: return LogViewType.REFUSAL_LOG;
            case ANGER_LOG: return LogViewType.ANGER_LOG;
            case CRAVINGS_AND_URGES_LOG: return LogViewType.CRAVINGS_AND_URGES_LOG;
            case FIVE_MINUTE_LOG: return LogViewType.FIVE_MINUTE_LOG;
            case BEACON_MESSAGE: return LogViewType.BEACON_MESSAGE;
            case TRIGGERED_LOG: return LogViewType.TRIGGERED_LOG;
            case RP_DAILY_CHECK_IN: return LogViewType.RP_DAILY_CHECK_IN;
            case RELAPSE_WARNINGS_CHECK_IN: return LogViewType.RELAPSE_WARNING_CHECK_IN;
            case SHARED_DOCUMENT: return LogViewType.SHARED_DOCUMENT;
            case MOOD_AND_ACTIVITY_CHECK_IN: return LogViewType.MOOD_AND_ACTIVITY_CHECK_IN;
            case DAY_SCHEDULE_CHECKLIST: return LogViewType.DAY_SCHEDULE_ACTIVITY;
            case DAILY_SELF_CARE_CHECKLIST: return LogViewType.DAILY_SELF_CARE_CHECKLIST;
            case DAILY_HYGIENE_CHECKLIST: return LogViewType.DAILY_HYGIENE_CHECKLIST;
            case WATER_LOG: return LogViewType.WATER_TRACKING_LOG;
            default: return LogViewType.ENTRY;
        }
    }
}
