/*
 * Converts exchange configurations and consumption records between millilitres and fluid ounces at
 * a fixed 30 mL per fl oz. Fluid values are rescaled into newly built objects, while non-fluid
 * values, names and flags are copied across. For the consumed and meal-by-meal types, a non-fluid
 * input is returned as the same instance. The whole-configuration methods pass the daily targets
 * and each meal's targets through the per-exchange overloads, which Java picks by parameter type.
 */
package com.teldatia.exchangetargets;

import com.teldatia.jsonmapped.ModelExchange;
import com.teldatia.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.jsonmapped.ModelMealExchangeTargets;
import com.teldatia.jsonmapped.ModelMealExchangesConsumed;

import java.util.ArrayList;

public class ExchangeTargetConversion {

    /**
     * Kept as an int; dividing or multiplying a float by it still yields a float.
     */
    private static final int ML_IN_FL_OZ = 30;

    /**
     * Not rounded, so 8.5 fl oz becomes 255 mL.
     */
    private static float convertFlOzToMl(float value) {
        return value * ML_IN_FL_OZ;
    }

    /**
     * Null passes through so an unset limit stays unset. Results are rounded to whole ounces: 250
     * mL gives 8.33, stored as 8.0, and converting back gives 240 mL rather than 250.
     */
    public static Float convertMlToFlOz(Float value) {
        if (value == null) return null;
        return (float)Math.round(value / ML_IN_FL_OZ);
    }

    public static ModelExchangeConfiguration convertToImperial(ModelExchangeConfiguration configuration) {
        ModelExchangeConfiguration newConfig = new ModelExchangeConfiguration();
        newConfig.isEnabled = configuration.isEnabled;
        newConfig.useRange = configuration.useRange;
        newConfig.isTypeDailyGoal = configuration.isTypeDailyGoal;
        newConfig.allowHalfIncrements = configuration.allowHalfIncrements;
        // Both target lists must be non-null because their sizes are read. The new lists hold
        // newly converted exchanges.
        newConfig.dailyExchangeTargets = new ArrayList<>(configuration.dailyExchangeTargets.size());
        for (ModelExchange dailyTarget : configuration.dailyExchangeTargets) {
            newConfig.dailyExchangeTargets.add(convertToImperial(dailyTarget));
        }
        newConfig.mealToMealTargets = new ArrayList<>(configuration.mealToMealTargets.size());
        for (ModelMealExchangeTargets mealTarget : configuration.mealToMealTargets) {
            newConfig.mealToMealTargets.add(convertToImperial(mealTarget));
        }
        // The definitions list is shared rather than copied, so a change made through either
        // configuration shows in both.
        newConfig.exchangeDefinitions = configuration.exchangeDefinitions;

        return newConfig;
    }

    public static ModelExchangeConfiguration convertToMetric(ModelExchangeConfiguration configuration) {
        ModelExchangeConfiguration newConfig = new ModelExchangeConfiguration();
        newConfig.isEnabled = configuration.isEnabled;
        newConfig.useRange = configuration.useRange;
        newConfig.isTypeDailyGoal = configuration.isTypeDailyGoal;
        newConfig.allowHalfIncrements = configuration.allowHalfIncrements;
        // Mirrors convertToImperial; only the per-exchange conversion differs.
        newConfig.dailyExchangeTargets = new ArrayList<>(configuration.dailyExchangeTargets.size());
        for (ModelExchange dailyTarget : configuration.dailyExchangeTargets) {
            newConfig.dailyExchangeTargets.add(convertToMetric(dailyTarget));
        }
        newConfig.mealToMealTargets = new ArrayList<>(configuration.mealToMealTargets.size());
        for (ModelMealExchangeTargets mealTarget : configuration.mealToMealTargets) {
            newConfig.mealToMealTargets.add(convertToMetric(mealTarget));
        }
        newConfig.exchangeDefinitions = configuration.exchangeDefinitions;

        return newConfig;
    }

