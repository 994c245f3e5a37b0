/*
 * Pairs a MealPlan with a list of ClinicalGoal entries, under meal_plan and clinical_goals.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class MealPlanAndClinicalGoalsResponse {
    @JsonProperty("meal_plan")
    public MealPlan mealPlan;
    @JsonProperty("clinical_goals")
    public ArrayList<ClinicalGoal> clinicalGoals;
}
