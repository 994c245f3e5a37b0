/*
 * The exchange targets screen's configuration: JSON flags, daily targets, per-meal targets and the
 * exchange definitions they name. addNewExchangeDefinitionWithName appends a definition and a
 * matching zero target to the daily list and to every meal's list, then notifies bound views once.
 * It does not look for duplicates; callers check with hasExchangeDefinitionWithNameFuzzy first.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import androidx.databinding.BaseObservable;
import com.teldatia.BR;

/** The exchange targets screen's model: daily targets, or targets meal by meal. */
public class ModelExchangeConfiguration extends BaseObservable {
    @JsonProperty("is_enabled")
    public boolean isEnabled;
    @JsonProperty("use_range")
    public boolean useRange;
    @JsonProperty("is_type_daily_goal")
    public boolean isTypeDailyGoal;
    @JsonProperty("allow_half_increments")
    public boolean allowHalfIncrements;
    /**
     * These lists start empty, so a new instance, or JSON that omits these keys, can still be
     * looped over.
     */
    @JsonProperty("daily_exchange_targets")
    public List<ModelExchange> dailyExchangeTargets = new ArrayList<>();
    @JsonProperty("meal_to_meal_targets")
    public List<ModelMealExchangeTargets> mealToMealTargets = new ArrayList<>();
    @JsonProperty("exchange_definitions")
    public ArrayList<ExchangeDefinition> exchangeDefinitions = new ArrayList<>();

    @JsonIgnore
    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isUseRange() {
        return useRange;
    }

    @JsonIgnore
    public boolean isTypeDailyGoal() {
        return isTypeDailyGoal;
    }

    /**
     * Drops every character that is not a Unicode letter or digit, then lowercases with
     * Locale.ROOT so the device locale cannot change the result. For example, "Whole Grains!"
     * becomes "wholegrains". A null name is treated as having no letters or digits.
     */
    private static String fuzzy(String name) {
        return name == null ? "" : name.replaceAll("[^\\p{L}\\p{N}]", "").toLowerCase(Locale.ROOT);
    }

    /** Whether a definition's name equals this one, ignoring case, spaces and punctuation. */
    public boolean hasExchangeDefinitionWithNameFuzzy(String name) {
        // Returns on the first match; an empty definition list gives false.
        for (ExchangeDefinition definition : exchangeDefinitions) {
            if (fuzzy(definition.name).equals(fuzzy(name))) {
                return true;
            }
        }
        return false;
    }

    /** Adds the definition and a zero target for it, daily and in every meal. */
    public void addNewExchangeDefinitionWithName(String name, boolean isFluid, boolean useMetric) {
        ExchangeDefinition definition = new ExchangeDefinition();
        definition.name = name;
        definition.isFluidExchange = isFluid;
        exchangeDefinitions.add(definition);
        dailyExchangeTargets.add(newTarget(name, isFluid));
        // Each meal gets its own new ModelExchange, so editing one meal's target changes neither
        // the daily target nor other meals. With no meals, only the daily target is added.
        for (ModelMealExchangeTargets meal : mealToMealTargets) {
            meal.exchangeTargets.add(newTarget(name, isFluid));
        }
        // Three lists changed at once, so this single notification covers the whole object rather
        // than one property.
        notifyPropertyChanged(BR._all);
    }

    private static ModelExchange newTarget(String name, boolean isFluid) {
        ModelExchange exchange = new ModelExchange();
        exchange.name = name;
        exchange.isFluidExchange = isFluid;
        exchange.isEnabled = true;
        exchange.target = 0f;
        exchange.targetMin = 0f;
        exchange.targetMax = 0f;
        return exchange;
    }
}