    private static ModelExchange convertToImperial(ModelExchange exchange) {
        ModelExchange newExchange = new ModelExchange();
        newExchange.isEnabled = exchange.isEnabled;
        newExchange.isFluidExchange = exchange.isFluidExchange;
        newExchange.name = exchange.name;
        // Only fluid exchanges are rescaled; the others keep their target values.
        if (exchange.isFluidExchange) {
            newExchange.target = convertMlToFlOz(exchange.target);
            newExchange.targetMin = convertMlToFlOz(exchange.targetMin);
            newExchange.targetMax = convertMlToFlOz(exchange.targetMax);
        } else {
            newExchange.target = exchange.target;
            newExchange.targetMin = exchange.targetMin;
            newExchange.targetMax = exchange.targetMax;
        }
        return newExchange;
    }
    private static ModelExchange convertToMetric(ModelExchange exchange) {
        ModelExchange newExchange = new ModelExchange();
        newExchange.isEnabled = exchange.isEnabled;
        newExchange.isFluidExchange = exchange.isFluidExchange;
        newExchange.name = exchange.name;
        if (exchange.isFluidExchange) {
            newExchange.target = convertFlOzToMl(exchange.target);
            newExchange.targetMin = convertFlOzToMl(exchange.targetMin);
            newExchange.targetMax = convertFlOzToMl(exchange.targetMax);
        } else {
            newExchange.target = exchange.target;
            newExchange.targetMin = exchange.targetMin;
            newExchange.targetMax = exchange.targetMax;
        }
        return newExchange;
    }

    private static ModelMealExchangeTargets convertToImperial(ModelMealExchangeTargets mealTarget) {
        ModelMealExchangeTargets newMealTarget = new ModelMealExchangeTargets();
        newMealTarget.mealName = mealTarget.mealName;
        newMealTarget.exchangeTargets = new ArrayList<>(mealTarget.exchangeTargets.size());
        for (ModelExchange exchange : mealTarget.exchangeTargets) {
            newMealTarget.exchangeTargets.add(convertToImperial(exchange));
        }
        return newMealTarget;
    }

    private static ModelMealExchangeTargets convertToMetric(ModelMealExchangeTargets mealTarget) {
        ModelMealExchangeTargets newMealTarget = new ModelMealExchangeTargets();
        newMealTarget.mealName = mealTarget.mealName;
        newMealTarget.exchangeTargets = new ArrayList<>(mealTarget.exchangeTargets.size());
        for (ModelExchange exchange : mealTarget.exchangeTargets) {
            newMealTarget.exchangeTargets.add(convertToMetric(exchange));
        }
        return newMealTarget;
    }

    public static ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed convertToImperial(ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed exchange) {
        // A non-fluid record is returned itself, not copied, so a later change to the result also
        // changes the input.
        if (!exchange.isFluidExchange) {
            return exchange;
        }

        ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed newExchange = new ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed();
        newExchange.name = exchange.name;
        newExchange.isFluidExchange = exchange.isFluidExchange;
        newExchange.valueConsumed = convertMlToFlOz(exchange.valueConsumed);
        newExchange.dailyMin = convertMlToFlOz(exchange.dailyMin);
        newExchange.dailyMax = convertMlToFlOz(exchange.dailyMax);
        // Missing meal limits stay null after conversion, so getExchangeTargetString still treats
        // the record as a daily goal.
        newExchange.mealMin = convertMlToFlOz(exchange.mealMin);
        newExchange.mealMax = convertMlToFlOz(exchange.mealMax);

        return newExchange;
    }

    /**
     * Keeps list order; the returned list may hold the same non-fluid entries as the input.
     */
    public static ArrayList<ModelMealExchangesConsumed.ModelExchangeMealByMealTargets> convertToImperial(ArrayList<ModelMealExchangesConsumed.ModelExchangeMealByMealTargets> mealTargets) {
        ArrayList<ModelMealExchangesConsumed.ModelExchangeMealByMealTargets> newTargets = new ArrayList<>();
        for (ModelMealExchangesConsumed.ModelExchangeMealByMealTargets mealTarget : mealTargets) {
            newTargets.add(convertToImperial(mealTarget));
        }
        return newTargets;
    }

    private static ModelMealExchangesConsumed.ModelExchangeMealByMealTargets convertToImperial(ModelMealExchangesConsumed.ModelExchangeMealByMealTargets mealTarget) {
        if (!mealTarget.isFluidExchange) {
            return mealTarget;
        }

        ModelMealExchangesConsumed.ModelExchangeMealByMealTargets newMealTarget = new ModelMealExchangesConsumed.ModelExchangeMealByMealTargets();
        newMealTarget.name = mealTarget.name;
        newMealTarget.isFluidExchange = mealTarget.isFluidExchange;
        newMealTarget.mealByMealMinMaxTargets = new ArrayList<>();
        // Every value in each inner list is converted the same way whatever its position, and null
        // values stay null.
        for (ArrayList<Float> targetAndConsumed : mealTarget.mealByMealMinMaxTargets) {
            ArrayList<Float> targetAndNewConsumed = new ArrayList<>();
            for (Float value : targetAndConsumed) {
                targetAndNewConsumed.add(convertMlToFlOz(value));
            }
            newMealTarget.mealByMealMinMaxTargets.add(targetAndNewConsumed);
        }

        return newMealTarget;
    }
}
