/*
 * Turns exchange targets into display strings built from localized templates, choosing between
 * single values and min–max ranges and between plain exchange counts and fluid amounts. Day totals
 * are summed by the TargetTotal or RangeTotal helpers, which skip disabled exchanges and keep
 * fluid and non-fluid sums apart. getRangeTotal and getTotal then pick a template by which sums
 * are near zero. Numbers pass through neatValue or are rounded or truncated to whole fluid units,
 * and fluid strings take the metric or imperial unit chosen by useMetric.
 */
package com.teldatia.exchangetargets;

import android.content.Context;

import com.teldatia.R;
import com.teldatia.jsonmapped.ModelExchange;
import com.teldatia.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.jsonmapped.ModelMealExchangeTargets;
import com.teldatia.jsonmapped.ModelMealExchangesConsumed;
import com.teldatia.jsonmapped.ModelSimpleExchangeTarget;

import java.util.List;
import java.util.Locale;

public class ExchangeStringUtil {
    private Context context;
    private boolean useMetric;

    public ExchangeStringUtil(Context context, boolean useMetric) {
        this.context = context;
        this.useMetric = useMetric;
    }

    /**
     * Values within 0.1 of each other count as one value, so a range of 2.0 to 2.05 is shown as
     * the single number 2.
     */
    private boolean basicallyEqual(float f1, float f2) {
        return Math.abs(f1 - f2) < 0.1F;
    }

    /**
     * The int casts truncate, so 239.9 is shown as 239.
     */
    private String getFluidRange(float min, float max) {
        if (basicallyEqual(min, max)) {
            return context.getString(R.string.target_fluid_number, (int)min, getFluidUnits());
        } else {
            return context.getString(R.string.target_fluid_range, (int)min, (int)max, getFluidUnits());
        }
    }

    private String getMealTotalExchangeString(List<ModelMealExchangeTargets> exchanges, boolean useRange) {
        if (useRange) {
            RangeTotal total = new RangeTotal();
            total.addAllMeal(exchanges);

            return getRangeTotal(total.targetMin, total.targetMax, total.targetMinFluid, total.targetMaxFluid);
        } else {
            TargetTotal total = new TargetTotal();
            total.addAllMeal(exchanges);

            return getTotal(total.target, total.targetFluid);
        }
    }

    /**
     *
     * @param min
     * @param max
     * @param minFluid
     * @param maxFluid
     * @return Example: 1-4 exchanges, 120-480 mL
     */
    private String getRangeTotal(float min, float max, float minFluid, float maxFluid) {
        // Sums at or below 0.1 count as absent. Example: min=max=2, minFluid=240, maxFluid=480
        // passes the first three tests and takes the number-and-fluid-range template with 2, 240
        // and 480.
        if (minFluid <= 0.1F && maxFluid <= 0.1F) {
            return getTargetRange(min, max);
        } else if (min <= 0.1F && max <= 0.1F) {
            return getFluidRange(minFluid, maxFluid);
        } else if (basicallyEqual(min, max) && basicallyEqual(minFluid, maxFluid)) {
            return context.getString(R.string.target_number_and_fluid, neatValue(min), Math.round(minFluid), getFluidUnits());
        } else if (basicallyEqual(min, max)) {
            return context.getString(R.string.target_number_and_fluid_range, neatValue(min), Math.round(minFluid), Math.round(maxFluid), getFluidUnits());
        } else if (basicallyEqual(minFluid, maxFluid)) {
            return context.getString(R.string.target_range_and_fluid_number, neatValue(min), neatValue(max), Math.round(minFluid), getFluidUnits());
        } else {
            return context.getString(R.string.target_range_and_fluid_range, neatValue(min), neatValue(max), Math.round(minFluid), Math.round(maxFluid), getFluidUnits());
        }
    }

    /**
     *
     * @param target
     * @return Example: 5 exchanges
     */
    private String getTarget(float target) {
        return neatValue(target);
    }

    private String getTargetFluid(float target) {
        return context.getString(R.string.target_fluid_number, (int)target, getFluidUnits());
    }

