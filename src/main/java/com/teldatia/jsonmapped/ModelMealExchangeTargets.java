/*
 * One meal's name and its exchange targets. The list starts empty, so targets can be appended
 * before any arrive from JSON.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import java.util.List;
import org.codehaus.jackson.annotate.JsonProperty;

public class ModelMealExchangeTargets {
    @JsonProperty("meal_name")
    public String mealName;
    @JsonProperty("exchange_targets")
    public List<ModelExchange> exchangeTargets = new ArrayList<>();
}
