/*
 * Enumerates the items of the logging menu and maps each one to its label, icon, launch intent,
 * enable setting, explainer flag, associated model type and back-logging abilities. Each item's
 * behaviour is written as a switch over this inside each method. A new constant therefore needs a
 * case in every switch where it should differ from the default of null, 0 or false. isEnabled and
 * needsExplainer read shared preferences through Application.getConf. setExplainerDone writes the
 * flag that needsExplainer reads, and both go through explainerKey. BACK_LOG_MEAL falls to the
 * default in most switches, and isUsed reports it as unused.
 */
package com.teldatia.navbar;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.DrawableRes;

import com.teldatia.Application;
import com.teldatia.LogEntry;
import com.teldatia.R;
import com.teldatia.anger.AngerLogEntry;
import com.teldatia.anxietyepisode.AnxietyEpisodeLogEntry;
import com.teldatia.anxietyexposures.AnxietyExposuresActivity;
import com.teldatia.checkin.CheckInActivity;
import com.teldatia.copingtactics.CopingTacticsAssigned;
import com.teldatia.db.BaseModel;
import com.teldatia.explainers.LogExplainerType;
import com.teldatia.fiveminute.FiveMinuteLogEntry;
import com.teldatia.logexercise.ExerciseLogEntry;
import com.teldatia.medication.MedicationReminderActivity;
import com.teldatia.meditations.BreathingExerciseOnDemand;
import com.teldatia.meditations.Meditations;
import com.teldatia.sleep.SleepTrackingLogEntry;
import com.teldatia.stool.StoolTrackingHelper;
import com.teldatia.stool.StoolTrackingLogEntry;
import com.teldatia.thought.IsolatedThoughtLogEntry;
import com.teldatia.triggered.TriggeredLogEntry;
import com.teldatia.water.WaterTrackingLogEntry;

public enum LogMenuItemType {
    CHECKIN,
    THOUGHTS,
    CRAVINGS_AND_URGES,
    TRIGGER,
    FEELINGS,
    ANGER,
    REFUSAL,
    USED,
    EXERCISE,
    QUICK_JOURNAL,
    WATER,
    SLEEP,
    STOOL,
    GOALS,
    BEACON,
    TAKE_A_BREATH,
    MEDITATIONS,
    COPING_SKILLS,
    EXPOSURES,
    EPISODE,
    MOOD_AND_ACTIVITY_CHECK_IN,
    LOG_MEDICATION,
    BACK_LOG_MEAL;

    /**
     * Preference key that turns an item on or off. EXPOSURES, MOOD_AND_ACTIVITY_CHECK_IN and
     * BACK_LOG_MEAL have no key, and isEnabled treats a null key as always enabled. CHECKIN's key
     * breaks the logging_enable_ naming pattern, so keep the exact strings when editing.
     */
    private String loggingEnabledKey() {
        switch (this) {
            case QUICK_JOURNAL:
                return "logging_enable_journal";
            case THOUGHTS:
                return "logging_enable_thoughts";
            case FEELINGS:
                return "logging_enable_feelingsEmotions";
            case ANGER:
                return "logging_enable_anger";
            case TRIGGER:
                return "logging_enable_triggered";
            case EXERCISE:
                return "logging_enable_exercise";
            case GOALS:
                return "logging_enable_goals";
            case STOOL:
                return "logging_enable_stool";
            case WATER:
                return "logging_enable_water";
            case SLEEP:
                return "logging_enable_sleep";
            case TAKE_A_BREATH:
                return "logging_enable_take_a_breath";
            case MEDITATIONS:
                return "logging_enable_meditations";
            case COPING_SKILLS:
                return "logging_enable_coping_skills";
            case EPISODE:
                return "logging_enable_anxiety_episode";
            case LOG_MEDICATION:
                return "logging_enable_medications";
            case CHECKIN:
                return "enable_checkin_from_popup_menu";
            case CRAVINGS_AND_URGES:
                return "logging_enable_cravings_and_urges";
            case REFUSAL:
                return "logging_enable_refusal";
            case USED:
                return "logging_enable_used";
            case BEACON:
                return "logging_enable_beacon";
            default:
                return null;
        }
    }

    /**
     * Only TRIGGER and EXERCISE have an explainer flag. Every other item gets null, which makes
     * needsExplainer return false.
     */
    private String explainerKey() {
        switch (this) {
            case TRIGGER:
                return "has_seen_trigger_explainer";
            case EXERCISE:
                return "has_seen_exercise_explainer";
            default:
                return null;
        }
    }

    /**
     * Maps an explainer type back to its menu item and marks that explainer as seen. Explainer
     * types other than TRIGGER and EXERCISE leave logItem null, and nothing is written. apply()
     * updates the in-memory preferences at once and writes to disk asynchronously.
     */
    public static void setExplainerDone(Context context, LogExplainerType explainerType) {
        LogMenuItemType logItem = null;
        switch (explainerType) {
            case TRIGGER:
                logItem = LogMenuItemType.TRIGGER;
                break;
            case EXERCISE:
                logItem = LogMenuItemType.EXERCISE;
                break;
        }

        if (logItem != null && logItem.explainerKey() != null) {
            Application.getConf(context).edit().putBoolean(logItem.explainerKey(), true).apply();
        }
    }

