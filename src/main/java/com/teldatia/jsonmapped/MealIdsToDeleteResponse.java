/*
 * Carries the meal ids the server lists under meal_ids_to_delete.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class MealIdsToDeleteResponse {
    @JsonProperty("meal_ids_to_delete")
    public ArrayList<Integer> mealIdsToDelete;
}
