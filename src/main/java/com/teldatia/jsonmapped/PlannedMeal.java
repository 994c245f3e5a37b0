/*
 * Base planned meal holding only a name; PatientMealPlanResponse.PlannedMeal extends it.
 */
package com.teldatia.jsonmapped;

public class PlannedMeal {
    public String name;
}