    /**
     * Only FEELINGS and EXERCISE can be logged for a past day.
     */
    public boolean allowsBackLogging() {
        switch (this) {
            case FEELINGS:
            case EXERCISE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Most labels come from string resources. CRAVINGS_AND_URGES, BEACON and CHECKIN return fixed
     * English text. STOOL uses the term chosen through StoolTrackingHelper. BACK_LOG_MEAL is the
     * only item that returns null.
     */
    public String getText(Context context) {
        switch (this) {
            case TRIGGER:
                return context.getString(R.string.trigger);
            case CRAVINGS_AND_URGES:
                return "Cravings";
            case FEELINGS:
                return context.getString(R.string.feelings);
            case EXPOSURES:
                return context.getString(R.string.exposures);
            case EPISODE:
                return context.getString(R.string.episode);
            case LOG_MEDICATION:
                return context.getString(R.string.medication);
            case THOUGHTS:
                return context.getString(R.string.thoughts);
            case USED:
                return context.getString(R.string.used);
            case REFUSAL:
                return context.getString(R.string.refusal);
            case TAKE_A_BREATH:
                return context.getString(R.string.take_a_breath);
            case MEDITATIONS:
                return context.getString(R.string.meditations);
            case COPING_SKILLS:
                return context.getString(R.string.coping_skills);
            case EXERCISE:
                return context.getString(R.string.exercise);
            case BEACON:
                return "Beacon";
            case ANGER:
                return context.getString(R.string.anger);
            case CHECKIN:
                return "Check In";
            case QUICK_JOURNAL:
                return context.getString(R.string.five_minute_journal_short_title);
            case WATER:
                return context.getString(R.string.drink);
            case SLEEP:
                return context.getString(R.string.sleep);
            case STOOL:
                return (new StoolTrackingHelper(context)).getPreferredStoolTerminology();
            case GOALS:
                return context.getString(R.string.goals);
            case MOOD_AND_ACTIVITY_CHECK_IN:
                return context.getString(R.string.check_in);
            default:
                return null;
        }
    }

    /**
     * EXPOSURES reuses the "used" drawable. CHECKIN, CRAVINGS_AND_URGES, REFUSAL, USED, BEACON,
     * MOOD_AND_ACTIVITY_CHECK_IN and BACK_LOG_MEAL fall through to 0.
     */
    @DrawableRes
    public int getIcon() {
        switch (this) {
            case TRIGGER:
                return R.drawable.log_menu_triggered_tint;
            case FEELINGS:
                return R.drawable.log_menu_feelings_tint;
            case EXPOSURES:
                return R.drawable.log_menu_used_tint;
            case EPISODE:
                return R.drawable.log_menu_episode;
            case LOG_MEDICATION:
                return R.drawable.log_menu_medication_tint;
            case THOUGHTS:
                return R.drawable.log_menu_thoughts_tint;
            case TAKE_A_BREATH:
                return R.drawable.log_menu_breath_tint;
            case EXERCISE:
                return R.drawable.log_menu_exercise_tint;
            case ANGER:
                return R.drawable.log_menu_anger_tint;
            case MEDITATIONS:
                return R.drawable.log_menu_meditations_tint;
            case COPING_SKILLS:
                return R.drawable.log_menu_coping_tactics_tint;
            case QUICK_JOURNAL:
                return R.drawable.log_menu_5_min_journal_tint;
            case WATER:
                return R.drawable.log_menu_water_tint;
            case SLEEP:
                return R.drawable.log_menu_sleep_tint;
            case STOOL:
                return R.drawable.log_menu_stool_tint;
            case GOALS:
                return R.drawable.log_menu_goals_tint;
            default:
                break;
        }

        // 0 is never a valid resource id, so callers can test for it to mean "no icon".
        return 0;
    }

    /**
     * Returns null for CRAVINGS_AND_URGES, REFUSAL, USED, GOALS, BEACON and BACK_LOG_MEAL, so
     * callers must check the result before starting it.
     */
    public Intent getIntent(Context context) {
        Intent intent = null;
        switch (this) {
            case TRIGGER:
                intent = new Intent(context, TriggeredLogEntry.class);
                break;
            case FEELINGS:
                intent = new Intent(context, LogEntry.class);
                intent.putExtra("fullForm", true);
                // Reuses the meal entry screen with FeelingsOnly set to true, whereas the back-log
                // meal rows open the same screen with it set to false.
                intent.putExtra("FeelingsOnly", true);
                break;
            case THOUGHTS:
                intent = new Intent(context, IsolatedThoughtLogEntry.class);
                break;
            case TAKE_A_BREATH:
                intent = new Intent(context, BreathingExerciseOnDemand.class);
                break;
            case MEDITATIONS:
                intent = new Intent(context, Meditations.class);
                break;
            case CHECKIN:
                // Implicit intent with no target class: the "rp_checkin" action decides which
                // component receives it.
                intent = new Intent();
                intent.setAction("rp_checkin");
                break;
            case EXERCISE:
                intent = new Intent(context, ExerciseLogEntry.class);
                break;
            case QUICK_JOURNAL:
                intent = new Intent(context, FiveMinuteLogEntry.class);
                break;
            case ANGER:
                intent = new Intent(context, AngerLogEntry.class);
                break;
            case STOOL:
                intent = new Intent(context, StoolTrackingLogEntry.class);
                break;
            case WATER:
                intent = new Intent(context, WaterTrackingLogEntry.class);
                break;
            case SLEEP:
                intent = new Intent(context, SleepTrackingLogEntry.class);
                break;
            case EXPOSURES:
                intent = new Intent(context, AnxietyExposuresActivity.class);
                intent.putExtra("show_practice", true);
                break;
            case COPING_SKILLS:
                intent = new Intent(context, CopingTacticsAssigned.class);
                break;
            case EPISODE:
                intent = new Intent(context, AnxietyEpisodeLogEntry.class);
                break;
            case LOG_MEDICATION:
                intent = new Intent(context, MedicationReminderActivity.class);
                intent.putExtra("log_medication_on_load", true);
                break;
            case MOOD_AND_ACTIVITY_CHECK_IN:
                intent = new Intent(context, CheckInActivity.class);
                break;
            default:
                // No intent for this item.
                break;
        }

        return intent;
    }

    /**
     * FEELINGS and BACK_LOG_MEAL share the MEALS model, because feelings are recorded through the
     * same meal entry screen. A null result means no stored model type is tied to the item.
     */
    public BaseModel.ModelType assocModelType() {
        switch (this) {
            case FEELINGS:
            case BACK_LOG_MEAL:
                return BaseModel.ModelType.MEALS;
            case TRIGGER:
                return BaseModel.ModelType.TRIGGERED_LOG;
            case THOUGHTS:
                return BaseModel.ModelType.ISOLATED_THOUGHTS;
            case EXERCISE:
                return BaseModel.ModelType.SD_EXERCISES;
            case GOALS:
                return BaseModel.ModelType.GOAL_SET_REVIEWS;
            case EPISODE:
                return BaseModel.ModelType.ANXIETY_EPISODE;
            case MOOD_AND_ACTIVITY_CHECK_IN:
                return BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN;
            default: // no associated model
                return null;
        }
    }

    /**
     * EXERCISE is the only item treated as a whole-day log.
     */
    public boolean isDayLog() {
        switch(this) {
            case EXERCISE:
                return true;
            default:
                return false;
        }
    }

    /**
     * The checks run in order. A null key returns true before the diary-card setting is
     * considered. LOG_MEDICATION needs both its own switch and the popup-menu switch. FEELINGS and
     * COPING_SKILLS are hidden whenever the diary card is on, whatever their own switches say; for
     * example, diary card on and the FEELINGS switch on still gives false. Every switch defaults
     * to true when it has never been set.
     */
    public boolean isEnabled(Context context) {
        String key = loggingEnabledKey();

        boolean diaryCardEnabled = Application.getConf(context).getBoolean("dbt_diary_card_enabled", /* defaultValue= */ false);

        if (key == null) {
            return true;
        } else if (this == LOG_MEDICATION) {
            // Medication also depends on the popup menu setting.
            boolean pinnedMedicationMenuItemEnabled =
                    Application.getConf(context).getBoolean(
                            key, /* defaultValue= */true);
            boolean medicationMenuItemInPopupEnabled =
                    Application.getConf(context).getBoolean(
                            "enable_medication_log_in_popup_menu",
                            /* defaultValue= */true);

            return pinnedMedicationMenuItemEnabled && medicationMenuItemInPopupEnabled;
        } else if (this == FEELINGS && diaryCardEnabled) {
            return false;
        } else if (this == COPING_SKILLS && diaryCardEnabled) {
            return false;
        } else {
            return Application.getConf(context).getBoolean(key, /* defaultValue= */true);
        }
    }

    /**
     * A missing flag reads as false, so the explainer is needed until setExplainerDone stores true
     * under the same key.
     */
    public boolean needsExplainer(Context context) {
        if (explainerKey() == null) {
            return false;
        } else {
            return ! Application.getConf(context).getBoolean(explainerKey(), false);
        }
    }

    /**
     * Must cover the same items as explainerKey and the mapping in setExplainerDone. Then TRIGGER
     * maps to LogExplainerType.TRIGGER and back to TRIGGER, and the seen-flag round-trips.
     */
    public LogExplainerType getExplainerType() {
        switch (this) {
            case TRIGGER:
                return LogExplainerType.TRIGGER;
            case EXERCISE:
                return LogExplainerType.EXERCISE;
            default:
                return null;
        }
    }

    /**
     * BACK_LOG_MEAL is the only item reported as unused.
     */
    public boolean isUsed() {
        return this != BACK_LOG_MEAL;
    }
}
