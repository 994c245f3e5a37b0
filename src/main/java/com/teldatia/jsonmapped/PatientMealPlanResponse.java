/*
 * Binds a meal plan reply and looks up one planned meal by date and meal type index.
 */
package com.teldatia.jsonmapped;

import com.teldatia.util.DateHelper;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import org.codehaus.jackson.annotate.JsonProperty;

public class PatientMealPlanResponse {
    public Payload payload;

    public static class Payload {
        /** Each day's planned meals by meal type index, keyed by yyyy-MM-dd. */
        @JsonProperty("meals_by_date")
        public HashMap<String, ArrayList<PlannedMeal>> mealsByDate;

        /**
         * Builds the key with DateHelper.dateString. Returns null when there is no map, no entry
         * for that day, or the index is past the end; for example, with 3 meals, index 2 gives the
         * third meal and index 3 gives null.
         */
        public PlannedMeal mealOnDateAtTypeIdx(Date date, int typeIdx) {
            ArrayList<PlannedMeal> meals = mealsByDate == null ? null : mealsByDate.get(DateHelper.dateString(date));
            return meals == null || typeIdx >= meals.size() ? null : meals.get(typeIdx);
        }
    }

    /**
     * This nested name shadows the top-level PlannedMeal, hence the fully qualified superclass;
     * inside Payload, PlannedMeal means this subclass with thumbnailUrl.
     */
    public static class PlannedMeal extends com.teldatia.jsonmapped.PlannedMeal {
        @JsonProperty("thumbnail_url")
        public String thumbnailUrl;
    }
}