    /**
     *
     * @param min
     * @param max
     * @return Example: 1-4 exchanges
     */
    private String getTargetRange(float min, float max) {
        // A range whose ends are within 0.1 collapses to the single neat value of its minimum.
        if (basicallyEqual(min, max)) {
            return neatValue(min);
        } else {
            return context.getString(R.string.target_range, neatValue(min), neatValue(max));
        }
    }

    /**
     *
     * @param target
     * @param targetFluid
     * @return Example: 5 exchanges, 480 mL
     */
    private String getTotal(float target, float targetFluid) {
        // Uses the same near-zero test as getRangeTotal, but rounds fluid here, so 239.6 is shown
        // as 240.
        if (targetFluid <= 0.1F) {
            return neatValue(target);
        } else if (target <= 0.1F) {
            return context.getString(R.string.target_fluid_number, Math.round(targetFluid), getFluidUnits());
        } else {
            return context.getString(R.string.target_number_and_fluid, neatValue(target), Math.round(targetFluid), getFluidUnits());
        }
    }

    public static String neatValue(float value) {
        // Locale.US keeps a dot as the decimal separator so the ".0" test works in every locale.
        // Example: 2.96 formats as "3.0", which ends in ".0", so the result is "3"; 1.5 stays
        // "1.5"; -0.04 gives "-0.0" and then "0".
        String str = String.format(Locale.US, "%.1f", value);
        if (str.endsWith(".0")) {
            // Use the rounded integer
            return String.format(Locale.US, "%d", Math.round(value));
        } else {
            return str;
        }
    }

    public String getDayTotal(ModelExchangeConfiguration config) {
        if (config == null) return "";

        // A daily-goal configuration sums its daily targets; otherwise every meal's targets are
        // summed together into one day total.
        if (config.isTypeDailyGoal) {
            return getTotalExchangeString(config.dailyExchangeTargets, config.useRange);
        } else {
            return getMealTotalExchangeString(config.mealToMealTargets, config.useRange);
        }
    }

    public String getExchangeString(float target, float targetMin, float targetMax, boolean isFluidExchange, boolean useRange) {
        // Range mode reads only the min and max, and single mode reads only target.
        if (useRange) {
            return (isFluidExchange) ? getFluidRange(targetMin, targetMax) : getTargetRange(targetMin, targetMax);
        } else {
            return (isFluidExchange) ? getTargetFluid(target) : getTarget(target);
        }
    }

    public String getExchangeTargetString(ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed target) {
        String translationName; // Usually day or meal
        String translationValue; // Range of the value specified

        // The null checks come first, so unboxing in the comparison cannot fail. When both meal
        // limits are below 0.1, the daily limits apply.
        if (target.mealMin == null ||
                target.mealMax == null ||
                (target.mealMin < 0.1F && target.mealMax < 0.1F)) {
            // Daily goal - no valid meal min or meal max
            translationName = R.string.target_day + "";
            if (target.isFluidExchange) {
                translationValue = getFluidRange(target.dailyMin, target.dailyMax);
            } else {
                translationValue = getTargetRange(target.dailyMin, target.dailyMax);
            }
        } else {
            // Meal-to-meal or daily goal within meal... something has values here
            translationName = R.string.target_meal + "";
            if (target.isFluidExchange) {
                translationValue = getFluidRange(target.mealMin, target.mealMax);
            } else {
                translationValue = getTargetRange(target.mealMin, target.mealMax);
            }
        }

        return context.getString(Integer.parseInt(translationName), translationValue);
    }

    public String getExchangeValueString(Float value, boolean isFluid) {
        // value is unboxed on both paths, so it must be non-null.
        if (isFluid) {
            return context.getString(R.string.target_fluid_number, value.intValue(), getFluidUnits());
        } else {
            return neatValue(value);
        }
    }

    public String getFluidUnits() {
        if (useMetric) {
            return context.getString(R.string.ml);
        } else {
            // Only the imperial unit gets a leading space.
            return " " + context.getString(R.string.fl_oz);
        }
    }

