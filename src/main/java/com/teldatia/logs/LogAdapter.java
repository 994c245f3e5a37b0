/*
 * Backs a RecyclerView log timeline in which each entry's view type selects a LogViewType
 * constant, an inflated layout and a view holder. For most types the bind step fetches the entry's
 * model from the base class by contentId, casts it to the type that holder expects, binds it, and
 * routes taps to OnActionListener.navigate. Long presses, on the types that have them, go to
 * promptForDelete together with a display label for the model type. Header, goal-entry and
 * clinical-goal rows are bound from the entry's own fields, and the clinical-goal row also reads
 * meals from the loader. updateData swaps in a new loader, log view and entry list together.
 */
package com.teldatia.logs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Comment;
import com.teldatia.db.EPCOT;
import com.teldatia.db.Meal;
import com.teldatia.db.MealPhoto;
import com.teldatia.db.WaterLog;
import com.teldatia.logs.loader.BaseModelLoader;
import com.teldatia.logs.loader.GoalLoader;
import com.teldatia.logs.viewholders.LogClinicalGoalViewHeader;
import com.teldatia.logs.viewholders.LogEntryViewHolder;
import com.teldatia.logs.viewholders.LogEpcotViewHolder;
import com.teldatia.logs.viewholders.LogGoalEntryViewHolder;
import com.teldatia.logs.viewholders.LogHeaderViewHolder;
import com.teldatia.logs.viewholders.LogHygieneChecklistViewHolder;
import com.teldatia.logs.viewholders.LogMealPhotoViewHolder;
import com.teldatia.logs.viewholders.LogMealViewHolder;
import com.teldatia.logs.viewholders.LogMealWithPhotosViewHolder;
import com.teldatia.logs.viewholders.LogMessageViewHolder;
import com.teldatia.logs.viewholders.LogSelfCareChecklistViewHolder;
import com.teldatia.logs.viewholders.LogWaterViewHolder;
import com.teldatia.meditations.EmptyViewHolder;
import com.teldatia.util.analytics.RRAnalytics;

import java.util.ArrayList;

/**
 * Entries are ViewLogs.Entry rows; models are looked up through the loader held by BaseLogAdapter.
 */
public class LogAdapter extends BaseLogAdapter<ViewLogs.Entry> {
    /**
     * Passed to the meal, meal-with-photos, generic entry and self-care checklist holders at bind
     * time; replaced by updateData.
     */
    private LogView mLogView;
    /**
     * Receives every tap and long press that the bind step wires up; it is never null-checked
     * before use.
     */
    private OnActionListener mOnActionListener;

    /**
     * Package-private, so only code in this package creates the adapter.
     */
    LogAdapter(Context context, ArrayList<ViewLogs.Entry> entries,
                      BaseModelLoader loader, LogView logView,
                      OnActionListener listener) {
        super(context, loader, entries);
        mLogView = logView;
        mOnActionListener = listener;
    }

