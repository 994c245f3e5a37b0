package com.teldatia.water;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.R;
import com.teldatia.jsonmapped.water.Beverage;
import com.teldatia.units.MetricImperialConversion;
import com.teldatia.util.ContextUtil;

/**
 * The user's water settings (display unit and daily goal, set in WaterTrackingSettings) and the
 * conversions between milliliters, which logs store, and the display unit.
 */
public class WaterTrackingHelper {

    public enum WaterLogUnit {
        ML, L, OZ
    }

    static final String UNIT_KEY = "water_tracking_unit";
    static final String GOAL_ML_KEY = "water_tracking_goal_ml";
    static final int DEFAULT_GOAL_ML = 2000;
    /** The largest single log on the seek bar, in ml. */
    private static final int LOG_MAX_ML = 2000;
    /** Only water counts toward the goal; every other beverage is an "other fluid". */
    private static final String GOAL_BEVERAGE = "Water";

    private final Context mContext;
    private final SharedPreferences mConf;

    public WaterTrackingHelper(Context context) {
        mContext = context;
        mConf = ContextUtil.getApp(context).conf();
    }

    public WaterLogUnit getUnit() {
        return WaterLogUnit.valueOf(mConf.getString(UNIT_KEY, WaterLogUnit.ML.name()));
    }

    public String getUnitText() {
        return getUnitText(getUnit());
    }

    String getUnitText(WaterLogUnit unit) {
        switch (unit) {
            case OZ:
                return mContext.getString(R.string.fl_oz);
            case L:
                return "L";
            default:
                return mContext.getString(R.string.ml);
        }
    }

    public WaterLogUnit getUnitFromText(String text) {
        for (WaterLogUnit unit : WaterLogUnit.values()) {
            if (getUnitText(unit).equals(text)) {
                return unit;
            }
        }
        return getUnit();
    }

    /** The seek bar's maximum in its own steps: ml, fl oz, or thousandths of a liter. */
    public int getLogMax() {
        return getUnit() == WaterLogUnit.OZ ? Math.round(MetricImperialConversion.convertMlToFlOz(LOG_MAX_ML)) : LOG_MAX_ML;
    }

    public float convertToML(float amount, WaterLogUnit unit) {
        switch (unit) {
            case OZ:
                return MetricImperialConversion.convertFlOzToMl(amount);
            case L:
                return amount * 1000;
            default:
                return amount;
        }
    }

    public float convertToUnit(float ml) {
        switch (getUnit()) {
            case OZ:
                return MetricImperialConversion.convertMlToFlOz(ml);
            case L:
                return ml / 1000;
            default:
                return ml;
        }
    }

    public int goalInMl() {
        return mConf.getInt(GOAL_ML_KEY, DEFAULT_GOAL_ML);
    }

    public float goalInUnit() {
        return convertToUnit(goalInMl());
    }

    /** How full the goal is, from 0 to 1, for progress in the display unit. */
    public float getFillPercentage(float progressInUnit) {
        float goal = goalInUnit();
        return goal <= 0 ? 1 : Math.min(1, progressInUnit / goal);
    }

    public boolean countsTowardGoal(String beverageName) {
        return GOAL_BEVERAGE.equalsIgnoreCase(beverageName);
    }

    public boolean countsTowardGoal(Beverage beverage) {
        return beverage != null && countsTowardGoal(beverage.name);
    }
}