    /**
     * Gets a single target string, including the meal description.
     */
    public String getMealTarget(ModelSimpleExchangeTarget target) {
        // Non-fluid targets pass an empty unit string, so one template serves both kinds.
        String fluidUnits = (target.isFluidExchange) ? getFluidUnits() : "";
        if (basicallyEqual(target.targetMin, target.targetMax)) {
            return context.getString(R.string.target_for_meal, neatValue(target.targetMin), fluidUnits, target.name);
        } else {
            return context.getString(R.string.target_range_for_meal, neatValue(target.targetMin), neatValue(target.targetMax), fluidUnits, target.name);
        }
    }

    public String getSimpleTarget(ModelSimpleExchangeTarget target) {
        String fluidUnits = (target.isFluidExchange) ? getFluidUnits() : "";
        // Uses the fluid templates for both kinds with truncated integers, so a non-fluid target
        // of 1.5 is shown as 1 with an empty unit.
        if (basicallyEqual(target.targetMin, target.targetMax)) {
            return context.getString(R.string.target_fluid_number, (int)target.targetMin, fluidUnits);
        } else {
            return context.getString(R.string.target_fluid_range, (int)target.targetMin, (int)target.targetMax, fluidUnits);
        }
    }

    public String getTotalExchangeString(List<ModelExchange> exchanges, boolean useRange) {
        if (useRange) {
            RangeTotal total = new RangeTotal();
            total.addAll(exchanges);

            return getRangeTotal(total.targetMin, total.targetMax, total.targetMinFluid, total.targetMaxFluid);
        } else {
            TargetTotal total = new TargetTotal();
            total.addAll(exchanges);

            return getTotal(total.target, total.targetFluid);
        }
    }


    public String getExchangeString(ModelExchange exchange, boolean useRange) {
        return getExchangeString(exchange.getTarget(), exchange.getTargetMin(), exchange.getTargetMax(), exchange.isFluidExchange, useRange);
    }

    /**
     * Each add accumulates into fields that start at zero, so each total needs a fresh instance.
     */
    private class TargetTotal {
        public float target;
        public float targetFluid;

        public void add(ModelExchange exchange) {
            // A disabled exchange adds nothing to either sum.
            if (!exchange.isEnabled()) return;
            if (exchange.isFluidExchange) {
                targetFluid += exchange.getTarget();
            } else {
                target += exchange.getTarget();
            }
        }

        public void addAll(List<ModelExchange> exchanges) {
            for (ModelExchange exchange : exchanges) {
                add(exchange);
            }
        }

        public void addAllMeal(List<ModelMealExchangeTargets> mealToMeals) {
            for (ModelMealExchangeTargets mealToMeal : mealToMeals) {
                add(mealToMeal);
            }
        }

        /**
         * Flattens a meal into its exchanges, so the same exchange is summed across all meals.
         */
        public void add(ModelMealExchangeTargets mealToMeal) {
            for (ModelExchange exchange : mealToMeal.exchangeTargets) {
                add(exchange);
            }
        }
    }

    private class RangeTotal {
        public float targetMin;
        public float targetMax;
        public float targetMinFluid;
        public float targetMaxFluid;

        /**
         * Mins and maxes are summed separately, so exchanges of 1–2 and 3–4 give a total of 4–6.
         */
        public void add(ModelExchange exchange) {
            if (!exchange.isEnabled()) return;
            if (exchange.isFluidExchange) {
                targetMinFluid += exchange.getTargetMin();
                targetMaxFluid += exchange.getTargetMax();
            } else {
                targetMin += exchange.getTargetMin();
                targetMax += exchange.getTargetMax();
            }
        }

        public void addAll(List<ModelExchange> exchanges) {
            for (ModelExchange exchange : exchanges) {
                add(exchange);
            }
        }

        public void addAllMeal(List<ModelMealExchangeTargets> mealToMeals) {
            for (ModelMealExchangeTargets mealToMeal : mealToMeals) {
                add(mealToMeal);
            }
        }

        public void add(ModelMealExchangeTargets mealToMeal) {
            for (ModelExchange exchange : mealToMeal.exchangeTargets) {
                add(exchange);
            }
        }
    }
}
