/*
 * Bundles a meal plan, coping tactic data, clinical goals, a level-of-care question and exchange
 * targets with several setting flags in one reply. Most flags are boxed Booleans that stay null
 * when the key is absent, so callers can tell a missing flag from false. allowHalfIncrements is a
 * primitive and reads false instead.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class CopingTacticGoalDataAndMealPlanResponse {
    @JsonProperty("is_linked")
    public Boolean isLinked;
    @JsonProperty("meal_plan")
    public MealPlan mealPlan;
    @JsonProperty("coping_tactic_data")
    public CopingTacticData copingTacticData;
    @JsonProperty("configure_for_erc_residential")
    public Boolean configureForERCResidential;
    @JsonProperty("clinical_goals")
    public ArrayList<ClinicalGoal> clinicalGoals;
    @JsonProperty("level_of_care_question")
    public LevelOfCareQuestion levelOfCareQuestion;
    @JsonProperty("use_enterprise_defaults")
    public Boolean useEnterpriseDefaults;
    @JsonProperty("exchange_targets")
    public ModelExchangeDayTargets exchangeTargets;
    @JsonProperty("allow_half_increments")
    public boolean allowHalfIncrements;
    @JsonProperty("ask_did_meet_meal_plan_question")
    public Boolean askDidMeetMealPlanQuestion;
    @JsonProperty("image_affirmation_url")
    public String imageAffirmationUrl;
}
