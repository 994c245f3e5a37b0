package com.teldatia.logs;

/**
 * What a log list row holds besides a plain log. HEADER covers day headers and plain log rows.
 */
public enum SubType {
    HEADER,
    MEAL_WITH_PHOTOS,
    LOGGING_GOAL,
    CLINICAL_GOAL
}
