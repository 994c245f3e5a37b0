package com.teldatia.logs;

/**
 * The row kinds of the log list. A row's view type is its ordinal.
 */
public enum LogViewType {
    HEADER,
    MEAL,
    MEAL_WITH_PHOTOS,
    MEAL_PHOTOS,
    EPCOT,
    COMMENT,
    ENTRY,
    EXERCISE,
    BLOOD_GLUCOSE_LOG,
    MEDICATION_DOSE,
    STOOL_TRACKING_LOG,
    SLEEP_TRACKING_LOG,
    FOOT_CARE_CHECK_IN,
    DYSFUNCTIONAL_THOUGHT_LOG,
    REFUSAL_LOG,
    ANGER_LOG,
    CRAVINGS_AND_URGES_LOG,
    FIVE_MINUTE_LOG,
    BEACON_MESSAGE,
    TRIGGERED_LOG,
    RP_DAILY_CHECK_IN,
    RELAPSE_WARNING_CHECK_IN,
    SHARED_DOCUMENT,
    MOOD_AND_ACTIVITY_CHECK_IN,
    DAY_SCHEDULE_ACTIVITY,
    DAILY_SELF_CARE_CHECKLIST,
    DAILY_HYGIENE_CHECKLIST,
    WATER_TRACKING_LOG,
    LOGGING_GOAL_ENTRY,
    CLINICAL_GOAL,
    /** A row whose model can no longer be read; it is shown empty. */
    EMPTY
}
