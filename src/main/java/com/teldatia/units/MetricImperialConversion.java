/*
 * Converts fluid exchange targets between milliliters and fluid ounces, using a fixed 30 mL per
 * ounce. The imperial conversions build new objects only for fluid exchanges and return non-fluid
 * ones as the same instance they received. The single submit-exchange metric conversion changes
 * its argument in place and returns it, while the list version builds a new list. Conversions to
 * ounces round to whole numbers and conversions to milliliters multiply exactly, so a round trip
 * can change the value. For example, 250 mL becomes 8 fl oz, which converts back to 240 mL.
 */
package com.teldatia.units;

import com.teldatia.jsonmapped.ModelExchangeDayTarget;
import com.teldatia.jsonmapped.ModelExchangeDayTargets;
import com.teldatia.jsonmapped.ModelExchangeMealMinMax;
import com.teldatia.jsonmapped.ModelMealExchangesConsumed;
import com.teldatia.jsonmapped.ModelSimpleExchangeTarget;
import com.teldatia.jsonmapped.ModelSubmitExchangeDetails;

import java.util.ArrayList;

public class MetricImperialConversion {

    /**
     * Integer factor shared by every conversion in this class; no exact conversion ratio is used
     * anywhere.
     */
    private static final int ML_IN_FL_OZ = 30;

    /**
     * Math.round on a float yields an int that widens back to float. For example, 250 gives 8.33
     * and then 8.0, while 45 gives 1.5, which rounds up to 2.0.
     */
    public static float convertMlToFlOz(float milliliters) {
        return Math.round(milliliters / ML_IN_FL_OZ);
    }

    /**
     * No rounding is applied, so whole ounces always map to multiples of 30; for example, 8 gives
     * 240.
     */
    public static float convertFlOzToMl(float flOz) {
        return flOz * ML_IN_FL_OZ;
    }

    /**
     * Unrounded division, so 250 gives about 8.333 rather than 8.
     */
    public static float convertMlToFlOzExact(float milliliters) {
        return milliliters / ML_IN_FL_OZ;
    }

    public static ModelExchangeDayTargets convertToImperial(ModelExchangeDayTargets modelExchangeDayTargets) {
        // Always a new object whose exchangeDayTargets list is non-null, even when the input list
        // is null; the three flags are copied unchanged.
        ModelExchangeDayTargets result = new ModelExchangeDayTargets();

        result.isEnabled = modelExchangeDayTargets.isEnabled;
        result.hasMealByMeal = modelExchangeDayTargets.hasMealByMeal;
        result.allowDailyRemainingToGoNegative = modelExchangeDayTargets.allowDailyRemainingToGoNegative;

        result.exchangeDayTargets = new ArrayList<>();
        if (modelExchangeDayTargets.exchangeDayTargets != null) {
            for (ModelExchangeDayTarget modelExchangeDayTarget : modelExchangeDayTargets.exchangeDayTargets) {
                // Each target goes through the single-target overload, so non-fluid targets are
                // shared with the input rather than copied.
                result.exchangeDayTargets.add(convertToImperial(modelExchangeDayTarget));
            }
        }

        return result;
    }

    public static ModelExchangeDayTarget convertToImperial(ModelExchangeDayTarget modelExchange) {
        // Non-fluid targets come back as the same instance, so callers holding the result may be
        // editing the input object.
        if (!modelExchange.isFluidExchange) {
            return modelExchange;
        }

        // Only the name, the fluid flag, the three daily values and the meal targets are carried
        // over to the new object.
        ModelExchangeDayTarget result = new ModelExchangeDayTarget();

        result.name = modelExchange.name;
        result.isFluidExchange = modelExchange.isFluidExchange;

        result.countOnDate = convertMlToFlOz(modelExchange.countOnDate);
        result.dailyMin = convertMlToFlOz(modelExchange.dailyMin);
        result.dailyMax = convertMlToFlOz(modelExchange.dailyMax);

        // A null meal-target list stays null in the result, unlike the day-targets list above,
        // which is always created.
        if (modelExchange.mealTargets == null) {
            return result;
        }

        result.mealTargets = new ArrayList<>();
        for (ModelExchangeMealMinMax modelExchangeMealMinMax : modelExchange.mealTargets) {
            ModelExchangeMealMinMax convertedMealMinMax = new ModelExchangeMealMinMax();
            convertedMealMinMax.min = convertMlToFlOz(modelExchangeMealMinMax.min);
            convertedMealMinMax.max = convertMlToFlOz(modelExchangeMealMinMax.max);
            result.mealTargets.add(convertedMealMinMax);
        }

        return result;
    }

