/*
 * Holds one exchange's enabled flag and targets from JSON and exposes them to data binding. Each
 * setter stores a value, then calls notifyPropertyChanged so bound views refresh. The increment
 * and decrement helpers compute a new value from the exchange passed in but store nothing; the
 * caller passes the result to setTargetMin or setTargetMax.
 */
package com.teldatia.jsonmapped;

import android.text.TextUtils;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import androidx.databinding.BaseObservable;

import com.teldatia.BR;
import com.teldatia.exchangetargets.ExchangeStringUtil;

/** One exchange's target, bound to its row on the exchange targets screen. */
public class ModelExchange extends BaseObservable {
    public String name;
    @JsonProperty("is_enabled")
    public boolean isEnabled;
    @JsonProperty("is_fluid_exchange")
    public boolean isFluidExchange;
    public Float target;
    @JsonProperty("target_min")
    public Float targetMin;
    @JsonProperty("target_max")
    public Float targetMax;

    public String getName() {
        return name;
    }

    @JsonIgnore
    public boolean isEnabled() {
        return isEnabled;
    }

    @JsonIgnore
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
        notifyPropertyChanged(BR.enabled);
    }

    /**
     * Null reads as 0, so an exchange the server sent without a target shows 0 rather than failing
     * on unboxing.
     */
    public float getTarget() {
        return target == null ? 0f : target;
    }

    public float getTargetMin() {
        return targetMin == null ? 0f : targetMin;
    }

    public void setTargetMin(float value) {
        targetMin = value;
        notifyPropertyChanged(BR.targetMin);
    }

    public float getTargetMax() {
        return targetMax == null ? 0f : targetMax;
    }

    public void setTargetMax(float value) {
        targetMax = value;
        notifyPropertyChanged(BR.targetMax);
    }

    /** One step: fluidChange for fluids, else a half or a whole exchange. */
    private static float step(ModelExchange exchange, boolean allowHalfIncrements, int fluidChange) {
        // Example: a fluid exchange with fluidChange 50 steps by 50.0. A non-fluid one steps by
        // 0.5 with half increments, otherwise by 1.
        return exchange.isFluidExchange ? fluidChange : allowHalfIncrements ? 0.5f : 1f;
    }

    public float incrementTargetMin(ModelExchange exchange, boolean allowHalfIncrements, int fluidChange) {
        return exchange.getTargetMin() + step(exchange, allowHalfIncrements, fluidChange);
    }

    public float decrementTargetMin(ModelExchange exchange, boolean allowHalfIncrements, int fluidChange) {
        // Clamped at zero. For example, targetMin 0.3 with a step of 0.5 gives max(0, -0.2) = 0.
        // The increments have no clamp: 2 + 0.5 gives 2.5.
        return Math.max(0f, exchange.getTargetMin() - step(exchange, allowHalfIncrements, fluidChange));
    }

    public float incrementTargetMax(ModelExchange exchange, boolean allowHalfIncrements, int fluidChange) {
        return exchange.getTargetMax() + step(exchange, allowHalfIncrements, fluidChange);
    }

    public float decrementTargetMax(ModelExchange exchange, boolean allowHalfIncrements, int fluidChange) {
        return Math.max(0f, exchange.getTargetMax() - step(exchange, allowHalfIncrements, fluidChange));
    }

    public String formatValueNoUnits(float value) {
        return ExchangeStringUtil.neatValue(value);
    }

    public String formatValue(float value, String units) {
        // Null or empty units give the bare formatted number. Otherwise the formatted number is
        // followed by a space and the units.
        return TextUtils.isEmpty(units) ? formatValueNoUnits(value) : formatValueNoUnits(value) + " " + units;
    }
}