    private LogView getLogView() {
        return mLogView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is used as an index into LogViewType.values(), so getItemViewType must
        // return an ordinal of that enum.
        final LogViewType logViewType = LogViewType.values()[getItemViewType(position)];
        switch (logViewType) {
            case EPCOT:
                final LogEpcotViewHolder epcotViewHolder = (LogEpcotViewHolder) holder;
                // The model is looked up by the entry's contentId and cast to EPCOT, so an entry
                // tagged EPCOT must point at an EPCOT model.
                final BaseModel epcot = getModel(getItem(position).contentId);
                epcotViewHolder.bind(getContext(), (EPCOT)epcot);
                // Listeners are created again on every bind and capture this row's model, so a
                // recycled holder acts on the entry it now shows.
                epcotViewHolder.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mOnActionListener.navigate(epcot);
                    }
                });
                // The position is read when the press happens, not when the row was bound, so it
                // follows later moves; getAdapterPosition returns -1 if the row has since been
                // removed.
                epcotViewHolder.setOnLongClickListener(view -> {
                    String modelType = getString(R.string.questionnaire);
                    RRAnalytics.event("LogAdapter", "LongClick", "ListView",
                            RRAnalytics.valueStr1(modelType), "Cia0TaiG");
                    mOnActionListener.promptForDelete(modelType, holder.getAdapterPosition(),
                            epcot);
                    return true;
                });
                break;
            // Header rows show only the entry's date string and get no listeners.
            case HEADER: ((LogHeaderViewHolder)holder).bind(getContext(), getItem(position).dateStr);
                break;
            case MEAL:
                final LogMealViewHolder logMealViewHolder = (LogMealViewHolder) holder;
                // Cast to Meal; the entry's contentId must point at a meal model.
                final BaseModel mealModel = getModel(getItem(position).contentId);
                logMealViewHolder.bind(getContext(), (Meal)mealModel, getLogView());
                logMealViewHolder.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override public boolean onLongClick(View v) {
                        mOnActionListener.promptForDelete(getString(R.string.type_meal_log),
                                holder.getAdapterPosition(), mealModel);
                        // Returning true consumes the long press, so no other long-click handling
                        // runs.
                        return /*did consume?*/true;
                    }
                });
                logMealViewHolder.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mOnActionListener.navigate(mealModel);
                    }
                });
                break;
            case MEAL_WITH_PHOTOS:
                final LogMealWithPhotosViewHolder logMealWithPhotosViewHolder = (LogMealWithPhotosViewHolder) holder;
                // Besides the model, this entry carries its own photo list, which goes to the
                // holder.
                final ViewLogs.Entry mealEntry = getItem(position);
                final BaseModel modelForMealWithPhotos = getModel(mealEntry.contentId);
                logMealWithPhotosViewHolder.bind(getContext(), (Meal)modelForMealWithPhotos,
                        mealEntry.mealPhotoList, getLogView());
                logMealWithPhotosViewHolder.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override public boolean onLongClick(View v) {
                        mOnActionListener.promptForDelete(getString(R.string.type_meal_log),
                                holder.getAdapterPosition(), modelForMealWithPhotos);
                        return /*did consume?*/true;
                    }
                });
                logMealWithPhotosViewHolder.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mOnActionListener.navigate(modelForMealWithPhotos);
                    }
                });
                break;
            case MEAL_PHOTOS:
                final LogMealPhotoViewHolder mealPhotoViewHolder = (LogMealPhotoViewHolder) holder;
                // Cast to MealPhoto, and the delete prompt is labelled with the meal-photo type
                // string.
                final BaseModel model = getModel(getItem(position).contentId);
                mealPhotoViewHolder.bind(getContext(), (MealPhoto)model);
                mealPhotoViewHolder.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override public boolean onLongClick(View v) {
                        mOnActionListener.promptForDelete(getString(R.string.type_meal_photo),
                                holder.getAdapterPosition(), model);
                        return /*did consume?*/true;
                    }
                });
                mealPhotoViewHolder.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mOnActionListener.navigate(model);
                    }
                });
                break;
            case COMMENT:
                // Comment rows respond to taps only; they have no long-press delete.
                final LogMessageViewHolder logMessageViewHolder = (LogMessageViewHolder) holder;
                final BaseModel logMessageModel = getModel(getItem(position).contentId);
                logMessageViewHolder.bind(getContext(), (Comment)logMessageModel);
                logMessageViewHolder.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mOnActionListener.navigate(logMessageModel);
                    }
                });
                break;
            // All of these view types share one generic holder, and the long-press label is chosen
            // from the model's own type rather than from the view type.
            case DAY_SCHEDULE_ACTIVITY:
            case ENTRY:
            case EXERCISE:
            case BLOOD_GLUCOSE_LOG:
            case MEDICATION_DOSE:
            case STOOL_TRACKING_LOG:
            case SLEEP_TRACKING_LOG:
            case FOOT_CARE_CHECK_IN:
            case DYSFUNCTIONAL_THOUGHT_LOG:
            case REFUSAL_LOG:
            case ANGER_LOG:
            case CRAVINGS_AND_URGES_LOG:
            case FIVE_MINUTE_LOG:
            case BEACON_MESSAGE:
            case TRIGGERED_LOG:
            case RP_DAILY_CHECK_IN:
            case RELAPSE_WARNING_CHECK_IN:
            case SHARED_DOCUMENT:
            case MOOD_AND_ACTIVITY_CHECK_IN:
            case DAILY_HYGIENE_CHECKLIST:
                final LogEntryViewHolder logEntryViewHolder = (LogEntryViewHolder) holder;
                final BaseModel baseModel = getModel(getItem(position).contentId);
                logEntryViewHolder.bind(getContext(), baseModel, getLogView());
                logEntryViewHolder.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override public boolean onLongClick(View v) {
                        // Stays null when the model type matches none of the branches below; that
                        // null decides the analytics value and whether the press is consumed.
                        String modelType = null;
                        if (baseModel.modelType() == BaseModel.ModelType.ISOLATED_THOUGHTS) {
                            modelType = getString(R.string.type_thought_log);
                        } else if (baseModel.modelType() == BaseModel.ModelType.SD_EXERCISES) {
                            modelType = getString(R.string.type_exercise_log);
                        } else if (baseModel.modelType() == BaseModel.ModelType.DIABETES_FOOT_CARE_CHECK_IN) {
                            modelType = getString(R.string.type_foot_care_log);
                        } else if(baseModel.modelType() == BaseModel.ModelType.STOOL_TRACKING_LOG) {
                            // The label comes from app configuration and falls back to "Stool",
                            // which gives "Stool Log".
                            String stoolTerminology = Application.getConf(getContext()).getString(
                                    "preferred_stool_terminology", "Stool");
                            modelType = stoolTerminology + " Log";
                        } else if(baseModel.modelType() == BaseModel.ModelType.BLOOD_GLUCOSE_LOG) {
                            modelType = getString(R.string.blood_glucose_log);
                        } else if(baseModel.modelType() == BaseModel.ModelType.MEDICATION_DOSE) {
                            modelType = getString(R.string.medication_dose);
                        } else if(baseModel.modelType() == BaseModel.ModelType.SLEEP_TRACKING_LOG) {
                            modelType = getString(R.string.type_sleep_tracking_log);
                        } else if(baseModel.modelType() == BaseModel.ModelType.TRIGGERED_LOG) {
                            modelType = getString(R.string.triggered_log);
                        } else if(baseModel.modelType() == BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG) {
                            modelType = getString(R.string.dysfunctional_thought_log);
                        } else if(baseModel.modelType() == BaseModel.ModelType.ANGER_LOG) {
                            modelType = getString(R.string.anger_log);
                        } else if(baseModel.modelType() == BaseModel.ModelType.FIVE_MINUTE_LOG) {
                            modelType = getString(R.string.quick_journal_entry);
                        } else if(baseModel.modelType() == BaseModel.ModelType.REFUSAL_LOG) {
                            modelType = getString(R.string.refusal_log);
                        } else if(baseModel.modelType() == BaseModel.ModelType.BEACON_MESSAGE) {
                            modelType = getString(R.string.beacon_message);
                        } else if(baseModel.modelType() == BaseModel.ModelType.CRAVINGS_AND_URGES_LOG) {
                            modelType = getString(R.string.cravings_and_urges_log);
                        }

                        // Every long press is recorded, including unmatched ones, which are
                        // recorded as "?".
                        RRAnalytics.event("LogAdapter", "LongClick", "ListView",
                                RRAnalytics.valueStr1(modelType == null ? "?" : modelType), "Cia0TaiG");

                        // Only a model type with a label gets a delete prompt.
                        if (modelType != null) {
                            mOnActionListener.promptForDelete(modelType,
                                    holder.getAdapterPosition(), baseModel);
                            return /*did consume?*/true;
                        }

                        // Not consuming the press leaves long-click handling to the view's default
                        // behaviour.
                        return /*did consume?*/false;
                    }
                });
                logEntryViewHolder.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mOnActionListener.navigate(baseModel);
                    }
                });
                break;
            case DAILY_SELF_CARE_CHECKLIST:
                // The self-care checklist responds to taps only and binds the model without a
                // cast.
                final LogSelfCareChecklistViewHolder logSelfCareChecklistViewHolder =
                        (LogSelfCareChecklistViewHolder) holder;
                final BaseModel logSelfCareChecklistModel = getModel(getItem(position).contentId);
                logSelfCareChecklistViewHolder.bind(getContext(), logSelfCareChecklistModel,
                        getLogView());
                logSelfCareChecklistViewHolder.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mOnActionListener.navigate(logSelfCareChecklistModel);
                    }
                });
                break;
            case LOGGING_GOAL_ENTRY:
                ((LogGoalEntryViewHolder)holder).bind(getContext(), getItem(position));
                break;
            // The loader is cast to GoalLoader, so this type can only appear when the adapter
            // holds a GoalLoader, otherwise a ClassCastException is thrown; the meals come from
            // the entry's content date string.
            case CLINICAL_GOAL: ((LogClinicalGoalViewHeader)holder).bind(getContext(), getItem(position),
                    ((GoalLoader)getLoader()).mealsForDate(getItem(position).contentDateStr));
                break;
            case WATER_TRACKING_LOG:
                // Cast to WaterLog; the holder responds to taps only.
                final LogWaterViewHolder logWaterViewHolder = (LogWaterViewHolder) holder;
                final BaseModel logWaterModel = getModel(getItem(position).contentId);
                logWaterViewHolder.bind(getContext(), (WaterLog) logWaterModel);
                logWaterViewHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnActionListener.navigate(logWaterModel);
                    }
                });
                break;
        }
    }

    @Override @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same ordinal-to-enum mapping as the bind step, so a type created here is bound
        // by the matching case there.
        final LogViewType logViewType = LogViewType.values()[viewType];
        int layout;

        switch (logViewType) {
            case EPCOT:
                layout = R.layout.epcot_list_entry;
                final View epcotView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
                return new LogEpcotViewHolder(epcotView);
            case HEADER:
                layout = R.layout.patient_activity_header;
                final View headerView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
                return new LogHeaderViewHolder(headerView);
            // Uses the same cell layout as the generic entries, but with a meal-specific holder.
            case MEAL:
                final View mealView = LayoutInflater.from(getContext()).
                        inflate(R.layout.patient_activity_cell, parent, false);
                return new LogMealViewHolder(mealView);
            case MEAL_WITH_PHOTOS:
                final View mealWithPhotosView = LayoutInflater.from(getContext()).
                        inflate(R.layout.meal_log_entry, parent, false);
                return new LogMealWithPhotosViewHolder(mealWithPhotosView);
            case MEAL_PHOTOS:
                final View viewLargerMealPhoto = LayoutInflater.from(getContext()).
                        inflate(R.layout.meal_photo_thumbnail_entry, parent, false);
                // The metric setting is read once when the holder is created, and the holder keeps
                // that value while it is recycled.
                return new LogMealPhotoViewHolder(viewLargerMealPhoto, Application.useMetricUnits());
            case COMMENT:
                final View viewTeamMessage = LayoutInflater.from(getContext()).
                        inflate(R.layout.patient_activity_team_message_entry, parent, /*attach to the parent view right away?*/false);
                return new LogMessageViewHolder(viewTeamMessage);
            case DAY_SCHEDULE_ACTIVITY:
            case ENTRY:
            case EXERCISE:
            case BLOOD_GLUCOSE_LOG:
            case MEDICATION_DOSE:
            case STOOL_TRACKING_LOG:
            case SLEEP_TRACKING_LOG:
            case FOOT_CARE_CHECK_IN:
            case DYSFUNCTIONAL_THOUGHT_LOG:
            case REFUSAL_LOG:
            case ANGER_LOG:
            case CRAVINGS_AND_URGES_LOG:
            case FIVE_MINUTE_LOG:
            case BEACON_MESSAGE:
            case TRIGGERED_LOG:
            case RP_DAILY_CHECK_IN:
            case RELAPSE_WARNING_CHECK_IN:
            case SHARED_DOCUMENT:
            case MOOD_AND_ACTIVITY_CHECK_IN:
                // All of these types share one layout and one holder class, matching the grouped
                // case in the bind step.
                layout = R.layout.patient_activity_cell;
                final View view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
                return new LogEntryViewHolder(view);
            case DAILY_SELF_CARE_CHECKLIST:
                // Both checklist types inflate this layout but get different holder classes.
                layout = R.layout.patient_activity_checklist;
                final View viewSelfCareChecklist = LayoutInflater.from(getContext()).inflate(layout, parent, false);
                return new LogSelfCareChecklistViewHolder(viewSelfCareChecklist);
            case DAILY_HYGIENE_CHECKLIST:
                layout = R.layout.patient_activity_checklist;
                final View viewHygieneChecklist = LayoutInflater.from(getContext()).inflate(layout,
                        parent, false);
                return new LogHygieneChecklistViewHolder(viewHygieneChecklist);
            case LOGGING_GOAL_ENTRY:
                layout = R.layout.patient_activity_logging_goal_cell;
                final View viewGoalEntry = LayoutInflater.from(getContext()).inflate(layout, parent, /*attach to the parent view right away?*/false);
                return new LogGoalEntryViewHolder(viewGoalEntry);
            case CLINICAL_GOAL:
                layout = R.layout.patient_activity_clinical_goal_cell;
                final View viewGoal = LayoutInflater.from(getContext()).inflate(layout, parent,
                        /*attach to the parent view right away?*/false);
                return new LogClinicalGoalViewHeader(viewGoal);
            case WATER_TRACKING_LOG:
                layout = R.layout.water_tracking_entry;
                final View waterLogView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
                return new LogWaterViewHolder(waterLogView);
        }

        // A LogViewType with no case above gets an empty holder; the bind switch has no case for
        // such a type either, so nothing is bound to it.
        return EmptyViewHolder.create(getContext(), parent);
    }

    /**
     * The log view and loader are replaced before the entries, so any rebinding that replaceAll
     * leads to reads the new loader and log view.
     */
    void updateData(ArrayList<ViewLogs.Entry> entries, BaseModelLoader patient, LogView logView) {
        mLogView = logView;
        setBaseModelLoader(patient);
        replaceAll(entries);
    }

    /**
     * Implemented by the screen that owns the list: navigate handles taps and promptForDelete
     * handles long presses. The position passed to promptForDelete is the adapter position at
     * press time and can be -1.
     */
    public interface OnActionListener {
        void navigate(BaseModel model);
        void promptForDelete(String type, int position, BaseModel model);
    }
}