    public static ModelSubmitExchangeDetails.ModelSubmitExchanges convertToMetric(ModelSubmitExchangeDetails.ModelSubmitExchanges modelSubmitExchanges) {
        // Converts five fields in place, so the caller's object itself now holds milliliters and
        // is also the returned value.
        modelSubmitExchanges.dailyMax = convertFlOzToMl(modelSubmitExchanges.dailyMax);
        modelSubmitExchanges.dailyMin = convertFlOzToMl(modelSubmitExchanges.dailyMin);
        modelSubmitExchanges.value = convertFlOzToMl(modelSubmitExchanges.value);
        modelSubmitExchanges.mealMin = convertFlOzToMl(modelSubmitExchanges.mealMin);
        modelSubmitExchanges.mealMax = convertFlOzToMl(modelSubmitExchanges.mealMax);
        return modelSubmitExchanges;
    }

    /**
     * The input list must be non-null, because the for-each would throw on null; the result is
     * always a new list.
     */
    public static ArrayList<ModelSimpleExchangeTarget> convertToMetric(ArrayList<ModelSimpleExchangeTarget> simpleExchangeTargets) {
        ArrayList<ModelSimpleExchangeTarget> result = new ArrayList<>();
        for (ModelSimpleExchangeTarget simpleExchangeTarget : simpleExchangeTargets) {
            // Fluid targets are copied with min and max multiplied by 30, while others are added
            // as the same instance.
            if (simpleExchangeTarget.isFluidExchange) {
                ModelSimpleExchangeTarget convertedSimpleExchangeTarget = new ModelSimpleExchangeTarget();
                convertedSimpleExchangeTarget.name = simpleExchangeTarget.name;
                convertedSimpleExchangeTarget.isFluidExchange = simpleExchangeTarget.isFluidExchange;
                convertedSimpleExchangeTarget.targetMin = convertFlOzToMl(simpleExchangeTarget.targetMin);
                convertedSimpleExchangeTarget.targetMax = convertFlOzToMl(simpleExchangeTarget.targetMax);
                result.add(convertedSimpleExchangeTarget);
            } else {
                result.add(simpleExchangeTarget);
            }
        }
        return result;
    }

    public static ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed convertToImperial(ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed targetAndConsumed) {
        if (!targetAndConsumed.isFluidExchange) {
            return targetAndConsumed;
        }
        // A new object holding the name, flag and five rounded values; a consumed 250 mL, for
        // example, is stored as 8.
        ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed result = new ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed();
        result.name = targetAndConsumed.name;
        result.isFluidExchange = targetAndConsumed.isFluidExchange;
        result.valueConsumed = convertMlToFlOz(targetAndConsumed.valueConsumed);
        result.dailyMin = convertMlToFlOz(targetAndConsumed.dailyMin);
        result.dailyMax = convertMlToFlOz(targetAndConsumed.dailyMax);
        result.mealMin = convertMlToFlOz(targetAndConsumed.mealMin);
        result.mealMax = convertMlToFlOz(targetAndConsumed.mealMax);
        return result;
    }

    /**
     * Public entry point that builds a new list and delegates each element to the private
     * single-item overload below.
     */
    public static ArrayList<ModelMealExchangesConsumed.ModelExchangeMealByMealTargets> convertToImperial(ArrayList<ModelMealExchangesConsumed.ModelExchangeMealByMealTargets> targetAndConsumedArrayList) {
        ArrayList<ModelMealExchangesConsumed.ModelExchangeMealByMealTargets> result = new ArrayList<>();
        for (ModelMealExchangesConsumed.ModelExchangeMealByMealTargets targetAndConsumed : targetAndConsumedArrayList) {
            result.add(convertToImperial(targetAndConsumed));
        }
        return result;
    }

    private static ModelMealExchangesConsumed.ModelExchangeMealByMealTargets convertToImperial(ModelMealExchangesConsumed.ModelExchangeMealByMealTargets targets) {
        if (!targets.isFluidExchange) {
            return targets;
        }
        ModelMealExchangesConsumed.ModelExchangeMealByMealTargets result = new ModelMealExchangesConsumed.ModelExchangeMealByMealTargets();
        result.name = targets.name;
        result.isFluidExchange = targets.isFluidExchange;
        // For fluid exchanges, mealByMealMinMaxTargets must be non-null, since it is iterated
        // without a check.
        result.mealByMealMinMaxTargets = new ArrayList<>();
        // Each inner list is converted value by value with rounding, keeping its order and length,
        // so positions still line up with meals.
        for (ArrayList<Float> mealValues : targets.mealByMealMinMaxTargets) {
            ArrayList<Float> convertedMealValues = new ArrayList<>();
            for (Float value : mealValues) {
                convertedMealValues.add(convertMlToFlOz(value));
            }
            result.mealByMealMinMaxTargets.add(convertedMealValues);
        }
        return result;
    }
}
