/*
 * Jackson-mapped description of one bariatric stage: a title, a subtitle and its meal plan, an
 * ordered list of entries that each pair a key with plan text.
 */
package com.teldatia.jsonmapped.bariatric;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class BariatricStage {
    public String title;
    @JsonProperty("sub_title")
    public String subTitle;
    @JsonProperty("meal_plan")
    public ArrayList<BariatricMealPlanEntry> mealPlan;

    public static class BariatricMealPlanEntry {
        public String key;
        @JsonProperty("plan_text")
        public String planText;
    }
}
